/*
 * Tests the profile screen that a new user reaches after logging in. The user picks job types and
 * work weeks in picker activities and saves a description with the update button; the tests also
 * check that saved picks are kept when nothing is picked, that picks made while SDK_INT is 25
 * still reach the update, and that deleting the profile works. Results are checked against user
 * 23's record in the test server's data, read under its lock through stored(). Screens are reached
 * either by logging in through the on-screen form or by starting HomeActivity directly with the
 * login answer's key.
 */
package dk.brimerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dk.brimerel.ui.home.HomeActivity;
import dk.brimerel.ui.home.fragments.JobListingFragment;
import dk.brimerel.ui.home.fragments.ProfileFragment;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Profile (job 6): a user whose login answer carries the additional key "no" lands on it. */
public class ProfileTest extends AppTestBase {

    @Test
    public void newUserPicksJobTypesAndWeeksAndUpdates() {
        HomeActivity start = startHome();
        logInOnScreen(start, "new@crew.example", "new123");
        // Logging in starts a new activity; peekNextStartedActivity leaves that intent queued, so
        // follow can then open it.
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        HomeActivity home = follow(start);
        View profile = profileShown(home);
        assertEquals("Profil", ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(texts(profile).containsAll(Arrays.asList("Ida Holm", "new@crew.example")));

        pick(home, R.id.layJobType, "Bar", "Køkken");
        pick(home, R.id.layJobWeeks, "Uge 28");
        ((EditText) profile.findViewById(R.id.edtDescription)).setText("Gerne i baren.");
        profile.findViewById(R.id.btnUpdate).performClick();
        // The description reaching the server record shows the update was handled; the picks are
        // then read from that same record.
        waitFor(() -> stored("description").getAsString().equals("Gerne i baren."));

        // Ticking two job types and one week stores two ids and one id.
        assertEquals(Arrays.asList("3", "4"), ids(stored("selected_jobtypes")));
        assertEquals(Arrays.asList("5"), ids(stored("selected_workweeks")));
        // The job-type row sums up two picks as "2-valgte", while a single week shows its own
        // title.
        waitFor(() -> texts(profile).containsAll(Arrays.asList("2-valgte", "Uge 28")));
    }

    @Test
    public void updateWithoutPickingKeepsTheStoredSelection() {
        // user() returns the server's live record, not a copy, so these picks must be added before
        // the profile loads for the screen to receive them.
        JsonObject user = user();
        user.add("selected_jobtypes", array("3", "5"));
        user.add("selected_workweeks", array("6"));
        View profile = profileShown(startProfile());
        // The seeded ids show as two picks and the title "Uge 29", which these tests link to id 6.
        assertTrue(texts(profile).containsAll(Arrays.asList("2-valgte", "Uge 29")));

        ((EditText) profile.findViewById(R.id.edtDescription)).setText("Kun oprydning.");
        profile.findViewById(R.id.btnUpdate).performClick();
        waitFor(() -> stored("description").getAsString().equals("Kun oprydning."));

        // Nothing was picked, so the update must send the seeded ids unchanged.
        assertEquals(Arrays.asList("3", "5"), ids(stored("selected_jobtypes")));
        assertEquals(Arrays.asList("6"), ids(stored("selected_workweeks")));
    }

    @Test
    public void picksOnAndroidBefore8ReachTheUpdate() {
        HomeActivity home = startProfile();
        View profile = profileShown(home);
        // answer() collects each picker's result without handing it back, so the fragment can get
        // it directly while SDK_INT is set to 25.
        Intent types = answer(home, R.id.layJobType, "Bar");
        Intent weeks = answer(home, R.id.layJobWeeks, "Uge 28");
        // SDK_INT is set through reflection, and the finally block restores the real API level so
        // later tests see the true version even if a call throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25); // the fragment's own part of the result
        try {
            // The results go straight to the fragment's onActivityResult, not through the
            // activity.
            currentFragment(home).onActivityResult(111, Activity.RESULT_OK, types);
            currentFragment(home).onActivityResult(222, Activity.RESULT_OK, weeks);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        }
        ((EditText) profile.findViewById(R.id.edtDescription)).setText("Bar i uge 28.");
        profile.findViewById(R.id.btnUpdate).performClick();
        waitFor(() -> stored("description").getAsString().equals("Bar i uge 28."));

        assertEquals(Arrays.asList("3"), ids(stored("selected_jobtypes")));
        assertEquals(Arrays.asList("5"), ids(stored("selected_workweeks")));
    }

    @Test
    public void deleteLogsOutAndTheLoginIsRefused() {
        HomeActivity home = startProfile();
        profileShown(home).findViewById(R.id.btnDeleteProfile).performClick();
        assertEquals("Er du sikker på du vil slette din profil?", alertMessage());
        // Confirming the dialog deletes the profile, and the screen then starts an activity, which
        // the wait below detects.
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        synchronized (server.data()) {
            // Every user left in the server data is checked, so the deleted email must be gone
            // from all of them.
            for (JsonElement u : server.data().getAsJsonArray("users")) {
                assertFalse("new@crew.example".equals(u.getAsJsonObject().get("email").getAsString()));
            }
        }
        assertFalse(new UserSessionImpl().isLogin());
        HomeActivity again = follow(home);
        // After logout, the restarted home screen opens on the job listing.
        assertTrue(currentFragment(again) instanceof JobListingFragment);
        logInOnScreen(again, "new@crew.example", "new123");
        waitFor(AppTestBase::alertShown);
        // Logging in again with the deleted account's credentials must be refused with this
        // message.
        assertEquals("Forkert e-mail eller adgangskode.", alertMessage());
    }

    /** Logs in as the new user and opens HomeActivity with the bundle LoginFragment hands on. */
    private HomeActivity startProfile() {
        Bundle bundle = new Bundle();
        // Calls login directly and passes its answer's additional key under IS_ADDITIONAL_KEY, as
        // the extra HomeActivity reads.
        bundle.putSerializable("IS_ADDITIONAL_KEY", login("new@crew.example", "new123").getResponseAdditionalKey());
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtras(bundle);
        // setup() takes the activity through create, start and resume, so its first fragment is
        // already attached when it returns.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static void logInOnScreen(HomeActivity home, String email, String password) {
        drawerEntry(home, "Log ind");
        View login = currentFragment(home).getView();
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogIn).performClick();
    }

