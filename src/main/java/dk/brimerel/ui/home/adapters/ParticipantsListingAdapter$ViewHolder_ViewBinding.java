/*
 * Attaches the five views of a participant row to the holder's fields by resource id, and detaches
 * them again. The constructor looks up each id and fails when a view is absent or has another
 * type. unbind nulls every field and drops the holder, so a second unbind throws.
 */
package dk.brimerel.ui.home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class ParticipantsListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParticipantsListingAdapter.ViewHolder target;

  @UiThread
  public ParticipantsListingAdapter$ViewHolder_ViewBinding(
      ParticipantsListingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only under source, the row's root view.
    target.txtV_name = Utils.findRequiredViewAsType(source, R.id.txtV_name, "field 'txtV_name'", TextView.class);
    target.txtV_layout = Utils.findRequiredViewAsType(source, R.id.txtV_layout, "field 'txtV_layout'", LinearLayout.class);
    target.layoutContactInfo = Utils.findRequiredViewAsType(source, R.id.layoutContactInfo, "field 'layoutContactInfo'", LinearLayout.class);
    target.txtV_callBtn = Utils.findRequiredViewAsType(source, R.id.txtV_callBtn, "field 'txtV_callBtn'", ImageView.class);
    target.txtV_mailBtn = Utils.findRequiredViewAsType(source, R.id.txtV_mailBtn, "field 'txtV_mailBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantsListingAdapter.ViewHolder target = this.target;
    // The holder reference is the only record of binding, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtV_name = null;
    target.txtV_layout = null;
    target.layoutContactInfo = null;
    target.txtV_callBtn = null;
    target.txtV_mailBtn = null;
  }
}
