package dk.brimerel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dk.brimerel.ui.home.HomeActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Steps the shift and member tests share: lists, dialogs, the location picker, server state. */
public abstract class ShiftTestBase extends AppTestBase {

    /** Logs in, starts the app, lets its first screen load, then opens the drawer entry. */
    protected HomeActivity home(String email, String password, String entry) {
        login(email, password);
        HomeActivity home = startHome();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        drawerEntry(home, entry);
        return home;
    }

    /** Runs what the screens post for later (progress hidden after a second). */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    protected static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    /** The text of the view with the given id in each row of the list. */
    protected static List<String> column(Activity activity, int listId, int id) {
        later();
        List<String> out = new ArrayList<>();
        for (View row : rows(activity.findViewById(listId))) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    /** The row of the list that shows the given text, once the server's answer shows it. */
    protected static View row(Activity activity, int listId, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            later();
            for (View row : rows((RecyclerView) activity.findViewById(listId))) {
                if (texts(row).contains(text)) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static void click(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    /** Waits for the dialog with the given message, then presses its button. */
    protected static void answer(String message, int button) {
        waitFor(() -> {
            try {
                return alertMessage().equals(message);
            } catch (AssertionError e) {
                return false;
            }
        });
        pressAlert(button);
    }

    /** Opens the location picker from the host, ticks the named locations and returns the choice. */
    protected static void pickLocations(Activity host, String... titles) {
        Intent[] started = new Intent[1];
        Activity[] picker = new Activity[1];
        waitFor(() -> { // until the screen has the locations to offer
            host.findViewById(R.id.layJobType).performClick();
            started[0] = shadowOf(host).peekNextStartedActivity();
            picker[0] = follow(host);
            return !rows(picker[0].findViewById(R.id.id_common_recycler_view)).isEmpty();
        });
        for (String title : titles) click(row(picker[0], R.id.id_common_recycler_view, title), R.id.checkJobType);
        picker[0].findViewById(R.id.txtDone).performClick();
        shadowOf(host).receiveResult(started[0], Activity.RESULT_OK, shadowOf(picker[0]).getResultIntent());
        idle();
    }

    /**
     * The device-calendar insert the activity started last, checked against the event: the end is
     * a time on the event's date, or a date and time ("2026-07-02T06:00") for a shift past midnight.
     */
    protected static void assertCalendarInsert(Activity from, String title, String place, String date, String begin, String end) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, intent.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.getData());
        assertEquals(title, intent.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(place, intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(minutes(date + "T" + begin), intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) / 60000);
        assertEquals(minutes(end.contains("T") ? end : date + "T" + end), intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) / 60000);
    }

    private static long minutes(String dateTime) {
        return LocalDateTime.parse(dateTime).atZone(ZoneId.systemDefault()).toEpochSecond() / 60;
    }

    /** The server's event with the given id. */
    protected JsonObject event(String id) {
        synchronized (server.data()) {
            for (JsonElement e : server.data().getAsJsonArray("events")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().deepCopy();
            }
        }
        throw new AssertionError("no event " + id);
    }

    protected List<String> volunteers(String eventId) {
        List<String> out = new ArrayList<>();
        for (JsonElement row : event(eventId).getAsJsonArray("volunteers")) {
            out.add(row.getAsJsonObject().get("user_id").getAsString());
        }
        return out;
    }

    protected static void assertShown(View view, boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, view.getVisibility());
    }
}
