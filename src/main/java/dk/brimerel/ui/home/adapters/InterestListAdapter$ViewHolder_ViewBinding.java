/*
 * Connects an InterestListAdapter row holder to its views: the constructor finds five text views
 * and a linear layout by id in the row view and assigns them to the holder, and unbind later nulls
 * all six.
 */
package dk.brimerel.ui.home.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class InterestListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InterestListAdapter.ViewHolder target;

  public InterestListAdapter$ViewHolder_ViewBinding(InterestListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout has no view with that id or
    // the view is of another type, so a layout change must keep all six ids.
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtKate = Utils.findRequiredViewAsType(source, R.id.txtKate, "field 'txtKate'", TextView.class);
    target.txtArbe = Utils.findRequiredViewAsType(source, R.id.txtArbe, "field 'txtArbe'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InterestListAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserName = null;
    target.txtTitle = null;
    target.txtEmail = null;
    target.txtKate = null;
    target.txtArbe = null;
    target.llDetail = null;
  }
}
