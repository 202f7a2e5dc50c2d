/*
 * Connects VacantGuardsFragment's annotated fields to views in the inflated layout and sends
 * layJobType clicks to onViewClicked. The constructor looks up each required id and casts it, and
 * ButterKnife throws if a view is missing or has another type. unbind clears the same fields and
 * the click listener, and may run only once per binding.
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

public class VacantGuardsFragment_ViewBinding implements Unbinder {
    private VacantGuardsFragment target;

    private View layJobTypeView;

    public VacantGuardsFragment_ViewBinding(final VacantGuardsFragment target, View source) {
        this.target = target;

        View view;
        target.mTxtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'mTxtJobType'", TextView.class);
        target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view_event, "field 'mIdCommonRecyclerView'", SwipeMenuRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layJobType, "field 'mLayJobType' and method 'onViewClicked'");
        target.mLayJobType = Utils.castView(view, R.id.layJobType, "field 'mLayJobType'", RelativeLayout.class);
        layJobTypeView = view;
        // The debouncing listener drops a click that comes right after an accepted one, so a
        // double tap opens the filter screen once.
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
        VacantGuardsFragment target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtJobType = null;
        target.mIdCommonRecyclerView = null;
        target.mLayJobType = null;
        target.mTxtNoJobsAvailable = null;
        target.mSwiperefresh = null;
        target.layLoadingJob = null;

        // Removing the listener stops the view from holding the callback, which refers to the
        // fragment.
        layJobTypeView.setOnClickListener(null);
        layJobTypeView = null;
    }
}
