/*
 * Stand-in for the dhaval2404 ImagePicker library (not served by any reachable registry):
 * ImagePicker.Companion.with(activity)...start() opens the system's image picker for a result,
 * which comes back to the activity's onActivityResult with the picked image's Uri as its data.
 * crop(), compress() and maxResultSize() are accepted; the picked image is returned as it is.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    public static final int REQUEST_CODE = 2404;

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static final class Builder {

        private final Activity mActivity;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder crop() {
            return this;
        }

        public Builder compress(int maxSizeKb) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            mActivity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
