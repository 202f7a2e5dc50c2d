/*
 * Binds the VacantGuardsActivity's views by id into its fields and sends clicks on the job type
 * layout to its onViewClicked, then clears all of it again in unbind. The one-argument constructor
 * looks up each view under the activity's window decor view, so the content view must already be
 * set. unbind may run only once.
 */
package dk.brimerel.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.brimerel.R;

public class VacantGuardsActivity_ViewBinding implements Unbinder {
  private VacantGuardsActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's own field has been
   * nulled.
   */
  private View layJobTypeView;

  public VacantGuardsActivity_ViewBinding(VacantGuardsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VacantGuardsActivity_ViewBinding(final VacantGuardsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mTxtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'mTxtJobType'", TextView.class);
    target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view_event, "field 'mIdCommonRecyclerView'", SwipeMenuRecyclerView.class);
    // Found as a plain View first because the same view both fills the field and receives the
    // listener. The description names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.layJobType, "field 'mLayJobType' and method 'onViewClicked'");
    target.mLayJobType = Utils.castView(view, R.id.layJobType, "field 'mLayJobType'", RelativeLayout.class);
    layJobTypeView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTxtNoJobsAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoJobsAvailable, "field 'mTxtNoJobsAvailable'", TextView.class);
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
    target.layLoadingJob = Utils.findRequiredViewAsType(source, R.id.layLoadingJob, "field 'layLoadingJob'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VacantGuardsActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTxtJobType = null;
    target.mIdCommonRecyclerView = null;
    target.mLayJobType = null;
    target.mTxtNoJobsAvailable = null;
    target.mSwiperefresh = null;
    target.layLoadingJob = null;

    // Removing the listener drops the click lambda's reference to the activity.
    layJobTypeView.setOnClickListener(null);
    layJobTypeView = null;
  }
}
