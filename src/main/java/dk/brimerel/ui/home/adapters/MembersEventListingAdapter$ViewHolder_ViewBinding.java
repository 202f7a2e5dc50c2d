/*
 * Attaches the thirteen views of an event row to the holder's fields by resource id, and clears
 * all of them on unbind. Each lookup checks the view's type, so a layout that lacks one of these
 * ids, or uses another view class for it, makes the constructor fail. The adapter's binding code
 * reads these fields directly, so any id renamed in the layout must also be changed here.
 */
package dk.brimerel.ui.home.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abdulhakeem.seemoretextview.SeeMoreTextView;

import dk.brimerel.R;

public class MembersEventListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MembersEventListingAdapter.ViewHolder target;

  public MembersEventListingAdapter$ViewHolder_ViewBinding(MembersEventListingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtEventType = Utils.findRequiredViewAsType(source, R.id.txtEventType, "field 'txtEventType'", TextView.class);
    target.txtEventTitle = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'txtEventTitle'", TextView.class);
    target.txtEventDate = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'txtEventDate'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txtEndTime, "field 'txtEndTime'", TextView.class);
    target.txtAllowed = Utils.findRequiredViewAsType(source, R.id.txtAllowed, "field 'txtAllowed'", TextView.class);
    target.txtLevelType = Utils.findRequiredViewAsType(source, R.id.txtLevelType, "field 'txtLevelType'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    // The layout must declare this view as a SeeMoreTextView, because the adapter calls its
    // expand-and-collapse methods.
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", SeeMoreTextView.class);
    target.btnJoinEvent = Utils.findRequiredViewAsType(source, R.id.btnJoinEvent, "field 'btnJoinEvent'", Button.class);
    target.lineSec = Utils.findRequiredViewAsType(source, R.id.lineSec, "field 'lineSec'", LinearLayout.class);
    target.lay_click = Utils.findRequiredViewAsType(source, R.id.lay_click, "field 'lay_click'", LinearLayout.class);
    // Although the name suggests a button, this view is looked up as an ImageView. The adapter
    // attaches the add-to-calendar click handler to it.
    target.btnAddToCal = Utils.findRequiredViewAsType(source, R.id.btnAddToCal, "field 'btnAddToCal'", ImageView.class);
  }

  @Override
  public void unbind() {
    MembersEventListingAdapter.ViewHolder target = this.target;
    // The target is set to null after the first unbind, so a repeated call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEventType = null;
    target.txtEventTitle = null;
    target.txtEventDate = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtAllowed = null;
    target.txtLevelType = null;
    target.txtCount = null;
    target.txtDescription = null;
    target.btnJoinEvent = null;
    target.lineSec = null;
    target.lay_click = null;
    target.btnAddToCal = null;
  }
}
