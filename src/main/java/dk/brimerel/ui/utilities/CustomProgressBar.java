/*
 * Wraps a KProgressHUD spinner built once per instance in the constructor, with an indeterminate
 * spin style, the app's green background, and cancel by the user enabled. showHideProgressBar
 * either sets the label and shows the spinner, or dismisses it. Any exception is logged rather
 * than thrown.
 */
package dk.brimerel.ui.utilities;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.kaopiz.kprogresshud.KProgressHUD;

import dk.brimerel.R;

import shiva.joshi.common.logger.AppLogger;

public class CustomProgressBar {
    private KProgressHUD mKProgressHUD;

    public CustomProgressBar(Context mContext) {

        if (mKProgressHUD == null) {

            mKProgressHUD = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_status_bar))
                    .setMaxProgress(100)
                    .setCancellable(true);
        }
    }

    public void showHideProgressBar(boolean isShow, String message) {
        if (mKProgressHUD == null) return;

        try {
            if (isShow) {
                mKProgressHUD.setLabel(message);
                mKProgressHUD.show();
            } else {
                // Dismisses only when showing, so repeated hide calls do nothing.
                if (mKProgressHUD.isShowing())
                    mKProgressHUD.dismiss();
            }

        } catch (Exception e) {
            AppLogger.Logger.error("ContentValues", e.getMessage(), e);
        }

    }
}
