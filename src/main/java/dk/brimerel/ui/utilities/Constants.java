/*
 * Holds string keys shared across screens, the name and mode of the preference file, and a shared
 * exit confirmation. showExitConfirmation builds an AppDialogs with yes and no buttons from string
 * resources. Pressing yes finishes the given activity. Pressing no only closes the dialog, because
 * AppDialogs dismisses it after the empty negative callback.
 */
package dk.brimerel.ui.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;

import dk.brimerel.R;

import shiva.joshi.common.utilities.PreferencesUtil;

public class Constants {

    public static final String PREFERENCE_NAME = "preference";
    /**
     * MODE_PRIVATE makes the preference file readable only by this app.
     */
    public static final int PREFERENCE_MODE = Context.MODE_PRIVATE;

    public static final String IS_SINGLE_SELECTION = "isSingleSelection";
    public static final String IS_ADDITIONAL_KEY = "IS_ADDITIONAL_KEY";
    public static final String CLASS_TYPE = "classType";
    public static final String JOB_ID = "JOB_ID";

    public static final String JOB_TYPE_DATA = "jobType";
    public static final String JOB_LISTING_DATA = "jobListingData";
    public static final String JOB_WEEKS_DATA = "jobWeeks";
    public static final String IS_MINE_JOBS = "isMineJobs";
    public static final String PARTICULAR_JOB_DATA = "jobParticular";
    static PreferencesUtil mPreferencesUtil = null;
    public static final String PARTICULAR_INTEREST_DATA = "interestParticular";
    public static final String IS_INTEREST = "isInterest";
    public static final String IS_PROFILE = "isProfile";

    public static class Layouts {
        /**
         * layout for dialog box as progress
         */
        public static final int progressLayout = -1;
    }

    Gson mGson;


    /**
     * The positive button label comes first and the negative label last, matching the parameter
     * order of showInfoDialogBothButtons.
     */
    public static void showExitConfirmation(Activity activity) {
        new AppDialogs(activity).showInfoDialogBothButtons(activity.getString(R.string.yes), activity.getString(R.string.exit_confirmation)
                , new AppDialogs.DialogInfo() {
                    @Override
                    public void onPositiveButton(DialogInterface dialog, int which) {
                        activity.finish();
                    }

                    @Override
                    public void onNegativeButton(DialogInterface dialog, int which) {

                    }
                }, activity.getResources().getString(R.string.no));
    }

    public static class Message {
        public static String USER_DATA = "_user_data";
    }
}
