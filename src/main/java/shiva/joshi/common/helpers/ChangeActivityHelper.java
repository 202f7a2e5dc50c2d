package shiva.joshi.common.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Opens one screen from another. The boolean isFinish finishes the calling activity once the next
 * one is started, as when a flow returns to the home screen.
 */
public class ChangeActivityHelper {

    public static void changeActivity(Activity activity, Class<?> target, boolean isFinish) {
        changeActivity(activity, target, isFinish, null);
    }

    /**
     * isClearTask also starts the target as the only screen of a new task.
     */
    public static void changeActivity(Activity activity, Class<?> target, boolean isFinish, boolean isClearTask) {
        Intent intent = new Intent(activity, target);
        if (isClearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        if (isFinish) activity.finish();
    }

    public static void changeActivity(Activity activity, Class<?> target, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivity(intent);
        if (isFinish) activity.finish();
    }

    public static void changeActivityForResult(Activity activity, Class<?> target, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result comes back to the fragment's own onActivityResult with this request code.
     */
    public static void changeActivityForResultByFragment(Fragment fragment, Class<?> target, int requestCode, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), target);
        if (bundle != null) intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }
}
