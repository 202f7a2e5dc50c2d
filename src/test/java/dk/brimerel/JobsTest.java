/*
 * Drives the app's job screens as a user would, under Robolectric against the crew-portal server
 * that AppTestBase starts, and checks both what the screens show and what ends up in the server's
 * JSON data. The small helpers are what the tests share. jobList, titles and row read the list
 * inside the current fragment. pick and pickPhoto answer an activity the screen started, by
 * handing its result back through Robolectric's receiveResult. swipe reveals a row's menu. find
 * and upload read the server's data back, and changes and reads of server.data() hold that
 * object's lock.
 */
package dk.brimerel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.home.ApplyJob;
import dk.brimerel.ui.home.EditJobActivity;
import dk.brimerel.ui.home.HomeActivity;
import dk.brimerel.ui.home.JobDetailActivity;
import dk.brimerel.ui.home.ViewApplicantsActivity;
import dk.brimerel.ui.home.fragments.LoginFragment;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs: browse, own jobs, detail and share, apply, applicants, create and edit, as a user runs them. */
public class JobsTest extends AppTestBase {

    /** The titles of the rows a list shows. */
    private static List<String> titles(RecyclerView list) {
        // Lays out the list through rows() and reads txtJobTitle from each child in layout order,
        // so only rows that are bound count; the 7 expected in the tests is what the first load
        // shows.
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(((TextView) row.findViewById(R.id.txtJobTitle)).getText().toString());
        return out;
    }

    /**
     * Looks the list up afresh in whichever fragment sits in f_common now, so a call made after
     * the drawer switches screens finds the new list rather than the old one.
     */
    private static RecyclerView jobList(HomeActivity home) {
        return currentFragment(home).getView().findViewById(R.id.id_common_recycler_view);
    }

