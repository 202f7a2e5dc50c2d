/*
 * Connects the fragment's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id, stores it in the fragment's field and sends clicks on the
 * location row to onViewClicked. unbind clears those fields and removes the listener, and a second
 * unbind throws.
 */
package dk.brimerel.ui.home.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;

import dk.brimerel.R;

public class VacantGuardsCalenderFragment_ViewBinding implements Unbinder {
    private VacantGuardsCalenderFragment target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View layJobTypeView;

    public VacantGuardsCalenderFragment_ViewBinding(final VacantGuardsCalenderFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
        // type.
        target.mTxtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'mTxtJobType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layJobType, "field 'mLayJobType' and method 'onViewClicked'");
        target.mLayJobType = Utils.castView(view, R.id.layJobType, "field 'mLayJobType'", RelativeLayout.class);
        layJobTypeView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtNoJobsAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoJobsAvailable, "field 'mTxtNoJobsAvailable'", TextView.class);
        target.layLoadingJob = Utils.findRequiredViewAsType(source, R.id.layLoadingJob, "field 'layLoadingJob'", RelativeLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    }

    @Override
    public void unbind() {
        VacantGuardsCalenderFragment target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtJobType = null;
        target.mLayJobType = null;
        target.mTxtNoJobsAvailable = null;
        target.layLoadingJob = null;
        target.calendarView = null;

        layJobTypeView.setOnClickListener(null);
        layJobTypeView = null;
    }
}
