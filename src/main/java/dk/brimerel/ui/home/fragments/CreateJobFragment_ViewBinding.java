/*
 * Binds the create-job screen's views to the fields of a CreateJobFragment. It routes taps on the
 * job type, work week, start date, end date and create views to the fragment's single
 * onViewClicked method. The constructor looks up every view in the given root and must run before
 * the fragment reads those fields. unbind reverses it exactly once, nulling the fields and
 * detaching the five click listeners kept in the view fields below.
 */
package dk.brimerel.ui.home.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class CreateJobFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected and rejected.
   */
  private CreateJobFragment target;

  /**
   * Kept only so unbind can remove the click listener this view was given; the four view fields
   * below follow the same pattern.
   */
  private View txtJobTypeView;

  private View txtJobWeekView;

  private View txtStartDateView;

  private View txtEndDateView;

  private View btnCreateView;

  /**
   * Each lookup fails at once if the id is absent from source or the view has another type, and
   * the quoted text names the field in the error. A layout change that drops or retypes one of
   * these ids therefore breaks here, during binding, rather than later on first use.
   */
  public CreateJobFragment_ViewBinding(final CreateJobFragment target, View source) {
    this.target = target;

    View view;
    target.mEdtJobTitle = Utils.findRequiredViewAsType(source, R.id.edtJobTitle, "field 'mEdtJobTitle'", EditText.class);
    target.mRadioBtnActive = Utils.findRequiredViewAsType(source, R.id.radioBtnActive, "field 'mRadioBtnActive'", RadioButton.class);
    target.mRadioBtnDraft = Utils.findRequiredViewAsType(source, R.id.radioBtnDraft, "field 'mRadioBtnDraft'", RadioButton.class);
    target.mRadioBtnDeactive = Utils.findRequiredViewAsType(source, R.id.radioBtnDeactive, "field 'mRadioBtnDeactive'", RadioButton.class);
    target.mRadioJobStatus = Utils.findRequiredViewAsType(source, R.id.radioJobStatus, "field 'mRadioJobStatus'", RadioGroup.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The same object gets the listener, gets stored in the fragment and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.txtJobType, "field 'mTxtJobType' and method 'onViewClicked'");
    target.mTxtJobType = Utils.castView(view, R.id.txtJobType, "field 'mTxtJobType'", TextView.class);
    txtJobTypeView = view;
    // Every wrapped click goes to the same onViewClicked, which must tell the sources apart by the
    // clicked view's id. The debouncing base class drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtJobWeek, "field 'mTxtJobWeek' and method 'onViewClicked'");
    target.mTxtJobWeek = Utils.castView(view, R.id.txtJobWeek, "field 'mTxtJobWeek'", TextView.class);
    txtJobWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEdttimer = Utils.findRequiredViewAsType(source, R.id.edttimer, "field 'mEdttimer'", EditText.class);
    target.mEdtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'mEdtDescription'", EditText.class);
    target.mEdtKrav = Utils.findRequiredViewAsType(source, R.id.edtKrav, "field 'mEdtKrav'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtStartDate, "field 'mTxtStartDate' and method 'onViewClicked'");
    target.mTxtStartDate = Utils.castView(view, R.id.txtStartDate, "field 'mTxtStartDate'", TextView.class);
    txtStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEndDate, "field 'mTxtEndDate' and method 'onViewClicked'");
    target.mTxtEndDate = Utils.castView(view, R.id.txtEndDate, "field 'mTxtEndDate'", TextView.class);
    txtEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'mBtnCreate' and method 'onViewClicked'");
    target.mBtnCreate = Utils.castView(view, R.id.btnCreate, "field 'mBtnCreate'", Button.class);
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cv_pic_image = Utils.findRequiredViewAsType(source, R.id.cv_pic_image, "field 'cv_pic_image'", CardView.class);
    target.edtJobHold = Utils.findRequiredViewAsType(source, R.id.edtJobHold, "field 'edtJobHold'", EditText.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local before clearing the field lets the rest of the method reach
    // the fragment while this binding already reports itself cleared. A second call finds null and
    // throws.
    CreateJobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtJobTitle = null;
    target.mRadioBtnActive = null;
    target.mRadioBtnDraft = null;
    target.mRadioBtnDeactive = null;
    target.mRadioJobStatus = null;
    target.mTxtJobType = null;
    target.mTxtJobWeek = null;
    target.mEdttimer = null;
    target.mEdtDescription = null;
    target.mEdtKrav = null;
    target.mTxtStartDate = null;
    target.mTxtEndDate = null;
    target.mBtnCreate = null;
    target.cv_pic_image = null;
    target.edtJobHold = null;
    target.imgUser = null;

    // Each anonymous listener captured the fragment, so removing it stops a view that outlives
    // this binding from keeping the fragment reachable.
    txtJobTypeView.setOnClickListener(null);
    txtJobTypeView = null;
    txtJobWeekView.setOnClickListener(null);
    txtJobWeekView = null;
    txtStartDateView.setOnClickListener(null);
    txtStartDateView = null;
    txtEndDateView.setOnClickListener(null);
    txtEndDateView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
