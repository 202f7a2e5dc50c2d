package shiva.joshi.common.callbacks;

import android.content.DialogInterface;

/**
 * Implementers receive the dialog and the clicked button constant, so they decide whether to
 * dismiss it.
 */
public interface GenericConfirmationDialogBoxCallback {
    /**
     * action to take on click of positive button
     *
     * @param dialog {@link android.content.DialogInterface}
     * @param which  {@link Integer} The button that was clicked, DialogInterface.BUTTON_POSITIVE or DialogInterface.BUTTON_NEGATIVE
     */
    void PositiveMethod(DialogInterface dialog, int which);

    /**
     * action to take on click of negative button
     *
     * @param dialog {@link android.content.DialogInterface}
     * @param which  {@link Integer} The button that was clicked, DialogInterface.BUTTON_POSITIVE or DialogInterface.BUTTON_NEGATIVE
     */
    void NegativeMethod(DialogInterface dialog, int which);
}
