/*
 * Binds a JobListingAdapter row holder to its layout. The constructor finds ten views by id and
 * assigns them to the holder's fields: a circular image, seven text views, a swipe menu layout and
 * a status image. unbind later sets every one of those fields to null.
 */
package dk.brimerel.ui.home.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tubb.smrv.SwipeHorizontalMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.brimerel.R;

public class JobListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobListingAdapter.ViewHolder target;

  public JobListingAdapter$ViewHolder_ViewBinding(JobListingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the holder field, when the id is absent or the view has another
    // class, so the row layout must keep all ten ids with these view types.
    target.mImgJobs = Utils.findRequiredViewAsType(source, R.id.imgJobs, "field 'mImgJobs'", CircleImageView.class);
    target.mTxtJobTitle = Utils.findRequiredViewAsType(source, R.id.txtJobTitle, "field 'mTxtJobTitle'", TextView.class);
    target.mTxtJobWeeks = Utils.findRequiredViewAsType(source, R.id.txtJobWeeks, "field 'mTxtJobWeeks'", TextView.class);
    target.mTxtJobDescription = Utils.findRequiredViewAsType(source, R.id.txtJobDescription, "field 'mTxtJobDescription'", TextView.class);
    target.mTxtJobOrganisation = Utils.findRequiredViewAsType(source, R.id.txtJobOrganisation, "field 'mTxtJobOrganisation'", TextView.class);
    target.mTxtEdit = Utils.findRequiredViewAsType(source, R.id.txtEdit, "field 'mTxtEdit'", TextView.class);
    target.mTxtApplicants = Utils.findRequiredViewAsType(source, R.id.txtApplicants, "field 'mTxtApplicants'", TextView.class);
    target.mTxtDelete = Utils.findRequiredViewAsType(source, R.id.txtDelete, "field 'mTxtDelete'", TextView.class);
    target.mSml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'mSml'", SwipeHorizontalMenuLayout.class);
    target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'mImgStatus'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    JobListingAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: the first call nulls target right below, so a repeat call
    // throws here instead of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgJobs = null;
    target.mTxtJobTitle = null;
    target.mTxtJobWeeks = null;
    target.mTxtJobDescription = null;
    target.mTxtJobOrganisation = null;
    target.mTxtEdit = null;
    target.mTxtApplicants = null;
    target.mTxtDelete = null;
    target.mSml = null;
    target.mImgStatus = null;
  }
}
