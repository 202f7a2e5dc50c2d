package shiva.joshi.common.callbacks;

import android.content.DialogInterface;

/**
 * Single-button variant, where only the positive click is reported.
 */
public interface GenericInformativeDialogBoxCallback {

    /**
     * @param dialog {@link android.content.DialogInterface}
     * @param which  {@link Integer} The button that was clicked, DialogInterface.BUTTON_POSITIVE or DialogInterface.BUTTON_NEGATIVE
     */
    void PositiveMethod(DialogInterface dialog, int which);
}
