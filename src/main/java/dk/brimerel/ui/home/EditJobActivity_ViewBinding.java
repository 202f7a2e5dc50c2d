/*
 * Binds the views of an EditJobActivity layout to the activity's fields and sends clicks on five
 * of those views to the activity's onViewClicked method. The constructor finds each required view
 * under a root view, casts it to the field's type and assigns it. The five clickable views are
 * also kept in this object's own fields. unbind later uses those references to clear the
 * activity's fields and detach the listeners, so it must run exactly once, after binding.
 */
package dk.brimerel.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.brimerel.R;

/**
 * Holds the activity being bound plus the clickable views. The activity reference doubles as the
 * marker that bindings are still live.
 */
public class EditJobActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on the first unbind; a null value means the bindings are
   * already gone.
   */
  private EditJobActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View txtJobTypeView;
  private View txtJobWeekView;
  private View txtStartDateView;
  private View txtEndDateView;
  private View btnCreateView;

  public EditJobActivity_ViewBinding(EditJobActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; setContentView must already have run or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditJobActivity_ViewBinding(final EditJobActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, and the quoted description names the field in that error.
    target.mEdtJobTitle = Utils.findRequiredViewAsType(source, R.id.edtJobTitle, "field 'mEdtJobTitle'", EditText.class);
    target.mRadioBtnActive = Utils.findRequiredViewAsType(source, R.id.radioBtnActive, "field 'mRadioBtnActive'", RadioButton.class);
    target.mRadioBtnDraft = Utils.findRequiredViewAsType(source, R.id.radioBtnDraft, "field 'mRadioBtnDraft'", RadioButton.class);
    target.mRadioBtnDeactive = Utils.findRequiredViewAsType(source, R.id.radioBtnDeactive, "field 'mRadioBtnDeactive'", RadioButton.class);
    target.mRadioJobStatus = Utils.findRequiredViewAsType(source, R.id.radioJobStatus, "field 'mRadioJobStatus'", RadioGroup.class);
    // The lookup and the cast are separate steps here so the same view can both fill the field and
    // receive a listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.txtJobType, "field 'mTxtJobType' and method 'onViewClicked'");
    target.mTxtJobType = Utils.castView(view, R.id.txtJobType, "field 'mTxtJobType'", TextView.class);
    txtJobTypeView = view;
    // The debouncing listener drops rapid repeat clicks, and all five listeners call the same
    // onViewClicked, which tells the views apart by the clicked view passed in.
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
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.cv_pic_image = Utils.findRequiredViewAsType(source, R.id.cv_pic_image, "field 'cv_pic_image'", CardView.class);
    target.edtJobHold = Utils.findRequiredViewAsType(source, R.id.edtJobHold, "field 'edtJobHold'", EditText.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditJobActivity target = this.target;
    // A second unbind fails here instead of clearing fields of an activity that may be bound
    // again.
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
    target.toolbar = null;
    target.cv_pic_image = null;
    target.edtJobHold = null;
    target.imgUser = null;

    // Each anonymous listener captures the activity, so clearing it stops the views from keeping
    // the activity reachable.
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
