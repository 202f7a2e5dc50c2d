/*
 * Drives the shift screens end to end under Robolectric against the replacement server that
 * ShiftTestBase holds: the calendar of vacant shifts, a day's list with its join, leave and
 * waiting-list button, the user's own shifts, and a shift's participants. Each test logs in, opens
 * a screen, then taps rows or changes server.data() and checks both the views and the server's
 * JSON afterwards. Changes to server.data() happen inside synchronized blocks on that object, and
 * some tests hold the lock across taps so that the server does not answer until the block ends.
 * The private helpers at the end read the calendar by reflection and tap a calendar day by its
 * grid position.
 */
package dk.brimerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.utils.CalendarProperties;
import com.google.gson.JsonArray;

import dk.brimerel.ui.home.HomeActivity;
import dk.brimerel.ui.home.VacantGuardsActivity;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

public class ShiftsTest extends ShiftTestBase {

    /**
     * Id of the list on a day's screen; assertButton always reads rows from it, and the My shifts
     * and participants tests pass their own list ids instead.
     */
    private static final int EVENTS = R.id.id_common_recycler_view_event;

    /** Keeps the texts drawn on bitmaps, which is how the calendar marks a day with its count. */
    @Implements(Canvas.class)
    public static class DrawnTexts extends ShadowLegacyCanvas {
        /**
         * Static and only ever appended to, so texts from earlier tests stay in it; callers read
         * just its tail through lastDrawn.
         */
        static final List<String> drawn = new ArrayList<>();

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            // Records the text instead of drawing it, because the tests need the strings the
            // calendar paints on a day, not the pixels.
            drawn.add(text);
        }
    }

    @Test
    @Config(shadows = DrawnTexts.class)
    public void calendarMarksEachDayWithEventsFiltersByLocationAndOpensATappedDay() {
        HomeActivity home = home("vol@crew.example", "vol123", "Ledige vagter");
        CalendarView calendar = home.findViewById(R.id.calendarView);
        // The calendar fills in asynchronously, so the test waits for the six days before it
        // compares them.
        waitFor(() -> eventDays(calendar).size() == 6);
        assertEquals(Arrays.asList(day(-3), day(0), day(1), day(2), day(5), day(9)), eventDays(calendar));
        // The counts follow the order of the days above, so today (day 0) is marked "2" for its
        // two shifts, Billetkontrol and Koncert – bar.
        assertEquals(Arrays.asList("1", "2", "1", "2", "1", "1"), lastDrawn(6));

        pickLocations(home, "Scene A");
        // With only Scene A picked, three days remain and each counts one shift, so today drops
        // from 2 to 1.
        waitFor(() -> eventDays(calendar).size() == 3);
        assertEquals(Arrays.asList(day(0), day(2), day(9)), eventDays(calendar));
        assertEquals(Arrays.asList("1", "1", "1"), lastDrawn(3));
        // The label counts the picked locations, here one; after a reset it reads Lokation again,
        // as the filter test further down checks.
        assertEquals("1-valgte", ((TextView) home.findViewById(R.id.txtJobType)).getText().toString());

        // Only the date travels in the intent, and the day screen is expected to list both of
        // today's shifts even though the calendar counted one under the Scene A filter.
        VacantGuardsActivity shifts = openDay(home, 0);
        assertEquals(day(0), shifts.getIntent().getStringExtra("dates"));
        assertEquals(Arrays.asList("Billetkontrol", "Koncert – bar"), column(shifts, EVENTS, R.id.txtEventTitle));
    }

    @Test
    public void aDayShowsEachButtonByItsFlagsAndJoinsAndUsesTheWaitingList() {
        HomeActivity home = home("new@crew.example", "new123", "Ledige vagter");
        VacantGuardsActivity today = openDay(home, 0);
        // A full shift still shows its row, but its button is disabled and reads Vagten er fuld.
        assertButton(today, "Billetkontrol", "Vagten er fuld", false);
        assertButton(today, "Koncert – bar", "Tilmeld", true);
        click(row(today, EVENTS, "Koncert – bar"), R.id.btnJoinEvent);
        answer("Du er tilmeldt vagten.", DialogInterface.BUTTON_POSITIVE);
        assertTrue(volunteers("311").contains("23"));
        assertButton(today, "Koncert – bar", "Afmeld", true);

        VacantGuardsActivity later = openDay(home, 2);
        assertButton(later, "Backstage-service", "Ikke kvalificeret", false);
        // This shift offers the waiting list instead of a plain join.
        assertButton(later, "Affaldsrunde", "Skriv på venteliste", true);
        click(row(later, EVENTS, "Affaldsrunde"), R.id.btnJoinEvent);
        answer("Du står nu på ventelisten.", DialogInterface.BUTTON_POSITIVE);
        // Joining appends 23 after the 21 already waiting; leaving in the lines below takes it
        // back to ["21"].
        assertEquals("[\"21\",\"23\"]", event("314").get("waitinglist").toString());
        assertButton(later, "Affaldsrunde", "Forlad venteliste", true);
        click(row(later, EVENTS, "Affaldsrunde"), R.id.btnJoinEvent);
        answer("Du er fjernet fra ventelisten.", DialogInterface.BUTTON_POSITIVE);
        assertEquals("[\"21\"]", event("314").get("waitinglist").toString());
    }

    @Test
    public void aDayShowsItsRowsAtOnceAndAButtonOnceTheUserBecomesEligible() throws Exception {
        // An account that logs in but is not yet eligible, so rows show without a join button.
        login("novol@crew.example", "vol123");
        VacantGuardsActivity today = openDay(startHome(), 0);
        List<String> shown = new ArrayList<>();
        // The rows are gathered straight from the RecyclerView to prove they are all shown at
        // once.
        for (View row : rows(today.findViewById(EVENTS))) shown.add(((TextView) row.findViewById(R.id.txtEventTitle)).getText().toString());
        assertEquals(Arrays.asList("Billetkontrol", "Koncert – bar"), shown);
        assertShown(row(today, EVENTS, "Koncert – bar").findViewById(R.id.btnJoinEvent), false);
        synchronized (server.data()) {
            // The fourth user in the server data is the one this test flips to eligible; the
            // refresh must then bring the button out without reopening the screen.
            server.data().getAsJsonArray("users").get(3).getAsJsonObject().addProperty("eligible", true);
        }
        refresh(today.findViewById(R.id.swiperefresh));
        assertButton(today, "Koncert – bar", "Tilmeld", true);
        assertShown(row(today, EVENTS, "Koncert – bar").findViewById(R.id.btnJoinEvent), true);
    }

    /**
     * Leaving a Guld-level shift takes two confirmations; answering no to the second leaves user
     * 21 in event 313's volunteers.
     */
    @Test
    public void leavingAHighLevelShiftAsksASecondTimeAndNoKeepsTheShift() {
        HomeActivity home = home("vol@crew.example", "vol123", "Ledige vagter");
        VacantGuardsActivity shifts = openDay(home, 2);
        assertButton(shifts, "Backstage-service", "Afmeld", true);
        click(row(shifts, EVENTS, "Backstage-service"), R.id.btnJoinEvent);
        answer("Er du sikker på, at du vil afmelde vagten?", DialogInterface.BUTTON_POSITIVE);
        answer("Vagten er på højt niveau (Guld). Vil du stadig melde fra?", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(volunteers("313").contains("21"));
        click(row(shifts, EVENTS, "Backstage-service"), R.id.btnJoinEvent);
        answer("Er du sikker på, at du vil afmelde vagten?", DialogInterface.BUTTON_POSITIVE);
        answer("Vagten er på højt niveau (Guld). Vil du stadig melde fra?", DialogInterface.BUTTON_POSITIVE);
        // A third dialog confirms the leave; only after it is the volunteer gone from the server.
        answer("Du er meldt fra vagten.", DialogInterface.BUTTON_POSITIVE);
        assertFalse(volunteers("313").contains("21"));
        assertButton(shifts, "Backstage-service", "Tilmeld", true);
    }

    @Test
    public void aJoinTheServerRefusesShowsItsMessage() {
        HomeActivity home = home("new@crew.example", "new123", "Ledige vagter");
        VacantGuardsActivity today = openDay(home, 0);
        assertButton(today, "Koncert – bar", "Tilmeld", true);
        synchronized (server.data()) {
            // Lowers the first event's limit to 2 after the screen already offered Tilmeld; it
            // holds 21 and 24, so the server refuses the join.
            server.data().getAsJsonArray("events").get(0).getAsJsonObject().addProperty("allowed_volunteers", "2");
        }
        click(row(today, EVENTS, "Koncert – bar"), R.id.btnJoinEvent);
        answer("Vagten er fuld. Du kan skrive dig på ventelisten.", DialogInterface.BUTTON_POSITIVE);
        // The refused join adds nothing: the list still holds only 21 and 24.
        assertEquals(Arrays.asList("21", "24"), volunteers("311"));
    }

    @Test
    public void aTeamLeaderAddsAShiftToTheCalendarAndSeesItsParticipants() {
        // A team leader may open participants, which the volunteer in the filter test below
        // cannot.
        HomeActivity home = home("tl@crew.example", "tl123", "Ledige vagter");
        VacantGuardsActivity shifts = openDay(home, 0);
        click(row(shifts, EVENTS, "Koncert – bar"), R.id.btnAddToCal);
        // Checks the calendar insert the tap starts: title, place, date and a same-day start and
        // end time.
        assertCalendarInsert(shifts, "Koncert – bar", "Scene A", day(0), "18:00", "23:30");
        click(row(shifts, EVENTS, "Koncert – bar"), R.id.lay_click);
        Activity participants = follow(shifts);
        waitFor(() -> column(participants, R.id.id_common_recycler_view_participants, R.id.txtV_name).size() == 2);
        assertEquals(Arrays.asList("Sofie Lund", "Mette Krogh"), column(participants, R.id.id_common_recycler_view_participants, R.id.txtV_name));
    }

    @Test
    public void aDayKeepsItsLocationFilterOnRefreshAndJoinUntilResetAndHidesParticipantsFromVolunteers() throws Exception {
        HomeActivity home = home("vol@crew.example", "vol123", "Ledige vagter");
        VacantGuardsActivity shifts = openDay(home, 0);
        // The filter picked on the day screen itself, leaving only Billetkontrol today.
        pickLocations(shifts, "Indgang Syd");
        waitFor(() -> column(shifts, EVENTS, R.id.txtEventTitle).size() == 1);
        assertEquals("1-valgte", ((TextView) shifts.findViewById(R.id.txtJobType)).getText().toString());
        synchronized (server.data()) {
            // Removes the second volunteer of the second event, freeing a place so that after the
            // refresh Billetkontrol offers Tilmeld.
            server.data().getAsJsonArray("events").get(1).getAsJsonObject().getAsJsonArray("volunteers").remove(1);
        }
        refresh(shifts.findViewById(R.id.swiperefresh));
        assertButton(shifts, "Billetkontrol", "Tilmeld", true);
        click(row(shifts, EVENTS, "Billetkontrol"), R.id.btnJoinEvent);
        answer("Du er tilmeldt vagten.", DialogInterface.BUTTON_POSITIVE);
        assertButton(shifts, "Billetkontrol", "Afmeld", true);
        // After the refresh and the join the filter still holds, so only the one row is shown.
        assertEquals(Arrays.asList("Billetkontrol"), column(shifts, EVENTS, R.id.txtEventTitle));
        click(row(shifts, EVENTS, "Billetkontrol"), R.id.lay_click);
        // A volunteer's tap on the row starts no participants screen.
        assertNull(shadowOf(shifts).getNextStartedActivity());
        // The reset brings both rows back and the label back to Lokation.
        shifts.findViewById(R.id.layLoadingJob).performClick();
        waitFor(() -> column(shifts, EVENTS, R.id.txtEventTitle).size() == 2);
        assertEquals("Lokation", ((TextView) shifts.findViewById(R.id.txtJobType)).getText().toString());

        // With the server stopped, the next reset must fail; the check is that its progress dialog
        // is gone while the error alert shows.
        server.stop();
        shifts.findViewById(R.id.layLoadingJob).performClick();
        waitFor(AppTestBase::alertShown);
        assertFalse("a failed load hides its progress", ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog.isShowing() && !(dialog instanceof AlertDialog)));
    }

    @Test
    public void myShiftsListFilterLeaveKeepingTheFilterAddToCalendarAndReset() {
        HomeActivity home = home("vol@crew.example", "vol123", "Mine vagter");
        int list = R.id.id_common_recycler_view_myevent;
        waitFor(() -> column(home, list, R.id.txtEventTitle).size() == 3);
        assertEquals(Arrays.asList("Opstilling af scene", "Koncert – bar", "Backstage-service"), column(home, list, R.id.txtEventTitle));
        pickLocations(home, "Scene A");
        waitFor(() -> column(home, list, R.id.txtEventTitle).size() == 2);
        // Koncert – bar is not high level, so one confirmation is enough to leave it.
        click(row(home, list, "Koncert – bar"), R.id.btnJoinEvent);
        answer("Er du sikker på, at du vil afmelde vagten?", DialogInterface.BUTTON_POSITIVE);
        answer("Du er meldt fra vagten.", DialogInterface.BUTTON_POSITIVE);
        assertFalse(volunteers("311").contains("21"));
        waitFor(() -> !column(home, list, R.id.txtEventTitle).contains("Koncert – bar"));
        // The Scene A filter survives the leave, so of the two filtered rows only
        // Backstage-service remains.
        assertEquals(Arrays.asList("Backstage-service"), column(home, list, R.id.txtEventTitle));
        click(row(home, list, "Backstage-service"), R.id.btnAddToCal);
        assertCalendarInsert(home, "Backstage-service", "Scene A", day(2), "16:00", "22:00");
        home.findViewById(R.id.layLoadingJob).performClick();
        // The reset shows two rows, not the original three, because Koncert – bar was left above.
        waitFor(() -> column(home, list, R.id.txtEventTitle).size() == 2);
    }

    @Test
    public void pullingMyShiftsAgainBeforeTheFirstPullIsAnsweredShowsEachShiftOnce() throws Exception {
        HomeActivity home = home("vol@crew.example", "vol123", "Mine vagter");
        int list = R.id.id_common_recycler_view_myevent;
        waitFor(() -> column(home, list, R.id.txtEventTitle).size() == 3);
        synchronized (server.data()) { // the server answers neither pull until both have asked for page 1
            refresh(home.findViewById(R.id.swiperefresh));
            refresh(home.findViewById(R.id.swiperefresh));
        }
        // Both pulls must finish before the list is read, or a late answer could still add rows.
        waitFor(() -> calls().runningCallsCount() == 0);
        // Three titles, each once, although two pulls were answered.
        assertEquals(Arrays.asList("Opstilling af scene", "Koncert – bar", "Backstage-service"), column(home, list, R.id.txtEventTitle));
    }

    @Test
    public void leavingTheCalendarOrMyShiftsBeforeTheirAnswerArrivesKeepsTheAppRunning() throws Exception {
        HomeActivity home = home("vol@crew.example", "vol123", "Ledige vagter");
        CalendarView calendar = home.findViewById(R.id.calendarView);
        waitFor(() -> eventDays(calendar).size() == 6);
        synchronized (server.data()) { // the server answers once the screen is left
            // Both the filtered reload and the switch to My shifts are asked while the lock holds
            // their answers back.
            pickLocations(home, "Scene A");
            drawerEntry(home, "Mine vagter");
        }
        int list = R.id.id_common_recycler_view_myevent;
        // The app must survive the calendar's late answer and still fill My shifts with its three
        // rows.
        waitFor(() -> calls().runningCallsCount() == 0 && column(home, list, R.id.txtEventTitle).size() == 3);

        synchronized (server.data()) {
            server.data().add("users", new JsonArray()); // each answer from now on is an error
            refresh(home.findViewById(R.id.swiperefresh));
            drawerEntry(home, "Ledige vagter");
        }
        // The error from the pull that was left behind still shows as an alert and is dismissed.
        answer("Brugeren findes ikke.", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> calls().runningCallsCount() == 0);
        later();
    }

    @Test
    public void participantsOfMyShiftOpenAContactAndAVolunteersShifts() {
        // The team leader's own shift leads to participants, then to a participant's contact and
        // shifts.
        HomeActivity home = home("tl@crew.example", "tl123", "Mine vagter");
        click(row(home, R.id.id_common_recycler_view_myevent, "Billetkontrol"), R.id.lay_click);
        Activity participants = follow(home);
        int list = R.id.id_common_recycler_view_participants;
        waitFor(() -> column(participants, list, R.id.txtV_name).size() == 2);
        assertEquals(Arrays.asList("Anna Jensen", "Mette Krogh"), column(participants, list, R.id.txtV_name));
        click(row(participants, list, "Mette Krogh"), R.id.layoutContactInfo);
        // The contact dialog shows the participant's phone number.
        assertEquals("+4524344454", ((TextView) latestAlert().findViewById(R.id.txtMobile)).getText().toString());
        latestAlert().findViewById(R.id.txtEmail).performClick();
        // The email tap starts a mailto intent with no address in it.
        assertEquals("mailto:", shadowOf(participants).getNextStartedActivity().getDataString());

        click(row(participants, list, "Mette Krogh"), R.id.txtV_layout);
        Activity theirs = follow(participants);
        assertNull(shadowOf(participants).getNextStartedActivity()); // no dialer: calls go through the contact dialog
        int events = R.id.id_common_recycler_view_myevent;
        waitFor(() -> column(theirs, events, R.id.txtEventTitle).size() == 3);
        assertEquals(Arrays.asList("Billetkontrol", "Koncert – bar", "Nattevagt camping"), column(theirs, events, R.id.txtEventTitle));
        click(row(theirs, events, "Nattevagt camping"), R.id.btnAddToCal);
        // An overnight shift ends on the next day, so its end carries the date, day(2) plus
        // T06:00, while same-day ends give only the time.
        assertCalendarInsert(theirs, "Nattevagt camping", "Campingområdet", day(1), "22:00", day(2) + "T06:00");
        pickLocations(theirs, "Scene A");
        // Filtering the volunteer's shifts to Scene A leaves one row, and that row can still be
        // added to the calendar.
        waitFor(() -> column(theirs, events, R.id.txtEventTitle).size() == 1);
        click(row(theirs, events, "Koncert – bar"), R.id.btnAddToCal);
        assertCalendarInsert(theirs, "Koncert – bar", "Scene A", day(0), "18:00", "23:30");
    }

    /** Waits until the event's row shows the button text, then checks whether it can be pressed. */
    private static void assertButton(Activity shifts, String title, String text, boolean enabled) {
        // The button's text arrives asynchronously, so the test waits for it first and only then
        // checks whether the button can be pressed.
        waitFor(() -> text.equals(((TextView) row(shifts, EVENTS, title).findViewById(R.id.btnJoinEvent)).getText().toString()));
        // The row is looked up again rather than kept from the wait.
        assertEquals(enabled, row(shifts, EVENTS, title).findViewById(R.id.btnJoinEvent).isEnabled());
    }

    /** Pulls the list down: the refresh layout calls its listener as the gesture ends. */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The listener sits in the private mListener field, so the test reaches it by reflection
        // and calls onRefresh directly with no swipe gesture; a renamed field in the library would
        // break this with NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static List<String> lastDrawn(int count) {
        // The newest count texts, in drawing order; with 9 recorded and count 3 it returns entries
        // 6 to 8, and a count larger than the list throws.
        return DrawnTexts.drawn.subList(DrawnTexts.drawn.size() - count, DrawnTexts.drawn.size());
    }

    /**
     * Reads the private calendarProperties by reflection and turns each event day into an ISO date
     * string in the device's zone, the form the tests compare against day(n).
     */
    private static List<String> eventDays(CalendarView calendar) {
        try {
            Field field = CalendarView.class.getDeclaredField("calendarProperties");
            field.setAccessible(true);
            List<String> out = new ArrayList<>();
            for (EventDay day : ((CalendarProperties) field.get(calendar)).getEventDays()) {
                out.add(day.getCalendar().getTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDate().toString());
            }
            return out;
        } catch (ReflectiveOperationException e) {
            // Reflection errors become AssertionError, so the method can be called inside waitFor
            // lambdas without a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps the day in the calendar's month page and follows to that day's shifts. */
    static VacantGuardsActivity openDay(HomeActivity home, int offset) {
        // Offset is in days from today, so 0 is today and 2 the day after tomorrow.
        LocalDate date = LocalDate.now().plusDays(offset);
        View root = home.getWindow().getDecorView();
        // Measures and lays out the window at 1080 by 2300 so the calendar's month pages exist and
        // their cells can be clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2300, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2300);
        for (GridView grid : grids(home.findViewById(R.id.calendarView), new ArrayList<>())) {
            // Position 15 always falls inside the page's own month: the 1st sits in the first row
            // (positions 0 to 6), so cell 15 is at latest day 22 and at earliest day 9; early and
            // late cells may belong to the neighbouring months.
            if (!date(grid, 15).getMonth().equals(date.getMonth())) continue;
            for (int i = 0; i < grid.getCount(); i++) {
                if (date(grid, i).equals(date)) {
                    // The position doubles as the item id.
                    grid.performItemClick(grid, i, i);
                    VacantGuardsActivity shifts = follow(home);
                    // The day is ready once it shows either its no-shifts text or at least one
                    // row.
                    waitFor(() -> shifts.findViewById(R.id.txtNoJobsAvailable).getVisibility() == View.VISIBLE
                            || ((RecyclerView) shifts.findViewById(R.id.id_common_recycler_view_event)).getAdapter().getItemCount() > 0);
                    return shifts;
                }
            }
        }
        // Reached only when no loaded month page holds the date.
        throw new AssertionError("no day " + date);
    }

    private static LocalDate date(GridView grid, int position) {
        // Grid items are Dates, converted in the device's zone to match LocalDate.now().
        return ((Date) grid.getItemAtPosition(position)).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static List<GridView> grids(View view, List<GridView> out) {
        // Collects depth-first into out, so pages come back in view order.
        if (view instanceof GridView) out.add((GridView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) grids(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
