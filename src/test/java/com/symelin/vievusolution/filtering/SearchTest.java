/*
 * Drives the search screens the way a signed-in officer would. openSearch taps a main menu row and
 * builds the FilterActivity it starts; tab, pickFirst and typeAndAdd then add constraints, and
 * rows reads them back from the constraints panel. search presses the Search menu item and
 * captures the intent for FilterResultsActivity, and query flattens that intent's "query_params"
 * bundle into a map that is compared with map(...). results builds the results screen and waits
 * for a given row count, then ids reduces those rows to a sorted set of ids. Every activity built
 * goes into controllers so that closeScreens can tear it down, and idle runs posted main-looper
 * work between taps.
 */
package com.symelin.vievusolution.filtering;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.symelin.vievusolution.MainActivity;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.SignIn;
import com.symelin.vievusolution.adapter.MainMenuAdapter;
import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.details.cases.CaseDetailsActivity;
import com.symelin.vievusolution.details.files.FileDetailsActivity;
import com.symelin.vievusolution.ui.SearchConstraintsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video and case search from the main menu: constraints, the query sent, results from the portal stand-in, paging. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Every controller that build makes, in creation order. JUnit creates a new instance for each
     * test, so index 0 is the first screen built in the current test and size() - 1 is the latest.
     * Both indices are used to recreate screens, and closeScreens destroys each entry.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void closeScreens() {
        // The ping test sets both proxy properties but clears only the host itself. Clearing both
        // here keeps the proxy port from reaching later tests.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // Builders and their fragments are shared between screens (FilterBundle's cache), as after Back in the app.
        // (No stop: Robolectric keeps the one NetworkReceiver of all screens as one registration.)
        for (ActivityController<?> controller : controllers) {
            controller.pause().destroy();
        }
    }

    private <A extends Activity> A build(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before the test touches them.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as officer and taps the main menu row with this caption. */
    private FilterActivity openSearch(int caption) throws Exception {
        MainActivity main = SignIn.officer();
        ListView menu = main.findViewById(android.R.id.list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // getTitle is compared with == against the caption's int string id. Every matching row
            // is clicked, but only the next started activity is used.
            if (((MainMenuAdapter.MainMenuItem) menu.getAdapter().getItem(i)).getTitle() == caption) {
                menu.performItemClick(null, i, i);
            }
        }
        // Under Robolectric the menu tap only records the intent. Building FilterActivity from
        // that intent makes the search screen actually run.
        return build(FilterActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Checks a tab and returns the view of the picker it shows. */
    private static View tab(FilterActivity activity, int id) {
        ((RadioButton) activity.findViewById(id)).performClick();
        // Runs the fragment transaction that the checked tab posted, so findFragmentById sees the
        // picker now in constraint_container.
        idle();
        return activity.getFragmentManager().findFragmentById(R.id.constraint_container).getView();
    }

    /** Types in a searchable picker, presses Search on the keyboard and taps the first row found. */
    private static void pickFirst(View picker, String text) throws Exception {
        EditText search = picker.findViewById(R.id.search);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = picker.findViewById(android.R.id.list);
        // Rows arrive asynchronously after the editor action, so this waits on the wrapped
        // adapter, which counts the rows without the header or footer. The next line then requires
        // exactly one match, so that tapping position 0 picks that match and nothing else.
        SignIn.awaitTrue(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0, "rows for " + text);
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        list.performItemClick(null, 1, 1);  // the footer row: ignored
        // Position 0 is the single match; tapping it adds the match as a row in the constraints
        // panel.
        list.performItemClick(null, 0, 0);
    }

    private static void typeAndAdd(View picker, String text) {
        ((EditText) picker.findViewById(R.id.search)).setText(text);
        // click idles the looper, so the new row is already in the panel when the caller reads
        // rows.
        click(picker.findViewById(R.id.add));
    }

    /** A tap; ButterKnife's click listeners take the next one only after the posted work ran. */
    private static void click(View view) {
        // performClick returns false when no listener handled the tap, so a view without a click
        // listener fails here at once.
        assertTrue(view.performClick());
        idle();
    }

    /** The rows of the constraints panel. */
    private static List<String> rows(FilterActivity activity) {
        Fragment panel = activity.getFragmentManager().findFragmentById(R.id.search_constraints);
        assertTrue(panel instanceof SearchConstraintsFragment);
        // The panel's root holds one ViewGroup whose children are TextViews, one per constraint,
        // in panel order. A child that is not a TextView would fail the cast in the loop.
        ViewGroup layout = (ViewGroup) ((ViewGroup) panel.getView()).getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            rows.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private static String row(Activity activity, int title, String label) {
        // Gives the title string, then ": ", then the label, which is the exact text each panel
        // row is compared against.
        return activity.getString(title) + ": " + label;
    }

    /** Presses Search; returns the query the results screen is started with. */
    private static Intent search(FilterActivity activity) {
        // Fails unless the Search menu item was found and handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_search));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Only the target class is checked here; query reads the parameters.
        assertEquals(FilterResultsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Map<String, String> query(Intent intent) {
        Bundle bundle = intent.getBundleExtra("query_params");
        Map<String, String> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Every value is read with getString, so an extra that is not a String comes back null
            // and fails the map comparison.
            map.put(key, bundle.getString(key));
        }
        return map;
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Arguments come as key, value pairs: map("A", "1", "B", "2") gives {A=1, B=2}. An odd
        // count throws at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The ids of the rows the results screen shows (without its footer). */
    private static TreeSet<Integer> ids(FilterResultsActivity<?> results) {
        TreeSet<Integer> ids = new TreeSet<>();
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            Object item = results.getAdapter().getItem(i);
            // The adapter holds Files for a video search and Cases for a case search; any item
            // that is not a File is cast to Case. The TreeSet drops duplicate ids, so a repeated
            // row shows up as a smaller set.
            ids.add(item instanceof File ? ((File) item).getVideoId() : ((Case) item).getCaseId());
        }
        return ids;
    }

    private static TreeSet<Integer> set(Integer... ids) {
        return new TreeSet<>(Arrays.asList(ids));
    }

    private FilterResultsActivity<?> results(Intent intent, int rows) throws Exception {
        FilterResultsActivity<?> results = build(FilterResultsActivity.class, intent);
        // The count must be reached exactly. If a load overshoots it, the condition never holds
        // and the wait runs out.
        SignIn.awaitTrue(() -> results.getAdapter().getCount() == rows, rows + " result rows");
        return results;
    }

    @Test
    public void videoSearchWithUserAndLocationSendsTheirIdsAndShowsTheServersRows() throws Exception {
        FilterActivity activity = openSearch(R.string.main_menu_caption_videos);
        // A video search has 14 tab children; the case search test expects 11.
        assertEquals(14, ((ViewGroup) activity.findViewById(R.id.filter_tabs)).getChildCount());
        pickFirst(tab(activity, R.id.filter_location), "north");
        pickFirst(tab(activity, R.id.filter_user), "offi");
        assertEquals(Arrays.asList(row(activity, R.string.location_constraint, "North Station"),
                row(activity, R.string.user_constraint, "officer")), rows(activity));

        Intent intent = search(activity);
        // Each picked row sends its id under a plural key. Every query in this file also carries
        // SkipClips "false".
        assertEquals(map("UserIds", "1", "LocationIds", "1", "SkipClips", "false"), query(intent));
        assertEquals(set(1, 3), ids(results(intent, 2)));
        // The query survives re-creation (e.g. a rotation).
        FilterResultsActivity<?> results = (FilterResultsActivity<?>) controllers.get(controllers.size() - 1).recreate().get();
        // The recreated activity's adapter starts out empty, so the rows are awaited again before
        // the comparison.
        SignIn.awaitTrue(() -> results.getAdapter().getCount() > 0, "the rows after re-creation");
        assertEquals(set(1, 3), ids(results));

        // A row opens its details.
        ((ListView) results.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        // Details are started for a result, so the intent is taken from the for-result queue
        // rather than getNextStartedActivity.
        Intent intent2 = shadowOf(results).getNextStartedActivityForResult().intent;
        assertEquals(FileDetailsActivity.class.getName(), intent2.getComponent().getClassName());
        // Row 1 was tapped, so the details intent must carry that same row's File under the
        // "BaseDetailsActivity.item" extra.
        assertEquals(((File) results.getAdapter().getItem(1)).getVideoId(),
                ((File) intent2.getParcelableExtra("BaseDetailsActivity.item")).getVideoId());
        // The details load the camera's categories (response id 0); the user picker left open behind takes none.
        FileDetailsActivity details = build(FileDetailsActivity.class, intent2);
        TableLayout table = details.findViewById(R.id.properties);
        // retention returns "" until the compute_retention row exists and has text, so this waits
        // for the categories to arrive.
        SignIn.awaitTrue(() -> retention(table).length() > 0, "the categories");
        ListView users = activity.getFragmentManager().findFragmentById(R.id.constraint_container).getView().findViewById(android.R.id.list);
        // The user picker still holds the single match from pickFirst.
        assertEquals(1, ((HeaderViewListAdapter) users.getAdapter()).getWrappedAdapter().getCount());
    }

    private static CharSequence retention(TableLayout table) {
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            // Finds the row whose label equals the compute_retention string and returns its state
            // text. The method returns "" when no such row exists yet.
            if (table.getContext().getString(R.string.compute_retention).contentEquals(((TextView) row.findViewById(R.id.labelView)).getText()))
                return ((TextView) row.findViewById(R.id.stateView)).getText();
        }
        return "";
    }

    @Test
    public void constraintsPanelRefusesEmptyTextReplacesAMatchAndRemovesATappedRow() throws Exception {
        FilterActivity activity = openSearch(R.string.main_menu_caption_videos);
        View comment = tab(activity, R.id.filter_comment);
        // Adding with an empty field shows the non-empty validation error, and the panel stays
        // empty.
        click(comment.findViewById(R.id.add));
        assertTrue(comment.findViewById(R.id.error).isShown());
        assertEquals(activity.getString(R.string.field_validation_error_non_empty),
                ((TextView) comment.findViewById(R.id.error)).getText().toString());
        assertTrue(rows(activity).isEmpty());
        // A non-empty text is accepted, and the error hides again.
        typeAndAdd(comment, "gate");
        assertFalse(comment.findViewById(R.id.error).isShown());
        typeAndAdd(comment, "patrol");
        // Two users sit side by side; a second comment replaces the first.
        pickFirst(tab(activity, R.id.filter_user), "offi");
        pickFirst(tab(activity, R.id.filter_user), "view");
        View lockdown = tab(activity, R.id.filter_lockdown);
        ((Spinner) lockdown.findViewById(R.id.spinner)).setSelection(1);
        // Spinner index 1 appears as "No" in the panel and is sent as Lockdown "2" in the query.
        click(lockdown.findViewById(R.id.add));
        assertEquals(Arrays.asList(row(activity, R.string.comment, "patrol"),
                row(activity, R.string.user_constraint, "officer"), row(activity, R.string.user_constraint, "viewer"),
                row(activity, R.string.lockdown, "No")), rows(activity));

        // Tapping a row removes it.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.getFragmentManager().findFragmentById(R.id.search_constraints).getView()).getChildAt(0);
        // The panel order is comment, officer, viewer, lockdown, so child 1 is the officer row.
        // Removing it leaves only viewer, and UserIds becomes "2".
        click(layout.getChildAt(1));
        Intent intent = search(activity);
        assertEquals(map("Comment", "patrol", "UserIds", "2", "Lockdown", "2", "SkipClips", "false"), query(intent));
        assertEquals(set(5), ids(results(intent, 1)));

        // The system recreates the screen (e.g. on a rotation) while the lockdown picker is shown.
        FilterActivity again = (FilterActivity) controllers.get(0).recreate().get();
        // After re-creation the lockdown spinner must still offer its two choices.
        assertEquals(2, ((Spinner) tab(again, R.id.filter_lockdown).findViewById(R.id.spinner)).getCount());
    }

    @Test
    public void pagingLoadsTwentyRowsAtATimeUntilTheServersTotal() throws Exception {
        FilterActivity activity = openSearch(R.string.main_menu_caption_videos);
        typeAndAdd(tab(activity, R.id.filter_comment), "Shift log");
        // The first load holds 20 rows. Scrolling to its end requests the next page, which brings
        // the total to 22.
        FilterResultsActivity<?> results = results(search(activity), 20);
        ListView list = results.findViewById(android.R.id.list);
        scrollToEnd(list);
        SignIn.awaitTrue(() -> results.getAdapter().getCount() == 22, "page 2");
        // ids removes duplicates, so 22 distinct ids shows that page 2 did not repeat rows from
        // page 1.
        assertEquals(22, ids(results).size());
        // The footer tells the total, and scrolling loads nothing more.
        assertEquals(results.getResources().getQuantityString(R.plurals.search_limit_reached, 22, 22),
                ((TextView) shadowOf(list).getFooterViews().get(0)).getText().toString());
        // The scroll listener is removed once the server's total is reached, so no further page
        // can be requested.
        assertNull(shadowOf(list).getOnScrollListener());
    }

    private static void scrollToEnd(ListView list) {
        // Robolectric does not scroll on its own. Selecting the last row and laying the list out
        // at 480x800 gives it real child positions before its scroll listener is called directly
        // with SCROLL_STATE_IDLE.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void failedPingShowsTheErrorOverlayAndATapReloads() throws Exception {
        FilterActivity activity = openSearch(R.string.main_menu_caption_videos);
        typeAndAdd(tab(activity, R.id.filter_comment), "gate");
        Intent intent = search(activity);
        // The ping host cannot be reached (through a closed proxy port).
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        // The screen is built after the proxy is set, so its first ping goes through the closed
        // port and fails.
        FilterResultsActivity<?> results = build(FilterResultsActivity.class, intent);
        View overlay = results.findViewById(R.id.error_overlay_layout);
        SignIn.awaitTrue(overlay::isShown, "the error overlay");
        assertEquals(results.getString(R.string.cant_connect), ((TextView) overlay.findViewById(R.id.message)).getText().toString());
        // Java ignores http.proxyPort when no http.proxyHost is set, so clearing the host alone
        // lets the reload reach the server.
        System.clearProperty("http.proxyHost");
        long down = SystemClock.uptimeMillis();
        // A down/up pair at (10,10), 50 ms apart, is a tap on the overlay, which starts the
        // reload.
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Moves the main looper's clock forward one second, so delayed work posted by the tap
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignIn.awaitTrue(() -> results.getAdapter().getCount() == 1, "the reloaded rows");
        assertFalse(overlay.isShown());
        assertEquals(set(2), ids(results));
    }

    @Test
    public void caseSearchWithStatusAndTagShowsTheServersCases() throws Exception {
        FilterActivity activity = openSearch(R.string.main_menu_caption_cases);
        // A case search has 11 tabs and no file type filter view.
        assertEquals(11, ((ViewGroup) activity.findViewById(R.id.filter_tabs)).getChildCount());
        assertNull(activity.findViewById(R.id.file_type_filter));
        View status = tab(activity, R.id.filter_case_status);
        // The statuses load from the server, and the add button stays disabled until they arrive.
        SignIn.awaitTrue(() -> status.findViewById(R.id.action_add).isEnabled(), "the case statuses");
        ((Spinner) status.findViewById(R.id.spinner_case_status)).setSelection(1);
        // Spinner index 1 shows as "In review" in the panel and is sent as StatusIds "2".
        click(status.findViewById(R.id.action_add));
        pickFirst(tab(activity, R.id.filter_tag), "nigh");
        assertEquals(Arrays.asList(row(activity, R.string.case_status_constraint, "In review"),
                row(activity, R.string.tag_constraint, "Night")), rows(activity));

        Intent intent = search(activity);
        assertEquals(map("StatusIds", "2", "TagIds", "3", "SkipClips", "false"), query(intent));
        FilterResultsActivity<?> results = results(intent, 1);
        assertEquals(set(2), ids(results));
        ((ListView) results.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        // Case details are also started for a result; position 0 is the only row.
        assertEquals(CaseDetailsActivity.class.getName(),
                shadowOf(results).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Opens a date field's picker dialog by its calendar icon, sets the day and presses OK. */
    public static void pickDate(View picker, int field, int[] day) {
        View edit = picker.findViewById(field);
        long now = SystemClock.uptimeMillis();
        // A down/up touch at (5,5) on the date field opens its date dialog.
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day[0], day[1] - 1, day[2]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's chosen date reach the field before the caller presses add.
        idle();
    }

    /** The server form (UTC) of a local time. */
    private static String utc(int year, int month, int day, int hour, int minute, int second) {
        // Calendar.getInstance uses the default time zone, so the UTC text shifts by the zone
        // offset. For example, 2024-03-01 00:00:00 in UTC+2 formats as 2024-02-29T22:00:00. The
        // current milliseconds stay in the Calendar, but the pattern drops them.
        Calendar calendar = Calendar.getInstance();
        // month - 1 converts to Calendar's 0-based months.
        calendar.set(year, month - 1, day, hour, minute, second);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(calendar.getTime());
    }

    @Test
    public void dateTabsSendTheirOwnKeys() throws Exception {
        FilterActivity activity = openSearch(R.string.main_menu_caption_videos);
        View recording = tab(activity, R.id.filter_recording_time);
        // Add stays disabled until a date has been picked.
        assertFalse(recording.findViewById(R.id.action_add).isEnabled());
        pickDate(recording, R.id.edittext_date_from, new int[]{2024, 3, 1});
        pickDate(recording, R.id.edittext_date_to, new int[]{2024, 12, 31});
        click(recording.findViewById(R.id.action_add));
        View upload = tab(activity, R.id.filter_upload_time);
        pickDate(upload, R.id.edittext_date_from, new int[]{2024, 4, 1});
        click(upload.findViewById(R.id.action_add));
        Intent intent = search(activity);
        // A From date is sent as the start of its day and a To date as 23:59:59 of its day, both
        // in UTC. Recording and upload dates go under separate keys.
        assertEquals(map("RecordDateFrom", utc(2024, 3, 1, 0, 0, 0),
                "RecordDateTo", utc(2024, 12, 31, 23, 59, 59),
                "UploadDateFrom", utc(2024, 4, 1, 0, 0, 0), "SkipClips", "false"), query(intent));
        assertEquals(set(2, 4, 5), ids(results(intent, 3)));

        // A second search screen, for cases, opened in the same test; its dates use the
        // IncidentDate and CreationDate keys.
        FilterActivity cases = openSearch(R.string.main_menu_caption_cases);
        View incident = tab(cases, R.id.filter_incident_date);
        pickDate(incident, R.id.edittext_date_from, new int[]{2024, 4, 1});
        click(incident.findViewById(R.id.action_add));
        View creation = tab(cases, R.id.filter_creation_date);
        pickDate(creation, R.id.edittext_date_to, new int[]{2024, 5, 1});
        click(creation.findViewById(R.id.action_add));
        intent = search(cases);
        assertEquals(map("IncidentDateFrom", utc(2024, 4, 1, 0, 0, 0), "CreationDateTo", utc(2024, 5, 1, 23, 59, 59),
                "SkipClips", "false"), query(intent));
        assertEquals(set(2), ids(results(intent, 1)));
    }
}
