/*
 * Finds the empty-list text and the swipe-menu recycler by id in MembersFragment's layout and
 * assigns them to its fields, and unbind nulls them again. A missing id or a wrong view type makes
 * the lookup throw at bind time.
 */
package dk.brimerel.ui.home.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.brimerel.R;

public class MembersFragment_ViewBinding implements Unbinder {
  private MembersFragment target;

  public MembersFragment_ViewBinding(MembersFragment target, View source) {
    this.target = target;

    target.mTxtNoMembersAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoMembersAvailable, "field 'mTxtNoMembersAvailable'", TextView.class);
    target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_members, "field 'mIdCommonRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    MembersFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNoMembersAvailable = null;
    target.mIdCommonRecyclerView = null;
  }
}