    /** Opens the picker the host started last, ticks the rows with the given texts, and hands its answer back. */
    private static void pick(Activity host, String... picked) {
        // Takes the intent the host started last and removes it from the shadow's queue, so a
        // second pick on the same host needs a new start first.
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity picker;
        try {
            // The picker is built with the very intent the host sent, so it gets the extras the
            // host put there.
            picker = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        for (View row : rows(picker.findViewById(R.id.id_common_recycler_view))) {
            // A row is ticked when any of its texts equals any picked text exactly; pick(home,
            // "Uge 27", "Uge 29") clicks the check box in two rows, and "Bar" does not match
            // "Barchef".
            if (!Collections.disjoint(texts(row), Arrays.asList(picked))) row.findViewById(R.id.checkJobType).performClick();
        }
        // Done sets the picker's result; idle runs whatever the click posted before that result is
        // read.
        picker.findViewById(R.id.txtDone).performClick();
        idle();
        // Robolectric does not return results by itself, so the picker's result code and intent go
        // back to the host's onActivityResult, paired with the intent it started.
        shadowOf(host).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Pulls the list down: SwipeRefreshLayout hands the pull to its listener. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) {
        try {
            // SwipeRefreshLayout has no public way to fire a refresh, and setRefreshing(true)
            // alone does not call the listener, so the private listener is fetched and called
            // directly after the spinner is turned on.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void browseJobsPagesRefreshesAndFilters() {
        HomeActivity home = startHome();
        RecyclerView list = jobList(home);
        // The first load shows seven jobs, in the order the server keeps them.
        waitFor(() -> titles(list).size() == 7);
        assertEquals(Arrays.asList("Cocktailbar", "Affaldssortering", "Opvask", "Barchef", "Oprydning efter festivalen",
                "Kok i crewkøkkenet", "Bartender"), titles(list));

        tap(home, R.id.layJobType);
        // Choosing the type Bar narrows the list to the three bar jobs and shows the type's name
        // in the filter field.
        pick(home, "Bar");
        assertEquals("Bar", text(home, R.id.txtJobType));
        waitFor(() -> titles(list).equals(Arrays.asList("Cocktailbar", "Barchef", "Bartender")));

        tap(home, R.id.layJobWeeks);
        pick(home, "Uge 27", "Uge 29");
        // With two weeks chosen the field shows a count instead of their names, and only two bar
        // jobs fall in those weeks.
        assertEquals("2-valgte", text(home, R.id.txtJobWeek));
        waitFor(() -> titles(list).equals(Arrays.asList("Barchef", "Bartender")));

        // Jobs 42 and 45 are the only two still matching both filters, so removing them under the
        // data lock means the refreshed list, with the filters kept, comes back empty.
        synchronized (server.data()) {
            server.data().getAsJsonArray("jobs").remove(find(server.data(), "jobs", "id", "42"));
            server.data().getAsJsonArray("jobs").remove(find(server.data(), "jobs", "id", "45"));
        }
        pullToRefresh(home.findViewById(R.id.swiperefresh));
        // An empty answer must clear the rows and show the empty-list message instead.
        waitFor(() -> titles(list).isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtNoJobsAvailable).getVisibility());
        assertEquals("Listen er tom!", text(home, R.id.txtNoJobsAvailable));
    }

    /** Waits, running nothing on the main thread, until the app's calls are answered and their answers queued. */
    private static void answersQueued() throws InterruptedException {
        // Polls OkHttp's dispatcher without turning the main looper, so answers arrive and their
        // callbacks wait in the queue unrun; after 15 s it returns without failing.
        for (long end = System.currentTimeMillis() + 15000; calls().runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
    }

    @Test
    public void aPullToRefreshWhileTheNextPageLoadsShowsEachJobOnceInOrder() throws InterruptedException {
        HomeActivity home = startHome();
        RecyclerView list = jobList(home);
        List<String> all = Arrays.asList("Cocktailbar", "Affaldssortering", "Opvask", "Barchef", "Oprydning efter festivalen",
                "Kok i crewkøkkenet", "Bartender");
        // Both the list and the network must be quiet before the race starts, or a late answer
        // from the first load would mix in.
        waitFor(() -> titles(list).size() == 7 && calls().runningCallsCount() == 0);
        // The refresh is answered, but its callback stays queued until the idle below.
        pullToRefresh(home.findViewById(R.id.swiperefresh));
        answersQueued();
        synchronized (server.data()) { // the server answers the next page only once the first is shown
            idle();
            rows(list); // the first page shown, binding its last row asks for the next page
        }
        // The next page's answer now waits in the queue while the second pull is made, so the two
        // loads overlap.
        answersQueued();
        pullToRefresh(home.findViewById(R.id.swiperefresh));
        // Asking for at least 7 rather than exactly 7 lets a duplicated or reordered list reach
        // the equality check below and fail there, instead of timing out.
        waitFor(() -> titles(list).size() >= 7 && calls().runningCallsCount() == 0);
        assertEquals(all, titles(list));
    }

    @Test
    public void aReloadFailingAfterTheListIsLeftDoesNotStopTheApp() {
        // The drawer is opened and the server stopped, so the refresh that follows can only fail.
        HomeActivity home = startHome();
        waitFor(() -> jobList(home).getAdapter().getItemCount() >= 5);
        home.findViewById(R.id.imgToggle).performClick();
        idle();
        server.stop();
        pullToRefresh(home.findViewById(R.id.swiperefresh));
        // The list is left before the failure is delivered; executePendingTransactions commits the
        // switch to the login screen right away, so the failed reload lands after its fragment is
        // gone.
        tapDrawerEntry(home, "Log ind");
        home.getSupportFragmentManager().executePendingTransactions();
        // Delivers the failure; the app must neither crash nor show an error alert over the login
        // screen.
        waitFor(() -> calls().runningCallsCount() == 0);
        idle();
        assertTrue(currentFragment(home) instanceof LoginFragment);
        assertFalse(alertShown());
    }

    /** The row with the given title. */
    private static View row(RecyclerView list, String title) {
        // Matches a row when one of its texts equals the title exactly; the first such row in
        // layout order wins.
        for (View row : rows(list)) if (texts(row).contains(title)) return row;
        throw new AssertionError("no row " + title);
    }

    /** Swipes the row to the left, as a user reveals its menu, and tells whether the menu shows. */
    /** As team leader 17: Mine jobs, swipe the Bartender row, tap the menu action, follow it. */
    private <T extends Activity> T bartenderMenuAction(int action) {
        // Team leader 17 owns four jobs, Bartender among them; whether the swipe opened the menu
        // is not checked here, so the click goes to the action view either way.
        login("tl@crew.example", "tl123");
        HomeActivity home = startHome();
        drawerEntry(home, "Mine jobs");
        waitFor(() -> titles(jobList(home)).size() == 4);
        View bartender = row(jobList(home), "Bartender");
        swipe(bartender);
        bartender.findViewById(action).performClick();
        // Builds whatever activity the action started, so callers get the edit screen or the
        // applicants screen according to the action id passed.
        return follow(home);
    }

    private static boolean swipe(View row) {
        // Every event shares one down time and event time, so the gesture carries no speed, only
        // distance.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at x 1000, moves to 600 and then to 100, and lifts at 100, all at y
        // 40, which is a 900-pixel drag to the left.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 40, 0));
        }
        idle();
        // The menu is revealed when the parent of txtEdit, the container of the row's actions,
        // becomes visible.
        return ((View) row.findViewById(R.id.txtEdit).getParent()).getVisibility() == View.VISIBLE;
    }

    @Test
    public void mineJobsOfferEditApplicantsAndDelete() {
        login("tl@crew.example", "tl123");
        HomeActivity home = startHome();
        waitFor(() -> titles(jobList(home)).size() == 7);
        // On the list of all jobs, even when logged in, a swipe must not reveal the owner's menu.
        assertFalse(swipe(row(jobList(home), "Cocktailbar")));

        drawerEntry(home, "Mine jobs");
        RecyclerView list = jobList(home);
        // The drawer entry swaps in the list of the user's own jobs, so jobList is called again to
        // get that list.
        waitFor(() -> titles(list).equals(Arrays.asList("Barchef", "Oprydning efter festivalen", "Kok i crewkøkkenet", "Bartender")));

        View bartender = row(list, "Bartender");
        assertTrue(swipe(bartender));
        bartender.findViewById(R.id.txtApplicants).performClick();
        Intent applicants = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewApplicantsActivity.class.getName(), applicants.getComponent().getClassName());
        // The applicants screen is started with "17" under jobParticular and the Bartender job's
        // id, 42, under JOB_ID.
        assertEquals("17", applicants.getSerializableExtra("jobParticular"));
        assertEquals("42", applicants.getSerializableExtra("JOB_ID"));

        View kok = row(list, "Kok i crewkøkkenet");
        assertTrue(swipe(kok));
        kok.findViewById(R.id.txtEdit).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditJobActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the whole Job object under jobParticular, not just its id.
        assertEquals("43", ((JobListingData.Job) edit.getSerializableExtra("jobParticular")).getId());

        View barchef = row(list, "Barchef");
        assertTrue(swipe(barchef));
        barchef.findViewById(R.id.txtDelete).performClick();
        assertEquals("Er du sikker på, at du vil slette dette job?", alertMessage());
        // Confirming sends the delete; the list reloads to three rows, and no job in the server's
        // data carries the title any longer.
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> titles(list).size() == 3);
        assertEquals(Arrays.asList("Oprydning efter festivalen", "Kok i crewkøkkenet", "Bartender"), titles(list));
        assertFalse(server.data().toString().contains("Barchef"));
    }

    @Test
    public void jobDetailShowsTheJobZoomsSharesAndOffersTheOwnerItsActions() {
        // Android grants the manifest's INTERNET permission at install; the Facebook share checks it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        login("tl@crew.example", "tl123");
        HomeActivity home = startHome();
        waitFor(() -> titles(jobList(home)).size() == 7);
        row(jobList(home), "Kok i crewkøkkenet").performClick();
        JobDetailActivity detail = follow(home);
        List<String> shown = new ArrayList<>();
        // Texts are trimmed because the detail screen may pad them with spaces or line breaks.
        for (String text : texts(detail.findViewById(android.R.id.content))) shown.add(text.trim());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Kok i crewkøkkenet", "Team Nord", "Foreningen Crew Nord",
                "Køkken", "Uge 28", "24", "06/07/2026", "12/07/2026", "Madlavning til crewet.", "Hygiejnebevis", "Ansøgere")));
        // Fails if any text still holds an HTML tag; (?s) lets the pattern cross line breaks, and
        // a '<' followed by a letter or '/' and then a '>' matches tags such as <p> or </b>.
        assertFalse(shown.toString(), shown.toString().matches("(?s).*<[a-zA-Z/][^>]*>.*"));
        assertEquals("Madlavning til crewet.", ((TextView) detail.findViewById(R.id.mTxtSubTitle)).getText().toString().trim());

        // Tapping the image opens a dialog holding the zoomable view, which its close button
        // dismisses.
        detail.findViewById(R.id.imgJobDetail).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.myZoomageView) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgClose).performClick();

        detail.findViewById(R.id.imgShare).performClick();
        idle();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), share.getComponent().getClassName());
        // The shared link is read from the Facebook share intent's method arguments, and it ends
        // in the job's id, 43.
        assertEquals("https://www.jobboard.example/Crew/jobdetails/43",
                share.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link"));

        detail.findViewById(R.id.btnViewApplicants).performClick();
        assertEquals("43", shadowOf(detail).getNextStartedActivity().getSerializableExtra("JOB_ID"));
        detail.findViewById(R.id.imgEdit).performClick();
        assertEquals(EditJobActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.imgDelete).performClick();
        // Confirming the delete removes the job on the server and closes the detail screen.
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(detail::isFinishing);
        assertFalse(server.data().toString().contains("Kok i crewkøkkenet"));

        // The owner's toolbar, laid out: back arrow, title, edit and delete side by side; a tap on
        // the arrow closes the screen.
        JobDetailActivity again = Robolectric.buildActivity(JobDetailActivity.class, detail.getIntent()).setup().get();
        View back = again.findViewById(R.id.imgArrowBack);
        // Layout happens only as the looper runs, so widths stay 0 until then.
        waitFor(() -> back.getWidth() > 0);
        View[] toolbar = {back, again.findViewById(R.id.txtTitle), again.findViewById(R.id.imgEdit), again.findViewById(R.id.imgDelete)};
        // Each view must have width and start at or to the right of the previous view's right
        // edge, so the four lie left to right without overlapping.
        for (int i = 1; i < toolbar.length; i++) {
            assertTrue(toolbar[i].getWidth() > 0 && toolbar[i - 1].getRight() <= toolbar[i].getLeft());
        }
        // A real touch is used instead of performClick, so a view lying over the arrow would catch
        // the tap and the screen would stay open.
        tapAt(again, back);
        assertTrue(again.isFinishing());
    }

    /** Taps the screen at the middle of the view, as a finger does: the touch goes to what lies on top there. */
    private static void tapAt(Activity activity, View view) {
        // Window coordinates are used because the touch is given to the decor view; a 48 by 48
        // view at (0, 100) is touched at (24, 124).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // The decor view's own hit testing picks the target, and the finger lifts 50 ms after
        // going down, a short tap.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The phone's gallery: the file behind a picked image's content URI is in its data column. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Taps the photo card, which opens the image picker, and answers it with a PNG from the gallery. */
    private static byte[] pickPhoto(Activity host, View card) throws IOException {
        card.performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The image is copied from the app's own drawable, by a path relative to the module's
        // working directory, into a temp file deleted when the JVM exits.
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        Files.copy(Paths.get("src/main/res/drawable/image.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Registers Gallery under the authority "gallery", so the picked URI below resolves to it.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // The URI's path is the file's path, so Gallery's data column leads back to the temp file.
        Uri picked = Uri.parse("content://gallery" + photo.getPath());
        // Lets openInputStream on the URI read the same file, for code that reads the stream
        // rather than the path.
        shadowOf(host.getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
        // Answers the picker with RESULT_OK and the URI, as a gallery app hands back its choice.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        assertTrue(((ImageView) host.findViewById(R.id.imgUser)).getDrawable() instanceof BitmapDrawable);
        // The bytes are returned so the caller can compare them with what the server stored.
        return Files.readAllBytes(photo.toPath());
    }

    private static JsonObject find(JsonObject data, String list, String field, String value) {
        // Returns the first element of the named array whose field, read as a string, equals
        // value, or null when none does.
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (value.equals(element.getAsJsonObject().get(field).getAsString())) return element.getAsJsonObject();
        }
        return null;
    }

    /** The bytes of the image the server keeps for a job or an applicant. */
    private byte[] upload(JsonObject item) {
        // The item's image field is a key into the server's uploads object, whose value is the
        // file's bytes in Base64.
        return Base64.getDecoder().decode(server.data().getAsJsonObject("uploads").get(item.get("image").getAsString()).getAsString());
    }

    /** Taps the button, as Butterknife's debounced listener takes it, and returns the errors the fields show. */
    private static List<CharSequence> tap(Activity activity, int button, int... fields) {
        // idle runs what the click posted, so the validation has run before the errors are read.
        activity.findViewById(button).performClick();
        idle();
        List<CharSequence> errors = new ArrayList<>();
        // One entry per field, in the order given, null where the field shows no error.
        for (int field : fields) errors.add(((EditText) activity.findViewById(field)).getError());
        return errors;
    }

    @Test
    public void applyChecksTheFieldsInOrderAndSendsWithAndWithoutPhoto() throws IOException {
        HomeActivity home = startHome();
        waitFor(() -> titles(jobList(home)).size() == 7);
        row(jobList(home), "Opvask").performClick();
        JobDetailActivity detail = follow(home);
        // The detail screen's apply button starts the application form, which follow builds.
        tap(detail, R.id.btnApplyJob);
        ApplyJob apply = follow(detail);
        int[] fields = {R.id.edtName, R.id.edtMobile, R.id.edtEmail, R.id.edtMessage};

        // Only the first empty field is flagged; each later tap, after the previous field is
        // filled, reveals the next check.
        assertEquals(Arrays.asList("Indtast dit navn", null, null, null), tap(apply, R.id.btnApplyJob, fields));
        ((EditText) apply.findViewById(R.id.edtName)).setText("Anna Holm");
        assertEquals("Indtast dit mobilnummer", tap(apply, R.id.btnApplyJob, fields).get(1));
        ((EditText) apply.findViewById(R.id.edtMobile)).setText("+4512345678");
        ((EditText) apply.findViewById(R.id.edtEmail)).setText("anna@");
        // A partial address such as "anna@" is refused by the email check, not just an empty
        // field.
        assertEquals("Indtast en gyldig email", tap(apply, R.id.btnApplyJob, fields).get(2));
        ((EditText) apply.findViewById(R.id.edtEmail)).setText("anna@crew.example");
        assertEquals("Skriv en besked", tap(apply, R.id.btnApplyJob, fields).get(3));
        ((EditText) apply.findViewById(R.id.edtMessage)).setText("Jeg tager gerne opvasken.");
        byte[] photo = pickPhoto(apply, apply.findViewById(R.id.cv_pic_image));
        tap(apply, R.id.btnApplyJob);
        // Sending closes the form and starts the home screen.
        waitFor(apply::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        synchronized (server.data()) {
            JsonObject sent = find(server.data(), "applicants", "name", "Anna Holm");
            // The application is stored against Opvask's job id, 46, with exactly the fields typed
            // and the picked photo's bytes.
            assertEquals("46", sent.get("job_id").getAsString());
            assertEquals("anna@crew.example", sent.get("email").getAsString());
            assertEquals("+4512345678", sent.get("phonenumber").getAsString());
            assertEquals("Jeg tager gerne opvasken.", sent.get("message").getAsString());
            assertArrayEquals(photo, upload(sent));
        }

        // A second application from the same detail screen, this time without picking a photo.
        tap(detail, R.id.btnApplyJob);
        ApplyJob again = follow(detail);
        ((EditText) again.findViewById(R.id.edtName)).setText("Ole Krag");
        ((EditText) again.findViewById(R.id.edtMobile)).setText("+4511223344");
        ((EditText) again.findViewById(R.id.edtEmail)).setText("ole@crew.example");
        ((EditText) again.findViewById(R.id.edtMessage)).setText("Uden billede.");
        tap(again, R.id.btnApplyJob);
        waitFor(again::isFinishing);
        synchronized (server.data()) {
            // Without a photo the server records an empty image key.
            assertEquals("", find(server.data(), "applicants", "name", "Ole Krag").get("image").getAsString());
        }
    }

    private static View applicant(RecyclerView list, String name) {
        // Matches on a part of the name view's text, so the name can sit inside a longer text.
        for (View row : rows(list)) if (((TextView) row.findViewById(R.id.tvName)).getText().toString().contains(name)) return row;
        throw new AssertionError("no applicant " + name);
    }

    @Test
    public void applicantsListSearchMailZoomSelectDeleteRefreshAndClose() {
        // The Bartender job, 42, starts with two applicants.
        ViewApplicantsActivity screen = bartenderMenuAction(R.id.txtApplicants);
        RecyclerView list = screen.findViewById(R.id.common_recycler_view_id);
        waitFor(() -> rows(list).size() == 2);

        EditText search = screen.findViewById(R.id.etSearch);
        // The search narrows the list without matching case: "lise" finds Lise Dahl.
        search.setText("lise");
        waitFor(() -> rows(list).size() == 1);
        assertTrue(texts(rows(list).get(0)).toString().contains("Lise Dahl"));
        search.setText("");
        waitFor(() -> rows(list).size() == 2);

        applicant(list, "Bo Nielsen").findViewById(R.id.imgEmail).performClick();
        // The mail screen is started wrapped in a chooser, so the send intent is read from its
        // EXTRA_INTENT.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("bo@crew.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        screen.findViewById(R.id.btnDeleteApplicants).performClick();
        // Deleting with nothing ticked only warns and sends nothing.
        assertEquals("Vælg mindst én ansøger at slette.", alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);

        synchronized (server.data()) {
            // A copy of applicant 90 with the id 92 is added to job 42; it shows up as Peter Sand
            // after the refresh below.
            JsonObject added = find(server.data(), "applicants", "id", "90").deepCopy();
            added.addProperty("id", "92");
            added.addProperty("job_id", "42");
            server.data().getAsJsonArray("applicants").add(added);
        }
        pullToRefresh(screen.findViewById(R.id.common_swipe_refresh_layout_id));
        waitFor(() -> rows(list).size() == 3);
        applicant(list, "Peter Sand").findViewById(R.id.imgProduct).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.myZoomageView) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgClose).performClick();

        // Ticking Bo Nielsen and deleting removes applicant 88 from the server.
        applicant(list, "Bo Nielsen").findViewById(R.id.checkDelete).performClick();
        screen.findViewById(R.id.btnDeleteApplicants).performClick();
        waitFor(() -> rows(list).size() == 2);
        assertEquals(null, find(server.data(), "applicants", "id", "88"));

        // Select all followed by unticking Lise Dahl leaves only the copy 92 to delete, so Lise
        // stays.
        screen.findViewById(R.id.checkDeleteAll).performClick();
        applicant(list, "Lise Dahl").findViewById(R.id.checkDelete).performClick();
        screen.findViewById(R.id.btnDeleteApplicants).performClick();
        waitFor(() -> rows(list).size() == 1);
        assertEquals(null, find(server.data(), "applicants", "id", "92"));

        // After a delete the select-all box is cleared again.
        assertFalse(((CheckBox) screen.findViewById(R.id.checkDeleteAll)).isChecked());
        applicant(list, "Lise Dahl").findViewById(R.id.checkDelete).performClick();
        screen.findViewById(R.id.btnDeleteApplicants).performClick();
        // Deleting the last applicant empties the list and shows an alert; confirming it closes
        // the screen.
        waitFor(() -> rows(list).isEmpty() && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("Der er ingen ansøgere til dette job.", alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals(null, find(server.data(), "applicants", "id", "89"));

        // 14 applications, more than the screen shows: a tick survives scrolling, select all reaches every row.
        synchronized (server.data()) {
            // Adds 14 copies with the ids 100 to 113, all for job 42, under the data lock.
            for (int i = 0; i < 14; i++) {
                JsonObject added = find(server.data(), "applicants", "id", "90").deepCopy();
                added.addProperty("id", String.valueOf(100 + i));
                added.addProperty("job_id", "42");
                server.data().getAsJsonArray("applicants").add(added);
            }
        }
        ViewApplicantsActivity longer = Robolectric.buildActivity(ViewApplicantsActivity.class, screen.getIntent()).setup().get();
        RecyclerView shown = longer.findViewById(R.id.common_recycler_view_id);
        waitFor(() -> shown.getChildCount() > 0);
        // Fewer than 14 bound rows shows that the list does not fit on the screen.
        assertTrue(shown.getChildCount() < 14);
        // Ticks the first row, scrolls to the last and ticks it, then scrolls back, so the first
        // row's view has been recycled before its tick is checked.
        shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkDelete).performClick();
        shown.scrollToPosition(13);
        waitFor(() -> shown.findViewHolderForAdapterPosition(13) != null);
        shown.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.checkDelete).performClick();
        shown.scrollToPosition(0);
        waitFor(() -> shown.findViewHolderForAdapterPosition(0) != null);
        assertTrue(((CheckBox) shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkDelete)).isChecked());
        longer.findViewById(R.id.btnDeleteApplicants).performClick();
        // Only 100 and 113 are deleted, which leaves the 12 in between.
        waitFor(() -> find(server.data(), "applicants", "id", "100") == null && shown.getAdapter().getItemCount() == 12);
        assertEquals(null, find(server.data(), "applicants", "id", "113"));

        // Select all must also cover rows never bound, until no applicant of job 42 is left on the
        // server.
        longer.findViewById(R.id.checkDeleteAll).performClick();
        longer.findViewById(R.id.btnDeleteApplicants).performClick();
        waitFor(() -> !server.data().toString().contains("\"job_id\":\"42\""));
    }

    /** Waits until the screen's progress dialog (its first load) is gone. */
    private static void waitLoaded() {
        // The latest dialog is the progress dialog of the first load, so this assumes no other
        // dialog has been shown since.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps a date field and picks the date in the date picker it opens. */
    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is 1-based, as written in the tests, while DatePicker counts from 0, so July, 7,
        // becomes 6.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> weeks(JsonObject job) {
        List<String> out = new ArrayList<>();
        // Returns the workweek ids the server stores for the job, not their labels.
        for (JsonElement week : job.getAsJsonArray("workweeks")) out.add(week.getAsJsonObject().get("job_weeks").getAsString());
        return out;
    }

    @Test
    public void createJobChecksTheFormAndSavesWhatWasEntered() throws IOException {
        login("tl@crew.example", "tl123");
        HomeActivity home = startHome();
        drawerEntry(home, "Opret nyt job");
        waitLoaded();
        // An empty title is shown as an error on its field; the later missing choices are shown as
        // alerts, one per tap, in the order type, weeks, demands.
        tap(home, R.id.btnCreate);
        assertEquals("Indtast en jobtitel", ((EditText) home.findViewById(R.id.edtJobTitle)).getError());
        ((EditText) home.findViewById(R.id.edtJobTitle)).setText("Barback");
        tap(home, R.id.btnCreate);
        assertEquals("Vælg en jobtype", alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        tap(home, R.id.txtJobType);
        pick(home, "Køkken");
        tap(home, R.id.btnCreate);
        assertEquals("Vælg mindst én arbejdsuge", alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        tap(home, R.id.txtJobWeek);
        pick(home, "Uge 27", "Uge 29");
        // Chosen weeks are shown by name, joined with ", ".
        assertEquals("Uge 27, Uge 29", text(home, R.id.txtJobWeek));
        tap(home, R.id.btnCreate);
        assertEquals("Udfyld krav", alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);

        ((EditText) home.findViewById(R.id.edtKrav)).setText("Ren straffeattest");
        ((EditText) home.findViewById(R.id.edttimer)).setText("15");
        ((EditText) home.findViewById(R.id.edtDescription)).setText("Hjælp bag baren.");
        ((EditText) home.findViewById(R.id.edtJobHold)).setText("Team Køkken");
        home.findViewById(R.id.radioBtnDraft).performClick();
        pickDate(home.findViewById(R.id.txtStartDate), 2026, 7, 1);
        pickDate(home.findViewById(R.id.txtEndDate), 2026, 7, 20);
        byte[] photo = pickPhoto(home, home.findViewById(R.id.cv_pic_image));
        tap(home, R.id.btnCreate);
        waitFor(AppTestBase::alertShown);
        assertEquals("Jobbet er oprettet.", alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);

        synchronized (server.data()) {
            JsonObject job = find(server.data(), "jobs", "title", "Barback");
            assertEquals("Draft", job.get("status").getAsString());
            // The server stores ids instead of labels: Køkken is sent as 4, and Uge 27 and Uge 29
            // as 2 and 6.
            assertEquals("4", job.get("jobtype").getAsString());
            assertEquals(Arrays.asList("2", "6"), weeks(job));
            assertEquals("15", job.get("hours").getAsString());
            assertEquals("Hjælp bag baren.", job.get("description").getAsString());
            // Dates shown on the form are sent as year-month-day.
            assertEquals("2026-07-01", job.get("startdate").getAsString());
            assertEquals("2026-07-20", job.get("enddate").getAsString());
            assertEquals("Ren straffeattest", job.get("demands").getAsString());
            assertEquals("Team Køkken", job.get("team_name").getAsString());
            // Team leader 17 and organisation 3 were never typed into the form; they belong to the
            // logged-in user.
            assertEquals("17", job.get("team_leader").getAsString());
            assertEquals("3", job.get("organisation_id").getAsString());
            assertArrayEquals(photo, upload(job));
        }
        HomeActivity again = follow(home);
        // The new job makes eight, shown first, its weeks joined with a line break.
        waitFor(() -> currentFragment(again) != null && titles(jobList(again)).size() == 8);
        assertTrue(texts(rows(jobList(again)).get(0)).containsAll(Arrays.asList("Barback", "Køkken", "Uge 27\nUge 29")));
    }

    @Test
    public void editJobOpensFilledAndSavesTheChanges() throws IOException {
        EditJobActivity edit = bartenderMenuAction(R.id.txtEdit);
        waitLoaded();
        // The form opens with the Bartender job's values, its dates shown as day/month/year.
        assertEquals(Arrays.asList("Bartender", "Bar", "Uge 27, Uge 28", "29/06/2026", "12/07/2026", "20", "18+", "Team Nord"),
                Arrays.asList(text(edit, R.id.edtJobTitle), text(edit, R.id.txtJobType), text(edit, R.id.txtJobWeek),
                        text(edit, R.id.txtStartDate), text(edit, R.id.txtEndDate), text(edit, R.id.edttimer), text(edit, R.id.edtKrav),
                        text(edit, R.id.edtJobHold)));
        assertTrue(((RadioButton) edit.findViewById(R.id.radioBtnActive)).isChecked());

        ((EditText) edit.findViewById(R.id.edtJobTitle)).setText("");
        assertEquals("Indtast en jobtitel", tap(edit, R.id.btnCreate, R.id.edtJobTitle).get(0));
        ((EditText) edit.findViewById(R.id.edtJobTitle)).setText("Bartender og barback");
        edit.findViewById(R.id.radioBtnDeactive).performClick();
        tap(edit, R.id.txtJobWeek);
        // The picker toggles: Uge 27 was already ticked, so picking 27 and 29 clears 27 and adds
        // 29, leaving Uge 28 and Uge 29.
        pick(edit, "Uge 27", "Uge 29");
        assertEquals("Uge 28, Uge 29", text(edit, R.id.txtJobWeek));
        pickDate(edit.findViewById(R.id.txtStartDate), 2026, 7, 1);
        byte[] photo = pickPhoto(edit, edit.findViewById(R.id.cv_pic_image));
        tap(edit, R.id.btnCreate);
        waitFor(AppTestBase::alertShown);
        assertEquals("Jobbet er gemt.", alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());

        synchronized (server.data()) {
            JsonObject job = find(server.data(), "jobs", "id", "42");
            assertEquals("Bartender og barback", job.get("title").getAsString());
            assertEquals("Deactive", job.get("status").getAsString());
            // Uge 28 and Uge 29 are stored as 5 and 6; the end date stays as it was, since only
            // the start was changed.
            assertEquals(Arrays.asList("5", "6"), weeks(job));
            assertEquals("2026-07-01", job.get("startdate").getAsString());
            assertEquals("2026-07-12", job.get("enddate").getAsString());
            assertArrayEquals(photo, upload(job));
        }
        HomeActivity again = follow(edit);
        // Saving closes the edit screen and starts the home screen, where the renamed job shows.
        waitFor(() -> currentFragment(again) != null && titles(jobList(again)).size() == 7);
        assertTrue(titles(jobList(again)).contains("Bartender og barback"));
    }

    @Test
    public void editJobSendsTheOrganisationItIsGiven() {
        ResponseHandler[] answer = new ResponseHandler[1];
        // The service is called directly, with no one logged in, passing "5" among its arguments;
        // the server must then store 5 as the job's organisation.
        new JobListingServicesImpl().editJob(handler -> answer[0] = handler, new ArrayList<>(Arrays.asList("2", "5")), "Bartender",
                "Active", "3", "20", "Bar", "2026-06-29", "2026-07-12", "17", "5", "Team Nord", "18+", "42", null);
        waitFor(() -> answer[0] != null);
        assertTrue(answer[0].getMessage(), answer[0].isExecuted());
        assertEquals("5", find(server.data(), "jobs", "id", "42").get("organisation_id").getAsString());
    }
}
