/*
 * Attaches the thirteen views of a vacant-event card to the holder's fields by resource id, and
 * detaches them again. The constructor looks up each id under the source view and fails on a view
 * that is absent or has another type, so the item layout must contain all thirteen with matching
 * types. unbind nulls each field and drops the holder, so calling it twice throws.
 */
package dk.brimerel.ui.home.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abdulhakeem.seemoretextview.SeeMoreTextView;

import dk.brimerel.R;

public class VacantGuardsListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VacantGuardsListingAdapter.ViewHolder target;

  @UiThread
  public VacantGuardsListingAdapter$ViewHolder_ViewBinding(
      VacantGuardsListingAdapter.ViewHolder target, View source) {
    this.target = target;

    // vacantMainLayout is typed as a CardView; the holder changes its foreground on every bind.
    target.vacantMainLayout = Utils.findRequiredViewAsType(source, R.id.vacantMainLayout, "field 'vacantMainLayout'", CardView.class);
    target.txtEventType = Utils.findRequiredViewAsType(source, R.id.txtEventType, "field 'txtEventType'", TextView.class);
    target.txtEventTitle = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'txtEventTitle'", TextView.class);
    target.txtEventDate = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'txtEventDate'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txtEndTime, "field 'txtEndTime'", TextView.class);
    target.txtAllowed = Utils.findRequiredViewAsType(source, R.id.txtAllowed, "field 'txtAllowed'", TextView.class);
    target.txtLevelType = Utils.findRequiredViewAsType(source, R.id.txtLevelType, "field 'txtLevelType'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    // txtDescription must be a SeeMoreTextView, not a plain TextView, since the holder calls its
    // length and toggle methods.
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", SeeMoreTextView.class);
    target.btnJoinEvent = Utils.findRequiredViewAsType(source, R.id.btnJoinEvent, "field 'btnJoinEvent'", Button.class);
    target.lay_click = Utils.findRequiredViewAsType(source, R.id.lay_click, "field 'lay_click'", LinearLayout.class);
    target.btnAddToCal = Utils.findRequiredViewAsType(source, R.id.btnAddToCal, "field 'btnAddToCal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VacantGuardsListingAdapter.ViewHolder target = this.target;
    // A null holder is the sign that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vacantMainLayout = null;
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
    target.lay_click = null;
    target.btnAddToCal = null;
  }
}
