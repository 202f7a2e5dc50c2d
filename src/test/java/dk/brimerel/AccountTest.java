/*
 * Robolectric tests of the account flows. Each test starts HomeActivity through the base class,
 * drives the drawer, the login fragment's fields and buttons and the alert dialogs, and then
 * checks the current fragment, the drawer labels, the session state and the next started intent.
 * The helpers in this class read strings and views through the field home, so each test sets it,
 * directly or through openLogin, before using s, field or click.
 */
package dk.brimerel;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import dk.brimerel.ui.home.HomeActivity;
import dk.brimerel.ui.home.fragments.JobListingFragment;
import dk.brimerel.ui.home.fragments.LoginFragment;
import dk.brimerel.ui.home.fragments.VacantGuardsCalenderFragment;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.Test;

/**
 * Start, log in, forgot password, log out and leave the app, driven through HomeActivity and its
 * fragments against the crew-portal replacement server.
 */
public class AccountTest extends AppTestBase {

    /**
     * This is set anew by each test. Until then, s, field and click would throw
     * NullPointerException.
     */
    private HomeActivity home;

    private String s(int id) {
        return home.getString(id);
    }

    private LoginFragment openLogin() {
        home = startHome();
        drawerEntry(home, s(R.string.log_in));
        // The test also waits for getView to be non-null, because the fragment can be current
        // before its view exists, and field lookups would then find nothing.
        waitFor(() -> currentFragment(home) instanceof LoginFragment && currentFragment(home).getView() != null);
        return (LoginFragment) currentFragment(home);
    }

    private EditText field(int id) {
        return home.findViewById(id);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        // idle runs the work queued by the click, such as validation or a started request, before
        // the next assertion.
        idle();
    }

    @Test
    public void startsLoggedOutOnTheJobListWithViewJobsAndLogIn() {
        home = startHome();
        assertTrue(currentFragment(home) instanceof JobListingFragment);
        // Logged out, the drawer has exactly these two entries, in this order.
        assertEquals(Arrays.asList(s(R.string.view_jobs), s(R.string.log_in)), drawerTexts(home));
    }

    @Test
    public void startsLoggedInOnEachRolesScreenAndDrawer() {
        // Each row holds an email, a password, the fragment class expected first and the drawer
        // string ids in order. tl2 shares tl's password but lacks the shift and members entries,
        // and novol has only the log-out entry.
        Object[][] roles = {
                {"tl@crew.example", "tl123", JobListingFragment.class, Arrays.asList(R.string.view_jobs, R.string.mine_jobs,
                        R.string.create_new_job, R.string.ledige_vagter, R.string.mine_vagter, R.string.members, R.string.log_out)},
                {"tl2@crew.example", "tl123", JobListingFragment.class, Arrays.asList(R.string.view_jobs, R.string.mine_jobs,
                        R.string.create_new_job, R.string.log_out)},
                {"vol@crew.example", "vol123", VacantGuardsCalenderFragment.class, Arrays.asList(R.string.ledige_vagter,
                        R.string.mine_vagter, R.string.log_out)},
                {"novol@crew.example", "vol123", VacantGuardsCalenderFragment.class, Arrays.asList(R.string.log_out)},
        };
        for (Object[] role : roles) {
            login((String) role[0], (String) role[1]);
            home = startHome();
            // The email is used as the assertion message, so a failure names the row that broke.
            assertEquals(role[0].toString(), role[2], currentFragment(home).getClass());
            StringBuilder expected = new StringBuilder();
            for (Object id : (List<?>) role[3]) expected.append(s((Integer) id)).append(';');
            // The actual labels are joined with ';' and get a trailing ';' so that they match the
            // expected string, which ends every id with one. For example, two entries A and B give
            // "A;B;" on both sides.
            assertEquals(role[0].toString(), expected.toString(), String.join(";", drawerTexts(home)) + ";");
            // Finishing this screen before the next row means each role starts from a fresh
            // HomeActivity.
            home.finish();
        }
    }

