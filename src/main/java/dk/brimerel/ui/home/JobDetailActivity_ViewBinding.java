/*
 * Binds the views of a job detail screen into the fields of JobDetailActivity and wires its apply
 * button to the activity's click handler. The constructor looks up each id under a source view and
 * assigns a typed reference straight into the matching activity field. It also keeps the apply
 * button's view so the listener can be detached later. unbind() reverses this: it nulls every
 * field the constructor set and removes the click listener, and it may run only once per binding.
 */
package dk.brimerel.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.share.widget.ShareButton;

import dk.brimerel.R;

public class JobDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views; unbind() sets it to null, which also marks the
     * binding as already cleared.
     */
    private JobDetailActivity target;

    /**
     * Kept apart from the activity's field so unbind() can still remove the listener after it has
     * cleared the activity's references.
     */
    private View btnApplyJobView;

    /**
     * Binds against the window's decor view, so any id in the activity's content hierarchy can be
     * found; the activity must already have its content view set.
     */
    @UiThread
    public JobDetailActivity_ViewBinding(JobDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field description if an id is absent or the
        // view is of another type, so a layout missing any of these ids fails at binding time.
        View view;
        target.mImgJobDetail = Utils.findRequiredViewAsType(source, R.id.imgJobDetail, "field 'mImgJobDetail'", AppCompatImageView.class);
        target.mTxtJobTitle = Utils.findRequiredViewAsType(source, R.id.txtJobTitle, "field 'mTxtJobTitle'", TextView.class);
        target.mTxtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'mTxtJobType'", TextView.class);
        target.mTxtJobWeek = Utils.findRequiredViewAsType(source, R.id.txtJobWeek, "field 'mTxtJobWeek'", TextView.class);
        target.mTxtJobHours = Utils.findRequiredViewAsType(source, R.id.txtJobHours, "field 'mTxtJobHours'", TextView.class);
        target.mTxtJobStartDate = Utils.findRequiredViewAsType(source, R.id.txtJobStartDate, "field 'mTxtJobStartDate'", TextView.class);
        target.mTxtJobEndDate = Utils.findRequiredViewAsType(source, R.id.txtJobEndDate, "field 'mTxtJobEndDate'", TextView.class);
        target.mTxtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'mTxtDescription'", TextView.class);
        target.mTxtKrav = Utils.findRequiredViewAsType(source, R.id.txtKrav, "field 'mTxtKrav'", TextView.class);
        // The apply button is fetched untyped first because the same view serves both as the
        // Button field and as the owner of the click listener.
        view = Utils.findRequiredView(source, R.id.btnApplyJob, "field 'mBtnApplyJob' and method 'onViewClicked'");
        target.mBtnApplyJob = Utils.castView(view, R.id.btnApplyJob, "field 'mBtnApplyJob'", Button.class);
        btnApplyJobView = view;
        // Taps reach onViewClicked() through a debouncing listener, so rapid repeat taps are not
        // each delivered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTxtJobOrganisationName = Utils.findRequiredViewAsType(source, R.id.txtJobOrganisationName, "field 'mTxtJobOrganisationName'", TextView.class);
        target.mFbShareButton = Utils.findRequiredViewAsType(source, R.id.fbShareButton, "field 'mFbShareButton'", ShareButton.class);
        target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'mImgStatus'", AppCompatImageView.class);
        target.mBtnViewApplicants = Utils.findRequiredViewAsType(source, R.id.btnViewApplicants, "field 'mBtnViewApplicants'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
        target.mTxtSubTitle = Utils.findRequiredViewAsType(source, R.id.mTxtSubTitle, "field 'mTxtSubTitle'", TextView.class);
        target.txtJobKarv = Utils.findRequiredViewAsType(source, R.id.txtJobKarv, "field 'txtJobKarv'", TextView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target first, so a second call finds null and throws instead of
        // touching an unbound activity.
        JobDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgJobDetail = null;
        target.mTxtJobTitle = null;
        target.mTxtJobType = null;
        target.mTxtJobWeek = null;
        target.mTxtJobHours = null;
        target.mTxtJobStartDate = null;
        target.mTxtJobEndDate = null;
        target.mTxtDescription = null;
        target.mTxtKrav = null;
        target.mBtnApplyJob = null;
        target.mTxtJobOrganisationName = null;
        target.mFbShareButton = null;
        target.mImgStatus = null;
        target.mBtnViewApplicants = null;
        target.toolbar = null;
        target.mTxtTitle = null;
        target.mTxtSubTitle = null;
        target.txtJobKarv = null;
        target.imgShare = null;

        // Detaching the listener drops the anonymous class's hold on the activity through its
        // captured target.
        btnApplyJobView.setOnClickListener(null);
        btnApplyJobView = null;
    }
}
