/*
 * Links CreateEventFragment's view fields to views in the inflated layout, and later clears them.
 * The constructor looks up each id in the source view, checks the view's type and assigns it to
 * the matching field. unbind sets every field to null and drops the stored fragment, so each
 * binding can be unbound only once.
 */
package dk.brimerel.ui.home.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import dk.brimerel.R;

public class CreateEventFragment_ViewBinding implements Unbinder {
  private CreateEventFragment target;

  @UiThread
  public CreateEventFragment_ViewBinding(CreateEventFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtMemba = Utils.findRequiredViewAsType(source, R.id.edtMemba, "field 'edtMemba'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", RadioButton.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rgStatus, "field 'rgStatus'", RadioGroup.class);
    target.spMembaTitle = Utils.findRequiredViewAsType(source, R.id.spMembaTitle, "field 'spMembaTitle'", SearchableSpinner.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btnCreate, "field 'btnCreate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateEventFragment target = this.target;
    // A second unbind on the same binding lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails on the check above.
    this.target = null;

    target.edtName = null;
    target.edtMemba = null;
    target.edtMobile = null;
    target.edtEmail = null;
    target.rbYes = null;
    target.rbNo = null;
    target.rgStatus = null;
    target.spMembaTitle = null;
    target.btnCreate = null;
  }
}