    /** Waits until ProfileFragment shows the loaded profile, and returns its view. */
    private static View profileShown(HomeActivity home) {
        // All three conditions are needed: the fragment must be current, its view must exist, and
        // the name must be shown, which happens only once the profile has loaded.
        waitFor(() -> currentFragment(home) instanceof ProfileFragment && currentFragment(home).getView() != null
                && texts(currentFragment(home).getView()).contains("Ida Holm"));
        return currentFragment(home).getView();
    }

    /** Opens a picker from the profile row, checks the given titles, taps done and hands the result back. */
    private static void pick(HomeActivity home, int row, String... titles) {
        Intent answer = answer(home, row, titles);
        // The answer is handed back against the request the home screen started for result, so it
        // reaches that request's handler; idle then runs that handling.
        shadowOf(home).receiveResult(shadowOf(home).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        idle();
    }

    /** Opens a picker from the profile row, checks the given titles, taps done and returns its answer. */
    private static Intent answer(HomeActivity home, int row, String... titles) {
        currentFragment(home).getView().findViewById(row).performClick();
        Activity picker = follow(home);
        for (View item : rows(picker.findViewById(R.id.id_common_recycler_view))) {
            // Only rows whose first text is one of the given titles get their check tapped; all
            // other rows are left as they are.
            if (Arrays.asList(titles).contains(texts(item).get(0))) item.findViewById(R.id.checkJobType).performClick();
        }
        picker.findViewById(R.id.txtDone).performClick();
        idle();
        // The result the picker set when done was tapped.
        return shadowOf(picker).getResultIntent();
    }

    private JsonObject user() {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            // The record is matched by user_id as a string; once it is gone, for example after
            // deletion, the test fails with an AssertionError.
            if ("23".equals(u.getAsJsonObject().get("user_id").getAsString())) return u.getAsJsonObject();
        }
        throw new AssertionError("user 23 is gone");
    }

    private JsonElement stored(String key) {
        synchronized (server.data()) {
            // A deep copy lets the caller read the value after the lock is released, without
            // seeing later changes by the server.
            return user().get(key).deepCopy();
        }
    }

    private static JsonArray array(String... ids) {
        JsonArray out = new JsonArray();
        // Ids are stored as JSON strings, which ids() reads back with getAsString.
        for (String id : ids) out.add(id);
        return out;
    }

    private static List<String> ids(JsonElement array) {
        List<String> out = new ArrayList<>();
        for (JsonElement id : array.getAsJsonArray()) out.add(id.getAsString());
        return out;
    }
}
