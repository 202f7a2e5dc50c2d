/*
 * Connects NavigationMenuAdapter.ViewHolder to its drawer row. The constructor finds the label
 * text, the row layout and the icon by resource id and writes them into the holder, and unbind()
 * clears those three fields once.
 */
package dk.brimerel.ui.home.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class NavigationMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NavigationMenuAdapter.ViewHolder target;

    public NavigationMenuAdapter$ViewHolder_ViewBinding(NavigationMenuAdapter.ViewHolder target, View source) {
        this.target = target;

        // The field names differ from the ids (mMenuItemText for tv_menu_item_text); the quoted
        // field name is the one that appears in the error when a view is missing.
        target.mMenuItemText = Utils.findRequiredViewAsType(source, R.id.tv_menu_item_text, "field 'mMenuItemText'", TextView.class);
        target.mMenuItemLayout = Utils.findRequiredViewAsType(source, R.id.menu_item_layout, "field 'mMenuItemLayout'", RelativeLayout.class);
        target.mImgMenus = Utils.findRequiredViewAsType(source, R.id.imgMenus, "field 'mImgMenus'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        NavigationMenuAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind() throw.
        this.target = null;

        target.mMenuItemText = null;
        target.mMenuItemLayout = null;
        target.mImgMenus = null;
    }
}
