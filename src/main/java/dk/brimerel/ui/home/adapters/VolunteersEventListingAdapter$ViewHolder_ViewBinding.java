/*
 * Looks up the thirteen views a VolunteersEventListingAdapter.ViewHolder uses inside a row's root
 * view, assigns them to its fields, and clears them again on unbind. Every lookup is required and
 * typed, so a row layout lacking one of these ids, or holding a different view class under it,
 * fails in the constructor. After unbind the object holds no target, and a further unbind throws
 * IllegalStateException.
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

public class VolunteersEventListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VolunteersEventListingAdapter.ViewHolder target;

  public VolunteersEventListingAdapter$ViewHolder_ViewBinding(VolunteersEventListingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtEventType = Utils.findRequiredViewAsType(source, R.id.txtEventType, "field 'txtEventType'", TextView.class);
    target.txtEventTitle = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'txtEventTitle'", TextView.class);
    target.txtEventDate = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'txtEventDate'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txtEndTime, "field 'txtEndTime'", TextView.class);
    target.txtAllowed = Utils.findRequiredViewAsType(source, R.id.txtAllowed, "field 'txtAllowed'", TextView.class);
    target.txtLevelType = Utils.findRequiredViewAsType(source, R.id.txtLevelType, "field 'txtLevelType'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    // The view under txtDescription must be a SeeMoreTextView, not a plain TextView, or the typed
    // lookup fails.
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", SeeMoreTextView.class);
    target.btnJoinEvent = Utils.findRequiredViewAsType(source, R.id.btnJoinEvent, "field 'btnJoinEvent'", Button.class);
    target.lineSec = Utils.findRequiredViewAsType(source, R.id.lineSec, "field 'lineSec'", LinearLayout.class);
    target.lay_click = Utils.findRequiredViewAsType(source, R.id.lay_click, "field 'lay_click'", LinearLayout.class);
    target.btnAddToCal = Utils.findRequiredViewAsType(source, R.id.btnAddToCal, "field 'btnAddToCal'", ImageView.class);
  }

  @Override
  public void unbind() {
    VolunteersEventListingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released from here on.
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
