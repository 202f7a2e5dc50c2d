/*
 * Binds the row views of MembersListingAdapter.ViewHolder and releases them again. The constructor
 * finds five views in the inflated row by resource id, checks each view's type and writes it
 * straight into the holder's fields. unbind() nulls those same fields. The object keeps only the
 * holder reference and can be unbound once.
 */
package dk.brimerel.ui.home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class MembersListingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MembersListingAdapter.ViewHolder target;

    public MembersListingAdapter$ViewHolder_ViewBinding(MembersListingAdapter.ViewHolder target, View source) {
        this.target = target;

        // If an id is missing from the row, or its view has another type, the lookup throws with
        // an error naming the field, so a layout change shows up as soon as a holder is built.
        target.txtV_name = Utils.findRequiredViewAsType(source, R.id.txtV_name, "field 'txtV_name'", TextView.class);
        target.txtV_layout = Utils.findRequiredViewAsType(source, R.id.txtV_layout, "field 'txtV_layout'", LinearLayout.class);
        target.layoutContactInfo = Utils.findRequiredViewAsType(source, R.id.layoutContactInfo, "field 'layoutContactInfo'", LinearLayout.class);
        target.txtV_callBtn = Utils.findRequiredViewAsType(source, R.id.txtV_callBtn, "field 'txtV_callBtn'", ImageView.class);
        target.txtV_mailBtn = Utils.findRequiredViewAsType(source, R.id.txtV_mailBtn, "field 'txtV_mailBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        MembersListingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a second unbind() hit the check above
        // and throw.
        this.target = null;

        target.txtV_name = null;
        target.txtV_layout = null;
        target.layoutContactInfo = null;
        target.txtV_callBtn = null;
        target.txtV_mailBtn = null;
    }
}
