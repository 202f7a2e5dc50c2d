/*
 * Binds JobTypeActivity's recycler view, Done text and toolbar from the window, and routes Done
 * taps through a debouncing listener to onViewClicked(). unbind() clears those three fields,
 * detaches the listener, and throws if it is called a second time.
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

public class JobTypeActivity_ViewBinding implements Unbinder {
    private JobTypeActivity target;

    /**
     * Held so unbind() can remove the Done listener after the activity's fields have been cleared.
     */
    private View txtDoneView;

    @UiThread
    public JobTypeActivity_ViewBinding(JobTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobTypeActivity_ViewBinding(final JobTypeActivity target, View source) {
        this.target = target;

        View view;
        target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view, "field 'mIdCommonRecyclerView'", RecyclerView.class);
        // Looked up untyped first because the same view serves as the TextView field and as the
        // listener's owner; a missing id fails with the quoted description.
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
        JobTypeActivity target = this.target;
        // A null target means unbind() has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdCommonRecyclerView = null;
        target.mTxtDone = null;
        target.toolbar = null;

        txtDoneView.setOnClickListener(null);
        txtDoneView = null;
    }
}
