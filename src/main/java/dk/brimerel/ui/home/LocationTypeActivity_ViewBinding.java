/*
 * Copies three views of a LocationTypeActivity from a root view into the activity's fields, and
 * routes taps on the txtDone view to the activity's onViewClicked. Calling unbind clears those
 * fields and the click listener again.
 */
package dk.brimerel.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class LocationTypeActivity_ViewBinding implements Unbinder {
  private LocationTypeActivity target;

  /**
   * Kept so that unbind can remove the click listener it set, since the activity's own field is
   * cleared first.
   */
  private View txtDoneView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public LocationTypeActivity_ViewBinding(LocationTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationTypeActivity_ViewBinding(final LocationTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view, "field 'mIdCommonRecyclerView'", RecyclerView.class);
    // A single lookup serves both the mTxtDone field and the click handler.
    view = Utils.findRequiredView(source, R.id.txtDone, "field 'mTxtDone' and method 'onViewClicked'");
    target.mTxtDone = Utils.castView(view, R.id.txtDone, "field 'mTxtDone'", TextView.class);
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LocationTypeActivity target = this.target;
    // Unbinding is allowed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdCommonRecyclerView = null;
    target.mTxtDone = null;
    target.toolbar = null;

    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
