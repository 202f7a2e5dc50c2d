/*
 * Looks up each view that LoginFragment's fields need in the inflated layout and stores it on the
 * fragment, then clears those fields again on unbind. ButterKnife.bind creates it in onCreateView,
 * and the fragment calls unbind in onDestroyView.
 */
package dk.brimerel.ui.home.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so a layout that drops one of these ids fails at bind time.
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'mEdtEmail'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'mEdtPassword'", EditText.class);
    target.mBtnLogIn = Utils.findRequiredViewAsType(source, R.id.btnLogIn, "field 'mBtnLogIn'", Button.class);
    target.mBtnForgotPass = Utils.findRequiredViewAsType(source, R.id.btnForgotPass, "field 'mBtnForgotPass'", Button.class);
    target.mTvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tvForgotPassword, "field 'mTvForgotPassword'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    target.mCvPassword = Utils.findRequiredViewAsType(source, R.id.cvPassword, "field 'mCvPassword'", CardView.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'mTvPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtEmail = null;
    target.mEdtPassword = null;
    target.mBtnLogIn = null;
    target.mBtnForgotPass = null;
    target.mTvForgotPassword = null;
    target.mTvLogin = null;
    target.mCvPassword = null;
    target.mTvPassword = null;
  }
}
