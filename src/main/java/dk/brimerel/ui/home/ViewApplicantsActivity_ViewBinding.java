/*
 * Fills ViewApplicantsActivity's view fields from the layout by id and empties them again in
 * unbind. The one-argument constructor searches the activity's window decor view, so
 * ButterKnife.bind must come after setContentView. Each lookup is required, so a missing id or a
 * wrong view type fails at bind time and names the quoted field. Only fields are bound here; the
 * activity sets up its own listeners.
 */
package dk.brimerel.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class ViewApplicantsActivity_ViewBinding implements Unbinder {
  private ViewApplicantsActivity target;

  /**
   * Used when binding an activity directly, with the whole window as the search root.
   */
  public ViewApplicantsActivity_ViewBinding(ViewApplicantsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which each id is looked up, and target receives the found views.
   */
  public ViewApplicantsActivity_ViewBinding(ViewApplicantsActivity target, View source) {
    this.target = target;

    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.imgArrowBack, "field 'mImgBack'", AppCompatImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view_id, "field 'mIdCommonRecyclerView'", RecyclerView.class);
    target.mCheckDeleteAll = Utils.findRequiredViewAsType(source, R.id.checkDeleteAll, "field 'mCheckDeleteAll'", CheckBox.class);
    target.mDeleteAll = Utils.findRequiredViewAsType(source, R.id.tvDeleteAll, "field 'mDeleteAll'", TextView.class);
    target.mLlViewApplicants = Utils.findRequiredViewAsType(source, R.id.ll_view_applicants, "field 'mLlViewApplicants'", LinearLayout.class);
    target.mBtnDeleteApplicants = Utils.findRequiredViewAsType(source, R.id.btnDeleteApplicants, "field 'mBtnDeleteApplicants'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_layout_id, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llDeleteAll = Utils.findRequiredViewAsType(source, R.id.ll_delete_all, "field 'llDeleteAll'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mImgToggle = Utils.findRequiredViewAsType(source, R.id.imgToggle, "field 'mImgToggle'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ViewApplicantsActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its view tree. Any later use of these
    // fields by the activity will find null.
    target.mImgBack = null;
    target.mTxtTitle = null;
    target.etSearch = null;
    target.mIdCommonRecyclerView = null;
    target.mCheckDeleteAll = null;
    target.mDeleteAll = null;
    target.mLlViewApplicants = null;
    target.mBtnDeleteApplicants = null;
    target.mSwipeRefreshLayout = null;
    target.llDeleteAll = null;
    target.toolbar = null;
    target.mImgToggle = null;
  }
}
