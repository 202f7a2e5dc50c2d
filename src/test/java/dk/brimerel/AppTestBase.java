package dk.brimerel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.getResponse.UserDetails;
import dk.brimerel.ui.home.HomeActivity;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.crewportal.CrewPortalServer;

/**
 * Runs the app under Robolectric against a fresh crew-portal replacement server on this machine,
 * and offers the few steps the tests share: log in, start the launcher activity, wait for the
 * server's answers, read and press dialogs and lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public abstract class AppTestBase {

    protected CrewPortalServer server;

    @Before
    public void startServer() {
        server = CrewPortalServer.start(0);
        System.setProperty("crewportal.url", server.url());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Cancels the app's calls still under way and delivers their answers now, so that none
     * reaches the next test, then stops the server.
     */
    @After
    public void stopServer() {
        calls().cancelAll();
        waitFor(() -> calls().runningCallsCount() == 0);
        server.stop();
    }

    /** The app's calls to the server: those under way, and those waiting for their turn. */
    protected static Dispatcher calls() {
        ApplicationInit app = ApplicationInit.getMyApplicationInstance();
        return ((OkHttpClient) app.getRetrofitClient(app.getGson()).callFactory()).dispatcher();
    }

    /**
     * Runs the main looper, its clock going on 10 ms a turn, until the condition holds, as answers
     * arrive from the server.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login call LoginFragment makes, and its answer. */
    protected static ResponseHandler loginCall(String email, String password) {
        Map<String, Object> options = new HashMap<>();
        options.put("username", email);
        options.put("password", password);
        options.put("login", "login");
        options.put("btn_type", "memba");
        ResponseHandler[] answer = new ResponseHandler[1];
        new JobListingServicesImpl().login(handler -> answer[0] = handler, options);
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Logs in through the app's own service and session, as LoginFragment does. */
    protected UserDetails login(String email, String password) {
        ResponseHandler answer = loginCall(email, password);
        assertTrue(answer.getMessage(), answer.isExecuted());
        new UserSessionImpl().login((UserDetails) answer.getValue());
        return (UserDetails) answer.getValue();
    }

    /** Starts the launcher activity and waits until its first screen is shown. */
    protected HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> currentFragment(home) != null);
        return home;
    }

    protected static Fragment currentFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.f_common);
    }

    /** Follows the activity that the given one started last, as Android would start it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static boolean alertShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing();
    }

    /** The AlertDialog shown last (a progress HUD shown after it does not count). */
    protected static AlertDialog latestAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) return (AlertDialog) shown.get(i);
        }
        throw new AssertionError("no dialog shown");
    }

    protected static String alertMessage() {
        TextView message = latestAlert().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    protected static void pressAlert(int which) {
        latestAlert().getButton(which).performClick();
        idle();
    }

    /** The texts of every shown TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The row views a list shows, after laying it out. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The drawer's menu: the child of the drawer layout that opens from the end edge. */
    protected static RecyclerView drawerMenu(HomeActivity home) {
        DrawerLayout drawer = home.findViewById(R.id.home_drawer_layout);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View child = drawer.getChildAt(i);
            if (((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity == Gravity.END) {
                return child instanceof RecyclerView ? (RecyclerView) child : child.findViewById(R.id.id_common_recycler_view);
            }
        }
        throw new AssertionError("no drawer");
    }

    /** Opens the drawer and taps the entry with the given text. */
    protected static void drawerEntry(HomeActivity home, String text) {
        home.findViewById(R.id.imgToggle).performClick();
        idle();
        tapDrawerEntry(home, text);
        idle();
    }

    /** Taps the entry with the given text in the drawer's menu, running nothing that is queued. */
    protected static void tapDrawerEntry(HomeActivity home, String text) {
        for (View row : rows(drawerMenu(home))) {
            if (texts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + text + " in " + drawerTexts(home));
    }

    protected static List<String> drawerTexts(HomeActivity home) {
        List<String> out = new ArrayList<>();
        for (View row : rows(drawerMenu(home))) out.addAll(texts(row));
        return out;
    }
}
