/*
 * Wraps one AlertDialog, created in the constructor and reused by every show method. setTitle
 * returns this for chaining. Each show method sets the message and button listeners on that same
 * dialog and displays it, and button presses reach the caller through DialogInfo. Because the
 * dialog is shared, a title, button or cancel setting from an earlier call stays on the dialog for
 * later calls on the same instance.
 */
package dk.brimerel.ui.utilities;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import dk.brimerel.R;
import dk.brimerel.ui.home.ViewApplicantsActivity;

public class AppDialogs {
    private Context mContext;
    private AlertDialog alertDialog;

    public AppDialogs(Context mContext) {
        this.mContext = mContext;
        alertDialog = new AlertDialog.Builder(mContext).create();
    }

    public AppDialogs setTitle(String title) {
        alertDialog.setTitle(title);
        return this;
    }

    public void showSimpleInfoDialog(String btnText, String message) {
        alertDialog.setCanceledOnTouchOutside(false);
        // Replaces any title set through setTitle with the app name.
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, btnText, (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }
    public void showSimpleInfoDialogFinish(String btnText, String message, ViewApplicantsActivity activity) {
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, btnText, (dialog, which) -> {
            dialog.dismiss();
            // Dismisses first, then closes the given activity, so this info dialog ends its
            // screen.
            activity.finish();
        });
        alertDialog.show();
    }

    /**
     * Unlike the other show methods, this one leaves the outside-touch cancel setting as it
     * currently is.
     */
    public void showInfoDialog(String btnText, String message, DialogInfo dialogInfo) {
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, btnText, (dialog, which) -> {
            dialogInfo.onPositiveButton(dialog, which);
        });
        alertDialog.show();
    }


    public void showInfoDialogBothButtons(String btnText, String message, DialogInfo dialogInfo, String btnNegativeText) {
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, btnText, (dialog, which) -> {
            dialogInfo.onPositiveButton(dialog, which);
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, btnNegativeText, (dialog, which) -> {
            dialogInfo.onNegativeButton(dialog, which);
            // The callback runs first, then the dialog is dismissed, so an empty onNegativeButton
            // still closes it.
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Callers must implement both methods; showInfoDialog only ever triggers onPositiveButton.
     */
    public interface DialogInfo {
        void onPositiveButton(DialogInterface dialog, int which);

        void onNegativeButton(DialogInterface dialog, int which);
    }
}
