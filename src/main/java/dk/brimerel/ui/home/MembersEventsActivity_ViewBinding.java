/*
 * Copies five views of a MembersEventsActivity from a root view into its fields, and sends taps on
 * the layJobType view to onViewClicked(View). The tapped view is passed along, and the activity
 * tells views apart by id. Calling unbind clears the fields and removes that listener.
 */
package dk.brimerel.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.brimerel.R;

public class MembersEventsActivity_ViewBinding implements Unbinder {
  private MembersEventsActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this view.
   */
  private View layJobTypeView;

  public MembersEventsActivity_ViewBinding(MembersEventsActivity target) {
    // Searches the whole activity window for each id.
    this(target, target.getWindow().getDecorView());
  }

  public MembersEventsActivity_ViewBinding(final MembersEventsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mTxtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'mTxtJobType'", TextView.class);
    target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view_myevent, "field 'mIdCommonRecyclerView'", SwipeMenuRecyclerView.class);
    target.mTxtNoJobsAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoJobsAvailable, "field 'mTxtNoJobsAvailable'", TextView.class);
    target.layLoadingJob = Utils.findRequiredViewAsType(source, R.id.layLoadingJob, "field 'layLoadingJob'", RelativeLayout.class);
    // Required even though no field receives it, because the click handler must attach to it.
    view = Utils.findRequiredView(source, R.id.layJobType, "method 'onViewClicked'");
    layJobTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the activity's switch on its id picks the branch.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MembersEventsActivity target = this.target;
    // Unbinding is allowed only once; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTxtJobType = null;
    target.mIdCommonRecyclerView = null;
    target.mTxtNoJobsAvailable = null;
    target.layLoadingJob = null;

    layJobTypeView.setOnClickListener(null);
    layJobTypeView = null;
  }
}
