/*
 * Copies three views of a ParticipantsVolunteerActivity from a root view into its fields, with no
 * click handling. Calling unbind sets those fields back to null.
 */
package dk.brimerel.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.brimerel.R;

public class ParticipantsVolunteerActivity_ViewBinding implements Unbinder {
  private ParticipantsVolunteerActivity target;

  public ParticipantsVolunteerActivity_ViewBinding(ParticipantsVolunteerActivity target) {
    // Uses the window's decor view, so each id is looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ParticipantsVolunteerActivity_ViewBinding(ParticipantsVolunteerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mTxtNoJobsAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoJobsAvailable, "field 'mTxtNoJobsAvailable'", TextView.class);
    target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view_participants, "field 'mIdCommonRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    ParticipantsVolunteerActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTxtNoJobsAvailable = null;
    target.mIdCommonRecyclerView = null;
  }
}
