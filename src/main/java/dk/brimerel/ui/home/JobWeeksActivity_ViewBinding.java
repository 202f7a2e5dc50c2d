/*
 * Binds JobWeeksActivity's recycler view, Done text and toolbar from the window, and sends Done
 * taps through a debouncing listener to onViewClicked(). unbind() nulls the three fields, removes
 * the listener, and throws if the binding was already cleared.
 */
package dk.brimerel.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class JobWeeksActivity_ViewBinding implements Unbinder {
    private JobWeeksActivity target;

    private View txtDoneView;

    @UiThread
    public JobWeeksActivity_ViewBinding(JobWeeksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobWeeksActivity_ViewBinding(final JobWeeksActivity target, View source) {
        this.target = target;

        View view;
        target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view, "field 'mIdCommonRecyclerView'", RecyclerView.class);
        // Found untyped so the one view can be cast into the field and also carry the click
        // listener; an absent id throws with the quoted text.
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
    @CallSuper
    public void unbind() {
        JobWeeksActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdCommonRecyclerView = null;
        target.mTxtDone = null;
        target.toolbar = null;

        // Removing the listener releases the activity captured by the anonymous class.
        txtDoneView.setOnClickListener(null);
        txtDoneView = null;
    }
}
