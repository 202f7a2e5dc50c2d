/*
 * Finds the eight views of the interest detail screen in a root view and stores each in the
 * matching activity field. findRequiredViewAsType fails if an id is absent from the layout or the
 * view has a different type. unbind clears those fields and drops the activity reference.
 */
package dk.brimerel.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class InterestDetailActivity_ViewBinding implements Unbinder {
  private InterestDetailActivity target;

  /**
   * Takes the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public InterestDetailActivity_ViewBinding(InterestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterestDetailActivity_ViewBinding(InterestDetailActivity target, View source) {
    this.target = target;

    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'txtDetail'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtKate = Utils.findRequiredViewAsType(source, R.id.txtKate, "field 'txtKate'", TextView.class);
    target.txtArbe = Utils.findRequiredViewAsType(source, R.id.txtArbe, "field 'txtArbe'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.imgArrowBack = Utils.findRequiredViewAsType(source, R.id.imgArrowBack, "field 'imgArrowBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    InterestDetailActivity target = this.target;
    // Clearing target on the first call makes any later unbind throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserName = null;
    target.txtDetail = null;
    target.txtEmail = null;
    target.txtKate = null;
    target.txtArbe = null;
    target.llDetail = null;
    target.toolbar = null;
    target.imgArrowBack = null;
  }
}
