/*
 * Connects the fragment's view fields and click handling to an inflated layout. The constructor
 * looks up each required view by id, casts it and assigns it to the fragment. Clicks on the update
 * button, the two picker rows and the delete button go through debouncing listeners into the
 * fragment's onClick. unbind reverses this by clearing the fields and listeners, and a second call
 * throws.
 */
package dk.brimerel.ui.home.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ProfileFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners; the delete button has
   * no field in the fragment and is held only here.
   */
  private View btnUpdateView;
  private View layJobTypeView;
  private View layJobWeeksView;
  private View btnDeleteProfileView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has another type; the description string
    // names the field in that error.
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.llWeek, "field 'llWeek'", LinearLayout.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layJobType, "field 'mLayJobType' and method 'onClick'");
    target.mLayJobType = Utils.castView(view, R.id.layJobType, "field 'mLayJobType'", RelativeLayout.class);
    layJobTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layJobWeeks, "field 'mLayJobWeeks' and method 'onClick'");
    target.mLayJobWeeks = Utils.castView(view, R.id.layJobWeeks, "field 'mLayJobWeeks'", RelativeLayout.class);
    layJobWeeksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'txtJobType'", TextView.class);
    target.txtJobWeek = Utils.findRequiredViewAsType(source, R.id.txtJobWeek, "field 'txtJobWeek'", TextView.class);
    // Looked up only for its click handler, so it is not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.btnDeleteProfile, "method 'onClick'");
    btnDeleteProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserName = null;
    target.txtEmail = null;
    target.edtDescription = null;
    target.btnUpdate = null;
    target.llWeek = null;
    target.llArea = null;
    target.mLayJobType = null;
    target.mLayJobWeeks = null;
    target.txtJobType = null;
    target.txtJobWeek = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // target each listener captured.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    layJobTypeView.setOnClickListener(null);
    layJobTypeView = null;
    layJobWeeksView.setOnClickListener(null);
    layJobWeeksView = null;
    btnDeleteProfileView.setOnClickListener(null);
    btnDeleteProfileView = null;
  }
}
