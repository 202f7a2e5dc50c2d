/*
 * Links the activity's annotated fields to views found in its layout and sends clicks on
 * layJobType to its onViewClicked method. The constructor looks each view up once and stores it in
 * the target's fields; unbind clears those fields and the click listener, and the binding can be
 * cleared only once.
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

public class VolunteersEventsActivity_ViewBinding implements Unbinder {
    private VolunteersEventsActivity target;

    private View layJobTypeView;

    public VolunteersEventsActivity_ViewBinding(VolunteersEventsActivity target) {
        // Searches the whole window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VolunteersEventsActivity_ViewBinding(final VolunteersEventsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field when its view is missing or of another
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.mTxtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'mTxtJobType'", TextView.class);
        target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view_myevent, "field 'mIdCommonRecyclerView'", SwipeMenuRecyclerView.class);
        target.mTxtNoJobsAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoJobsAvailable, "field 'mTxtNoJobsAvailable'", TextView.class);
        target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
        target.layLoadingJob = Utils.findRequiredViewAsType(source, R.id.layLoadingJob, "field 'layLoadingJob'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layJobType, "method 'onViewClicked'");
        layJobTypeView = view;
        // The debouncing listener drops quick repeated taps, so the picker is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VolunteersEventsActivity target = this.target;
        // A second unbind throws, because target is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mTxtJobType = null;
        target.mIdCommonRecyclerView = null;
        target.mTxtNoJobsAvailable = null;
        target.mSwiperefresh = null;
        target.layLoadingJob = null;

        // Removing the listener stops the view from keeping the activity reachable through the
        // click handler.
        layJobTypeView.setOnClickListener(null);
        layJobTypeView = null;
    }
}
