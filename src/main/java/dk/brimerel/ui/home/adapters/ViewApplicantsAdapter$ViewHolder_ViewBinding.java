/*
 * Connects each view field of a ViewApplicantsAdapter.ViewHolder to the view with the matching id
 * inside a row's root view, and clears those fields again on unbind. The constructor does every
 * lookup at once, so a row layout missing one of these ids, or holding another view class under
 * it, fails right there rather than at first use. Unbinding works once: it drops target, and a
 * second call throws IllegalStateException.
 */
package dk.brimerel.ui.home.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class ViewApplicantsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ViewApplicantsAdapter.ViewHolder target;

  public ViewApplicantsAdapter$ViewHolder_ViewBinding(ViewApplicantsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.checkDelete = Utils.findRequiredViewAsType(source, R.id.checkDelete, "field 'checkDelete'", CheckBox.class);
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.imgEmail, "field 'imgEmail'", AppCompatImageView.class);
    target.llApplicants = Utils.findRequiredViewAsType(source, R.id.ll_applicants, "field 'llApplicants'", LinearLayout.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewApplicantsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released from here on.
    this.target = null;

    target.tvName = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvDescription = null;
    target.checkDelete = null;
    target.imgEmail = null;
    target.llApplicants = null;
    target.imgProduct = null;
  }
}
