/*
 * Attaches the title view and check box of a work week row to its holder's fields by resource id,
 * and later clears them. A missing view, or one of the wrong type, makes the constructor fail;
 * unbind may only succeed once.
 */
package dk.brimerel.ui.home.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class JobWeeksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobWeeksAdapter.ViewHolder target;

  public JobWeeksAdapter$ViewHolder_ViewBinding(JobWeeksAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTxtJobTypeName = Utils.findRequiredViewAsType(source, R.id.txtJobTypeName, "field 'mTxtJobTypeName'", TextView.class);
    target.mCheckJobType = Utils.findRequiredViewAsType(source, R.id.checkJobType, "field 'mCheckJobType'", CheckBox.class);
  }

  @Override
  public void unbind() {
    JobWeeksAdapter.ViewHolder target = this.target;
    // The first unbind sets the target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtJobTypeName = null;
    target.mCheckJobType = null;
  }
}
