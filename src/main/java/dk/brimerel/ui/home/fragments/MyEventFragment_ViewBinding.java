/*
 * Connects MyEventFragment's view fields and its location-picker click to views looked up by id in
 * the inflated layout, and undoes this on unbind. The constructor finds each required view, and
 * the lookup throws if an id is missing or has the wrong type. It then registers a listener that
 * forwards clicks on layJobType to onViewClicked. unbind clears the same fields and listener, and
 * a second call throws IllegalStateException.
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

public class MyEventFragment_ViewBinding implements Unbinder {
  private MyEventFragment target;

  private View layJobTypeView;

  public MyEventFragment_ViewBinding(MyEventFragment target, View source) {
    this.target = target;

    target.mTxtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'mTxtJobType'", TextView.class);
    target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view_myevent, "field 'mIdCommonRecyclerView'", SwipeMenuRecyclerView.class);
    target.mTxtNoJobsAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoJobsAvailable, "field 'mTxtNoJobsAvailable'", TextView.class);
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
    target.layLoadingJob = Utils.findRequiredViewAsType(source, R.id.layLoadingJob, "field 'layLoadingJob'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.layJobType, "method 'onViewClicked'");
    layJobTypeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtJobType = null;
    target.mIdCommonRecyclerView = null;
    target.mTxtNoJobsAvailable = null;
    target.mSwiperefresh = null;
    target.layLoadingJob = null;

    // Removing the listener means the view no longer holds this binding, and so no longer holds
    // the fragment.
    layJobTypeView.setOnClickListener(null);
    layJobTypeView = null;
  }
}
