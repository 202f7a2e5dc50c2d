/*
 * Binds the interest list screen's views to an InterestListFragment and sends taps on the job type
 * and job weeks rows to its onClick, which tells them apart by id. unbind may run only once: it
 * nulls the six view fields and detaches both listeners.
 */
package dk.brimerel.ui.home.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class InterestListFragment_ViewBinding implements Unbinder {
  private InterestListFragment target;

  /**
   * Held only so unbind can detach the listener; the row itself is not stored in any fragment
   * field.
   */
  private View layJobTypeView;

  private View layJobWeeksView;

  public InterestListFragment_ViewBinding(final InterestListFragment target, View source) {
    this.target = target;

    View view;
    target.rvInterest = Utils.findRequiredViewAsType(source, R.id.rvInterest, "field 'rvInterest'", RecyclerView.class);
    target.txtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'txtJobType'", TextView.class);
    target.txtJobWeek = Utils.findRequiredViewAsType(source, R.id.txtJobWeek, "field 'txtJobWeek'", TextView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.layLoadingJob = Utils.findRequiredViewAsType(source, R.id.layLoadingJob, "field 'layLoadingJob'", RelativeLayout.class);
    target.mTxtNoJobsAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoJobsAvailable, "field 'mTxtNoJobsAvailable'", TextView.class);
    // These rows are looked up as plain View because no field stores them. Each lookup fails if
    // the id is missing from source.
    view = Utils.findRequiredView(source, R.id.layJobType, "method 'onClick'");
    layJobTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layJobWeeks, "method 'onClick'");
    layJobWeeksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InterestListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInterest = null;
    target.txtJobType = null;
    target.txtJobWeek = null;
    target.swiperefresh = null;
    target.layLoadingJob = null;
    target.mTxtNoJobsAvailable = null;

    // Each listener holds the fragment, so detaching them stops the rows from keeping it
    // reachable.
    layJobTypeView.setOnClickListener(null);
    layJobTypeView = null;
    layJobWeeksView.setOnClickListener(null);
    layJobWeeksView = null;
  }
}
