package shiva.joshi.common.callbacks;

import android.content.DialogInterface;

/**
 * One method per image-chooser option: gallery, camera or removal. Each receives the dialog and an
 * int index.
 */
public interface GenericImagePickerCallback {

    /**
     * event to call on completion of picking of image from gallery
     *
     * @param dialog {@link DialogInterface}
     * @param index  {@link Integer}
     */
    void pickPromGallery(DialogInterface dialog, int index);
/**
 * event to call on completion of picking of image from camera
 *
 * @param dialog {@link DialogInterface}
 * @param index  {@link Integer}
 */
    void pickFromCamera(DialogInterface dialog, int index);
/**
 * event to call on completion of removing image
 *
 * @param dialog {@link DialogInterface}
 * @param index  {@link Integer}
 */
    void removePic(DialogInterface dialog, int index);
}
