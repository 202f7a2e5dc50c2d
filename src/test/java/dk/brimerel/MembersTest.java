/*
 * Drives the members list as a team leader against the test server, through Robolectric. It checks
 * the listed names and which contact buttons each row shows, and that the contact dialog starts a
 * dial or mail intent. It then opens a member's shifts screen, filters it by location and checks
 * the calendar insert, and checks that a failed reload leaves the list empty. The second test
 * leaves the members screen while its load is failing and checks that the app still reaches the
 * job listing.
 */
package dk.brimerel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import dk.brimerel.ui.home.HomeActivity;
import dk.brimerel.ui.home.fragments.JobListingFragment;

import java.util.Arrays;

import org.junit.Test;

public class MembersTest extends ShiftTestBase {

    /**
     * Ids of the two recycler views that column and row read: the members list and the shifts
     * list.
     */
    private static final int MEMBERS = R.id.id_common_recycler_members;
    private static final int EVENTS = R.id.id_common_recycler_view_myevent;

    @Test
    public void aTeamLeadersMembersShowTheirContactsAndOpenAMembersShifts() {
        HomeActivity home = home("tl@crew.example", "tl123", "Medlemmer");
        // The list is bound only after the server answers, so the test waits for all five names
        // before comparing their order.
        waitFor(() -> column(home, MEMBERS, R.id.txtV_name).size() == 5);
        assertEquals(Arrays.asList("Sofie Lund", "Mette Krogh", "Jonas Berg", "Ida Holm", "Ole Dam"), column(home, MEMBERS, R.id.txtV_name));
        // assertShown expects GONE for a hidden button, so a button that is merely INVISIBLE would
        // fail these checks.
        assertShown(row(home, MEMBERS, "Jonas Berg").findViewById(R.id.txtV_callBtn), false);
        assertShown(row(home, MEMBERS, "Jonas Berg").findViewById(R.id.txtV_mailBtn), true);
        assertShown(row(home, MEMBERS, "Ole Dam").findViewById(R.id.txtV_mailBtn), false);

        click(row(home, MEMBERS, "Sofie Lund"), R.id.layoutContactInfo);
        latestAlert().findViewById(R.id.txtMobile).performClick();
        // getNextStartedActivity takes the started intent off the queue, so the mail check below
        // reads the next intent and not this one.
        assertEquals("tel:+4520304050", shadowOf(home).getNextStartedActivity().getDataString());
        click(row(home, MEMBERS, "Sofie Lund"), R.id.layoutContactInfo);
        latestAlert().findViewById(R.id.txtEmail).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"vol@crew.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        click(row(home, MEMBERS, "Sofie Lund"), R.id.txtV_layout);
        // The row tap starts the shifts activity, and follow gives it back so its extras and list
        // can be read.
        Activity shifts = follow(home);
        assertEquals("100300", shifts.getIntent().getStringExtra("evId"));
        waitFor(() -> column(shifts, EVENTS, R.id.txtEventTitle).size() == 3);
        assertEquals(Arrays.asList("Opstilling af scene", "Koncert – bar", "Backstage-service"), column(shifts, EVENTS, R.id.txtEventTitle));
        synchronized (server.data()) { // a shift without a date: its row shows none, and adds nothing to the calendar
            server.data().getAsJsonArray("events").get(0).getAsJsonObject().remove("date");
        }
        // The location pick makes the screen load its shifts again, so the dateless event reaches
        // the list only from here on.
        pickLocations(shifts, "Scene A");
        waitFor(() -> column(shifts, EVENTS, R.id.txtEventTitle).size() == 2);
        assertEquals(Arrays.asList("Koncert – bar", "Backstage-service"), column(shifts, EVENTS, R.id.txtEventTitle));
        assertEquals("", column(shifts, EVENTS, R.id.txtEventDate).get(0));
        // No intent is started for the dateless row, so null here shows the tap did nothing.
        click(row(shifts, EVENTS, "Koncert – bar"), R.id.btnAddToCal);
        assertNull(shadowOf(shifts).getNextStartedActivity());
        click(row(shifts, EVENTS, "Backstage-service"), R.id.btnAddToCal);
        // day(2) is the date two days after today, so the shift runs from 16:00 to 22:00 on that
        // day, compared to the minute.
        assertCalendarInsert(shifts, "Backstage-service", "Scene A", day(2), "16:00", "22:00");

        // With the server stopped, the next reload fails and shows an alert.
        server.stop();
        pickLocations(shifts, "Scene A");
        waitFor(AppTestBase::alertShown);
        // Lets the posted delayed steps run before the rows are counted.
        later();
        assertEquals("a failed reload shows no rows of the old list", 0, ((RecyclerView) shifts.findViewById(EVENTS)).getChildCount());
    }

    @Test
    public void aLoadFailingAfterMembersAreLeftDoesNotStopTheApp() {
        HomeActivity home = home("tl@crew.example", "tl123", "Medlemmer");
        // Waits until the first load's HTTP calls are done, so stopping the server only affects
        // the loads that come after.
        waitFor(() -> calls().runningCallsCount() == 0);
        home.findViewById(R.id.imgToggle).performClick();
        idle();
        server.stop();
        // executePendingTransactions commits each fragment switch at once, so the members screen
        // is replaced while its load is still failing.
        tapDrawerEntry(home, "Medlemmer");
        home.getSupportFragmentManager().executePendingTransactions();
        tapDrawerEntry(home, "Se jobs");
        home.getSupportFragmentManager().executePendingTransactions();
        // The failed call finishes and idle runs its callbacks after the members fragment is gone;
        // reaching the assertion shows that nothing threw.
        waitFor(() -> calls().runningCallsCount() == 0);
        idle();
        assertTrue(currentFragment(home) instanceof JobListingFragment);
    }
}