    @Test
    public void logInChecksTheFieldsShowsTheRefusalAndReopensHomeForTheRole() {
        openLogin();
        click(R.id.btnLogIn);
        // With both fields empty, only the email error is checked. Email is validated before
        // password.
        assertEquals(s(R.string.validate_empty_email_fields), field(R.id.edtEmail).getError().toString());

        field(R.id.edtEmail).setText("tl@crew.example");
        click(R.id.btnLogIn);
        assertEquals(s(R.string.validate_empty_password_fields), field(R.id.edtPassword).getError().toString());

        field(R.id.edtPassword).setText("wrong");
        click(R.id.btnLogIn);
        waitFor(AppTestBase::alertShown);
        // A wrong password must produce a refusal with some text and leave the session logged out.
        assertFalse(alertMessage().isEmpty());
        assertFalse(new UserSessionImpl().isLogin());
        pressAlert(BUTTON_POSITIVE);

        List<String> logged = new ArrayList<>();
        // This handler collects every message logged through the java.util.logging logger named
        // after OkHttpClient while the correct login runs.
        Handler log = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(log);
        field(R.id.edtPassword).setText("tl123");
        click(R.id.btnLogIn);
        // The test waits for the login to finish before removing the handler, so that the whole
        // request is covered by the check that the password never appears in the log.
        waitFor(() -> new UserSessionImpl().isLogin());
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(log);
        assertFalse("a release build logs no request", String.join("\n", logged).contains("tl123"));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A team leader's successful login starts a fresh HomeActivity that carries this extra.
        // The session then holds the user id returned by the server.
        assertEquals("yes", next.getStringExtra("IS_ADDITIONAL_KEY"));
        assertTrue("a team leader's login closes the old screen", home.isFinishing());
        assertEquals("17", new UserSessionImpl().getLoggedUserData().getUserId());
    }

    @Test
    public void aFailedEligibilityCallOpensTheRolesScreenAsNotEligible() {
        login("tl@crew.example", "tl123");
        // Stopping the server after login makes the next calls fail. The drawer then matches the
        // tl2 row, without the shift and members entries, and logging out still works offline.
        server.stop();
        home = startHome();
        assertTrue(currentFragment(home) instanceof JobListingFragment);
        assertEquals(Arrays.asList(s(R.string.view_jobs), s(R.string.mine_jobs), s(R.string.create_new_job), s(R.string.log_out)), drawerTexts(home));
        drawerEntry(home, s(R.string.log_out));
        pressAlert(BUTTON_POSITIVE);
        assertFalse(new UserSessionImpl().isLogin());
    }

    @Test
    public void aVolunteersLoginOpensTheCalendar() {
        openLogin();
        field(R.id.edtEmail).setText("vol@crew.example");
        field(R.id.edtPassword).setText("vol123");
        click(R.id.btnLogIn);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        HomeActivity next = follow(home);
        // The started activity must end up on the calendar, as a volunteer's home screen does.
        waitFor(() -> currentFragment(next) instanceof VacantGuardsCalenderFragment);
    }

    @Test
    public void forgotPasswordSwitchesModeChecksAndAnswers() {
        openLogin();
        click(R.id.tvForgotPassword);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnForgotPass).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btnLogIn).getVisibility());
        // Forgot mode hides the password card and the login button and shows its own button.
        assertEquals(View.GONE, home.findViewById(R.id.cvPassword).getVisibility());

        click(R.id.btnForgotPass);
        assertEquals(s(R.string.validate_empty_email_fields), field(R.id.edtEmail).getError().toString());

        field(R.id.edtEmail).setText("nobody@crew.example");
        click(R.id.btnForgotPass);
        waitFor(AppTestBase::alertShown);
        // The unknown address's message is kept so that the next wait can tell a new message apart
        // from this one. The screen stays in forgot mode after the alert is dismissed.
        String refusal = alertMessage();
        pressAlert(BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnForgotPass).getVisibility());

        field(R.id.edtEmail).setText("vol@crew.example");
        click(R.id.btnForgotPass);
        waitFor(() -> alertShown() && !alertMessage().equals(refusal));
        pressAlert(BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnLogIn).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btnForgotPass).getVisibility());
        // A successful request returns to login mode and clears the email field.
        assertEquals("", field(R.id.edtEmail).getText().toString());
    }

    @Test
    public void logOutAsksThenShowsTheLoggedOutDrawerAndJobs() {
        login("tl@crew.example", "tl123");
        home = startHome();
        drawerEntry(home, s(R.string.log_out));
        assertEquals(s(R.string.logout_confirmation_text), alertMessage());
        pressAlert(BUTTON_POSITIVE);
        assertFalse(new UserSessionImpl().isLogin());
        assertEquals(Arrays.asList(s(R.string.view_jobs), s(R.string.log_in)), drawerTexts(home));
        waitFor(() -> currentFragment(home) instanceof JobListingFragment);

        login("tl@crew.example", "tl123");
        // The login happens without restarting the screen, and the back arrow then shows the same
        // log-out confirmation as the drawer entry.
        home.findViewById(R.id.imgArrowBack).performClick();
        idle();
        assertEquals(s(R.string.logout_confirmation_text), alertMessage());
    }

    @Test
    public void aSecondBackPressWithinTwoSecondsAsksToExit() throws InterruptedException {
        home = startHome();
        home.onBackPressed();
        idle();
        // The sleep of 2100 ms is longer than two seconds, so the next press counts as a first
        // press again and shows no alert. The press after that falls inside the window and asks to
        // exit.
        Thread.sleep(2100);
        home.onBackPressed();
        idle();
        assertFalse(alertShown());
        home.onBackPressed();
        idle();
        assertEquals(s(R.string.exit_confirmation), alertMessage());
        pressAlert(BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }
}
