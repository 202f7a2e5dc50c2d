/*
 * Looks up the home screen's drawer layout, toolbar and recycler view in a root view and assigns
 * them to the activity's fields. It also loads the drawer menu labels from a string array
 * resource; unbind later nulls the three view fields.
 */
package dk.brimerel.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.home_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDrawerItemText = source.getContext().getResources().getStringArray(R.array.drawer_menu_text);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
