/*
 * Wires the ApplyJob screen's views into its fields and sends the apply button's clicks to its
 * onViewClicked method. The constructor finds each required view by id, casts it to the field's
 * type and stores it on the target. unbind reverses this by nulling every field and removing the
 * click listener, so it must follow the constructor and can run only once.
 */
package dk.brimerel.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class ApplyJob_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * released, which is how a second unbind is caught.
   */
  private ApplyJob target;

  /**
   * Kept apart from the target's button field so unbind can still remove the listener after it has
   * nulled that field.
   */
  private View applyJobButtonView;

  public ApplyJob_ViewBinding(ApplyJob target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyJob_ViewBinding(final ApplyJob target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type. A layout that lacks any of these views therefore fails at bind
    // time.
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", EditText.class);
    target.mEdtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'mEdtMobile'", EditText.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'mEdtEmail'", EditText.class);
    target.mEdtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'mEdtMessage'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnApplyJob, "field 'mBtnApplyJob' and method 'onViewClicked'");
    target.mBtnApplyJob = Utils.castView(view, R.id.btnApplyJob, "field 'mBtnApplyJob'", Button.class);
    applyJobButtonView = view;
    // The debouncing listener drops repeat taps that arrive before the first click has been
    // handled, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
    target.mTxtSubTitle = Utils.findRequiredViewAsType(source, R.id.mTxtSubTitle, "field 'mTxtSubTitle'", TextView.class);
    target.cv_pic_image = Utils.findRequiredViewAsType(source, R.id.cv_pic_image, "field 'cv_pic_image'", CardView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplyJob target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mEdtMobile = null;
    target.mEdtEmail = null;
    target.mEdtMessage = null;
    target.mBtnApplyJob = null;
    target.toolbar = null;
    target.mTxtTitle = null;
    target.mTxtSubTitle = null;
    target.cv_pic_image = null;
    target.imgUser = null;

    applyJobButtonView.setOnClickListener(null);
    applyJobButtonView = null;
  }
}
