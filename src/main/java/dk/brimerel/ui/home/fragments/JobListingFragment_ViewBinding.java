/*
 * Connects the fragment's annotated view fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes that in unbind. The constructor looks up each view by id and assigns
 * it to the fragment, and the two filter layouts get click listeners that forward to
 * onViewClicked. References to those two layouts are kept so that unbind can detach their
 * listeners.
 */
package dk.brimerel.ui.home.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.brimerel.R;

public class JobListingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  private JobListingFragment target;

  private View layJobTypeClickView;

  private View layJobWeeksClickView;

  public JobListingFragment_ViewBinding(final JobListingFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: a view that is missing or of the wrong type stops binding with an
    // exception that names the field.
    target.mTxtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'mTxtJobType'", TextView.class);
    target.mTxtJobWeek = Utils.findRequiredViewAsType(source, R.id.txtJobWeek, "field 'mTxtJobWeek'", TextView.class);
    target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view, "field 'mIdCommonRecyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layJobType, "field 'mLayJobType' and method 'onViewClicked'");
    target.mLayJobType = Utils.castView(view, R.id.layJobType, "field 'mLayJobType'", RelativeLayout.class);
    layJobTypeClickView = view;
    // The debouncing listener drops clicks that follow too closely on one another, so a double tap
    // does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layJobWeeks, "field 'mLayJobWeeks' and method 'onViewClicked'");
    target.mLayJobWeeks = Utils.castView(view, R.id.layJobWeeks, "field 'mLayJobWeeks'", RelativeLayout.class);
    layJobWeeksClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTxtNoJobsAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoJobsAvailable, "field 'mTxtNoJobsAvailable'", TextView.class);
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
    target.layLoadingJob = Utils.findRequiredViewAsType(source, R.id.layLoadingJob, "field 'layLoadingJob'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JobListingFragment target = this.target;
    // Unbinding twice fails, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtJobType = null;
    target.mTxtJobWeek = null;
    target.mIdCommonRecyclerView = null;
    target.mLayJobType = null;
    target.mLayJobWeeks = null;
    target.mTxtNoJobsAvailable = null;
    target.mSwiperefresh = null;
    target.layLoadingJob = null;

    // Removing the listeners stops these views from calling back into the fragment.
    layJobTypeClickView.setOnClickListener(null);
    layJobTypeClickView = null;
    layJobWeeksClickView.setOnClickListener(null);
    layJobWeeksClickView = null;
  }
}
