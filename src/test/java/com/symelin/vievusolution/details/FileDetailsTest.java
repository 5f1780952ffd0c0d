/*
 * Drives file details through the real screens: each test signs in, opens the file results for one
 * filter, taps the first row and waits for the details table to fill. From there the tests check
 * the shown properties and thumbnail, start video playback on the shadowed media player, edit and
 * save metadata and confirm it in the results and on a fresh lookup, check the unsaved-changes
 * prompt, and see the server refuse a save. The results screen is kept in a field so a later step
 * can hand it the details screen's result.
 */
package com.symelin.vievusolution.details;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.symelin.vievusolution.MainActivity;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.SignIn;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.details.files.FileDetailsActivity;
import com.symelin.vievusolution.details.files.FileEditFragment;
import com.symelin.vievusolution.details.files.VideoFileDetailsFragment;
import com.symelin.vievusolution.filtering.FilterResultsActivity;
import com.symelin.vievusolution.filtering.SearchTest;
import com.symelin.vievusolution.bean.RetentionOverrideState;
import com.symelin.vievusolution.store.FileUriCache;
import com.symelin.vievusolution.ui.TagLabelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** File details, edit and save, and playing a server video: from the file results screen, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FileDetailsTest {

    /**
     * Set by each call to open, so a second open replaces it; the edit test passes the details
     * result back to it.
     */
    private FilterResultsActivity<File> results;

    /** Signs in, lists the video results for one filter and taps the first row, as a user would; returns the details screen. */
    @SuppressWarnings("unchecked")
    private FileDetailsActivity open(String user, String password, String key, String value) throws Exception {
        MainActivity main = SignIn.as(user, password);
        // Under Robolectric this only records an intent on main; the next line builds the results
        // screen from it, with the map holding the one filter field and its value.
        FilterResultsActivity.start(main, 2131165405, Collections.singletonMap(key, value));
        results = Robolectric.buildActivity(FilterResultsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The results load asynchronously, so at least one adapter row must exist before position
        // 0 is tapped.
        SignIn.awaitTrue(() -> results.getAdapter().getCount() > 0, "the results");
        ListView list = results.findViewById(android.R.id.list);
        // The tap records the details intent on the results screen, which the next line reads.
        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(results).getNextStartedActivity();
        FileDetailsActivity activity = Robolectric.buildActivity(FileDetailsActivity.class, details).setup().get();
        // The details rows fill in after the file loads; returning earlier would make row() fail
        // for lack of rows.
        SignIn.awaitTrue(() -> rows(activity).getChildCount() > 0, "the details");
        return activity;
    }

    private static TableLayout rows(Activity activity) {
        return activity.findViewById(R.id.properties);
    }

    /** The value shown in the details row with this label. */
    private static String row(Activity activity, int label) {
        // Matches rows by label text, not position, so row order may change; the first match wins
        // and a missing label fails with an AssertionError naming it.
        TableLayout table = rows(activity);
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            if (activity.getString(label).contentEquals(((TextView) row.findViewById(R.id.labelView)).getText()))
                return ((TextView) row.findViewById(R.id.stateView)).getText().toString();
        }
        throw new AssertionError("no row " + activity.getString(label));
    }

    private static String tags(ViewGroup labels) {
        StringBuilder text = new StringBuilder();
        // Each tag label's text is followed by a semicolon, e.g. one tag Night gives "Night;" and
        // no children give an empty string; a child that is not a TagLabelView fails the cast.
        for (int i = 0; i < labels.getChildCount(); i++)
            text.append(((TagLabelView) labels.getChildAt(i)).getTagTextView().getText()).append(';');
        return text.toString();
    }

    private static Fragment shown(Activity activity) {
        // Returns the fragment now in the container, or null; tests tell details, edit and player
        // apart by instanceof on it.
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Runs posted work and lets the clock move on (Picasso and the media player post delayed work). */
    private static void await(java.util.function.BooleanSupplier condition, String what) throws Exception {
        SignIn.awaitTrue(() -> {
            // Each poll also moves the main looper clock on by 250 ms so delayed posted work runs;
            // the outer wait still stops after 20 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        }, what);
    }

    private static FileEditFragment edit(FileDetailsActivity activity) throws Exception {
        // clickMenuItem returns false when the item is not there or not handled, which fails the
        // test here.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.edit_details));
        await(() -> shown(activity) instanceof FileEditFragment, "the edit screen");
        // The category list (from the camera card, or the file's own category when the camera is away) enables Save.
        await(() -> activity.findViewById(R.id.category_spinner).getVisibility() == View.VISIBLE, "the categories");
        return (FileEditFragment) shown(activity);
    }

    @Test
    public void videoDetailsShowTheServerFileAndItsThumbnail() throws Exception {
        FileDetailsActivity activity = open("officer", "Patrol#2024", "FileName", "20240411_144000");
        assertTrue(shown(activity) instanceof VideoFileDetailsFragment);
        assertEquals("20240411_144000.mp4", row(activity, R.string.name));
        // The duration shows as hours, minutes and seconds, e.g. 310 seconds as 0:05:10.
        assertEquals("0:05:10", row(activity, R.string.duration));
        assertEquals("officer", row(activity, R.string.owner));
        assertEquals("Traffic stop", row(activity, R.string.category));
        assertEquals("R-1002", row(activity, R.string.report_number));
        // The lockdown row shows the localized on text, so it is compared with the string
        // resource.
        assertEquals(activity.getString(R.string.text_on), row(activity, R.string.lockdown_switch));
        assertEquals("Night;", tags(activity.findViewById(R.id.tag_labels_container)));
        assertTrue(activity.findViewById(R.id.play_button).isShown());
        // The thumbnail comes from /videos/getThumbnail through Picasso; the retention row from the categories.
        ImageView thumb = activity.findViewById(R.id.thumb);
        // The thumbnail loads asynchronously with delayed work, hence the clock-moving await.
        await(() -> thumb.getDrawable() != null, "the thumbnail");
        // row() throws when the row is missing, so this wait relies on the retention row existing
        // from the start and only filling in later.
        await(() -> !row(activity, R.string.compute_retention).isEmpty(), "the retention row");
    }

    @Test
    public void playRequestsTheStreamUrlAndStartsThePlayer() throws Exception {
        // Clearing the static cache makes the cached URI checked below one this test's play
        // fetched, not one left by an earlier test.
        FileUriCache.instance = null;
        AtomicReference<MediaPlayer> player = new AtomicReference<>();
        // Every data source reports 150000 ms, so the total time later shows 02:30, i.e. 150
        // seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150000, 0));
        // Captures the MediaPlayer the app creates, the test's only handle on it.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.set(mediaPlayer));
        FileDetailsActivity activity = open("officer", "Patrol#2024", "FileName", "20240411_144000");
        activity.findViewById(R.id.play_button).performClick();
        await(() -> shown(activity) instanceof VideoPlayerFragment, "the player");
        Uri uri = activity.getItem().getVideoStreamUri();
        // The URI is the failure message so the actual value shows; only the prefix is fixed, the
        // query part may vary.
        assertTrue(uri.toString(), uri.toString().startsWith("http://127.0.0.1:10000/devstoreaccount1/videos/vid-0002.mp4?"));
        assertEquals(uri, FileUriCache.getInstance().getUri(":vid-0002.mp4"));
        // The system creates the surface; the player then prepares and starts by itself.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(activity.findViewById(R.id.video_surface))).getFakeSurfaceHolder();
        // No real surface is created under Robolectric, so each registered callback is told of it
        // by hand.
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
        await(() -> player.get() != null && player.get().isPlaying(), "playback");
        // The player must have been given exactly the stream URI.
        assertEquals(DataSource.toDataSource(uri.toString()), ((ShadowMediaPlayer) Shadow.extract(player.get())).getDataSource());
        assertEquals("02:30", ((TextView) activity.findViewById(R.id.player_total_time)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_overlay).getVisibility());
        // The same button toggles, so pressing it while playing pauses.
        activity.findViewById(R.id.player_play).performClick();
        assertFalse(player.get().isPlaying());
        // Lets ButterKnife's click debouncing (static) re-enable clicks for later tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEditIsSavedShownInDetailsAndResultsAndReadBack() throws Exception {
        // nanoTime makes the report number unique per run, so the later lookup by ReportNumber
        // finds this edit, not one saved by an earlier run.
        String number = "R-" + System.nanoTime();
        FileDetailsActivity activity = open("officer", "Patrol#2024", "FileName", "20240601_093000");
        // Kept so the details result can be handed back to the results screen with the request
        // that opened it.
        Intent opened = activity.getIntent();
        edit(activity);
        assertTrue(activity.findViewById(R.id.lockdown_switch).isShown());
        assertTrue(activity.findViewById(R.id.retention_fields).isShown());
        ((EditText) activity.findViewById(R.id.report_number)).setText(number);
        ((EditText) activity.findViewById(R.id.event_number)).setText("E-" + number);
        // Retention override: the date field appears with a date; its icon opens the picker.
        Spinner retention = activity.findViewById(R.id.extend_retention_spinner);
        // The entry is picked by enum ordinal, so the spinner entries must follow
        // RetentionOverrideState's order; idling lets the selection show the date field.
        retention.setSelection(RetentionOverrideState.OVERRIDE.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.extend_retention_date).isShown());
        // Month is 1-based here (6 is June) while Calendar's is 0-based, hence the +1 when it is
        // read back; the year after the current one puts the date later than today.
        int[] day = {Calendar.getInstance().get(Calendar.YEAR) + 1, 6, 15};
        SearchTest.pickDate(activity.getWindow().getDecorView(), R.id.extend_retention_date, day);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_save));
        await(() -> shown(activity) instanceof VideoFileDetailsFragment, "the details after saving");
        // A successful save shows a toast with the file-details title text.
        assertEquals(activity.getString(R.string.file_details_title), ShadowToast.getTextOfLatestToast());
        assertEquals(number, row(activity, R.string.report_number));
        assertEquals("E-" + number, row(activity, R.string.event_number));
        // The saved file goes back to the results screen, whose row takes the change.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Delivering the RESULT_OK intent with the original request lets the results screen update
        // its row, checked on the first adapter item.
        shadowOf(results).receiveResult(opened, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals(number, results.getAdapter().getItem(0).getReportNumber());
        // Read back from the server.
        FileDetailsActivity again = open("officer", "Patrol#2024", "ReportNumber", number);
        assertEquals("20240601_093000.mp4", row(again, R.string.name));
        assertEquals("E-" + number, row(again, R.string.event_number));
        Calendar kept = Calendar.getInstance();
        kept.setTime(again.getItem().getRetentionOverride());
        // Only year, 1-based month and day are compared, so any time of day stored with the
        // override still matches, e.g. 15 June next year as {year+1, 6, 15}.
        assertArrayEquals(day, new int[]{kept.get(Calendar.YEAR), kept.get(Calendar.MONTH) + 1, kept.get(Calendar.DAY_OF_MONTH)});
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() throws Exception {
        FileDetailsActivity activity = open("officer", "Patrol#2024", "FileName", "20240411_144000");
        edit(activity);
        // Tapping a tag label removes the tag from the edit.
        ViewGroup tagView = activity.findViewById(R.id.tag_view);
        // In edit mode an add-tag entry follows the file's tags, e.g. the single tag Night gives
        // "Night;" then the add text and a semicolon.
        assertEquals("Night;" + activity.getString(R.string.tag_info_add_tag_msg) + ";", tags(tagView));
        // Clicking the first label drops that tag from the edit, leaving only the add entry.
        tagView.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.tag_info_add_tag_msg) + ";", tags(tagView));
        // With an unsaved change, back must not leave but show a dialog with the unsaved warning.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.errors_unsaved_warning), shadowOf(prompt).getMessage().toString());
        // The negative button closes the prompt and keeps the edit screen.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof FileEditFragment);
        // A second back asks again instead of finishing.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The positive button does the default back (under Robolectric that finishes the screen), and nothing was saved.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Result code 0 is RESULT_CANCELED, and the item still has its single tag, so the removal
        // was never saved.
        assertEquals(0, shadowOf(activity).getResultCode());
        assertEquals(1, activity.getItem().getTags().size());
    }

    @Test
    public void aRefusedSaveShowsTheServerMessageAndStaysOnTheEdit() throws Exception {
        FileDetailsActivity activity = open("officer", "Patrol#2024", "FileName", "20240601_093000");
        edit(activity);
        // Meanwhile the viewer, who may not edit files, signs in on this device: the server refuses the save.
        SignIn.as("viewer", "Watch#2024");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_save));
        // The toast carries the server's own refusal text.
        await(() -> "You are not allowed to edit files.".equals(ShadowToast.getTextOfLatestToast()), "the server's message");
        // After the refusal the overlay is hidden and the edit screen stays, so the user's changes
        // remain.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_overlay).getVisibility());
        assertTrue(shown(activity) instanceof FileEditFragment);
    }
}
