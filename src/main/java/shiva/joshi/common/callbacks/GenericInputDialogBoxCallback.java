/*
 * Callback for a dialog's two buttons; the positive one also passes a string.
 */
package shiva.joshi.common.callbacks;

import android.content.DialogInterface;

public interface GenericInputDialogBoxCallback {

    void PositiveMethod(DialogInterface dialog, int which, String data);

    void NegativeMethod(DialogInterface dialog, int which);
}
