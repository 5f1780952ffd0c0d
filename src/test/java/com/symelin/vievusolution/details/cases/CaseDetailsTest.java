/*
 * Robolectric tests that drive the case-details screen end to end: an officer signs in, opens a
 * case from the search results, checks its header and file list, edits and saves it, and opens or
 * downloads its files. openCase starts the results activity from the intent MainActivity queued,
 * taps a row, and builds CaseDetailsActivity from the intent that tap queued. files, header and
 * row read the fragment's list. edit, tap and answerDialog act on an opened activity. Each wait
 * goes through SignIn.awaitTrue, because the screens fill from network calls that finish after the
 * calls that start them return.
 */
package com.symelin.vievusolution.details.cases;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.symelin.vievusolution.MainActivity;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.SignIn;
import com.symelin.vievusolution.bean.CaseStatus;
import com.symelin.vievusolution.details.VideoPlayerFragment;
import com.symelin.vievusolution.store.FileUriCache;
import com.symelin.vievusolution.filtering.FilterResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaseDetailsTest {

    /** Signs in as officer, opens the case search results (no filter) and taps the case row named caseName. */
    static CaseDetailsActivity openCase(String caseName) throws Exception {
        // Signs in again on every call. Callers that need one session across several screens pass
        // the same MainActivity to the two-argument overload instead, as the edit and file tests
        // do.
        return openCase(SignIn.officer(), caseName);
    }

    /**
     * Precondition: main is signed in. The method returns only after the files adapter holds more
     * than one row. The header counts as an adapter row, so more than one row means at least one
     * file.
     */
    static CaseDetailsActivity openCase(MainActivity main, String caseName) throws Exception {
        // Starts the results with an empty filter map, so no criteria narrow the search. The int
        // argument is passed as it stands.
        FilterResultsActivity.start(main, 2131165403, new HashMap<>());
        // Robolectric does not launch started activities, so the intent that MainActivity queued
        // is taken back and built through setup(), which runs create, start and resume.
        FilterResultsActivity<?> results = Robolectric.buildActivity(FilterResultsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = results.findViewById(android.R.id.list);
        // Waits until the results have loaded past two rows, so the row for caseName exists before
        // the click looks for it.
        SignIn.awaitTrue(() -> results.getAdapter().getCount() > 2, "case search results");
        // Clicks the first row whose text contains caseName. A name that is a prefix of another
        // name would hit whichever of those rows comes first.
        shadowOf(list).clickFirstItemContainingText(caseName);
        Intent next = shadowOf(results).getNextStartedActivity();
        // Fails at once if the tap opened some screen other than the case details.
        assertEquals(CaseDetailsActivity.class.getName(), next.getComponent().getClassName());
        CaseDetailsActivity activity = Robolectric.buildActivity(CaseDetailsActivity.class, next).setup().get();
        SignIn.awaitTrue(() -> files(activity).getAdapter().getCount() > 1, "the case files");
        return activity;
    }

    public static ListView files(CaseDetailsActivity activity) {
        // The fragment in fragment_container has a ListView as its root view. The cast fails while
        // the edit form or the video player occupies the container.
        return (ListView) activity.getFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    static View header(CaseDetailsActivity activity) {
        return shadowOf(files(activity)).getHeaderViews().get(0);
    }

    /** Opens the edit form through the case menu and waits for the status list. */
    static CaseEditFragment edit(CaseDetailsActivity activity) throws Exception {
        // The Edit entry must be visible before it is clicked, so a hidden entry fails here rather
        // than as a timeout in the wait below.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.case_menu_edit).isVisible());
        shadowOf(activity).clickMenuItem(R.id.case_menu_edit);
        SignIn.awaitTrue(() -> activity.getFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof CaseEditFragment, "the edit form");
        CaseEditFragment form = (CaseEditFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        // Waits for the spinner to become visible, so callers never read the selection of a status
        // list that is still loading.
        SignIn.awaitTrue(() -> form.caseStatusSpinner.getVisibility() == View.VISIBLE, "the case statuses");
        return form;
    }

    static String row(View root, int rowId) {
        // rowId picks an included row layout, and that row's own value_text child holds the text
        // shown.
        return ((TextView) root.findViewById(rowId).findViewById(R.id.value_text)).getText().toString();
    }

    @Test
    public void caseDetailsShowHeaderAndFiles() throws Exception {
        CaseDetailsActivity activity = openCase("CASE-2024-001");
        ListView list = files(activity);
        View header = header(activity);
        assertEquals("CASE-2024-001", row(header, R.id.item_name));
        assertEquals("officer", row(header, R.id.user_name));
        assertEquals("R-1001", row(header, R.id.report_number));
        // The files_count title is formatted with the adapter count minus the header row. For
        // example, a header plus three files gives a count of 4 and a title for 3.
        assertEquals(activity.getString(R.string.files_count_title, list.getAdapter().getCount() - 1),
                ((TextView) header.findViewById(R.id.files_count)).getText().toString());
        // findIndexOfItemContainingText gives -1 when no row matches, and index 0 is the header,
        // so > 0 requires a real file row.
        for (String file : new String[]{"witness-statement.pdf", "door.jpg", "entry.mp4"})
            assertTrue(file, shadowOf(list).findIndexOfItemContainingText(file) > 0);
        // upload is offered while online only: the fragment follows the connectivity events
        MenuItem upload = shadowOf(activity).getOptionsMenu().findItem(R.id.case_menu_upload);
        assertTrue(upload.isVisible());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The saved network info is restored in finally, so a failed wait still leaves the device
        // online for the rest of the test.
        try {
            shadowOf(connectivity).setActiveNetworkInfo(null);
            // Changing the shadow alone sends no event. The broadcast is what makes the fragment
            // check connectivity again and update its menu.
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            SignIn.awaitTrue(() -> !upload.isVisible(), "upload hidden offline");
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            SignIn.awaitTrue(activity::isConnected, "online again");
        }
        assertTrue(upload.isVisible());
    }

    @Test
    public void editedCaseIsSavedAndReadBack() throws Exception {
        MainActivity main = SignIn.officer();
        CaseDetailsActivity activity = openCase(main, "CASE-2024-001");
        CaseEditFragment form = edit(activity);
        assertEquals("Burglary on Elm Street", form.summaryEditText.getText().toString());
        assertEquals("Open", ((CaseStatus) form.caseStatusSpinner.getSelectedItem()).getName());
        // nanoTime makes the notes unique on each run, so reading them back proves that this save
        // reached the server, not an earlier one.
        String notes = "Notes " + System.nanoTime();
        ((TextView) form.getView().findViewById(R.id.tb_comment_input)).setText(notes);
        // The padded summary still has to read back as "Burglary on Elm Street" at the end, which
        // checks that the spaces are trimmed before the case is stored.
        form.summaryEditText.setText("  Burglary on Elm Street ");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        SignIn.awaitTrue(() -> activity.getFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof CaseDetailsFragment, "the details after saving");
        assertEquals(notes, ((TextView) header(activity).findViewById(R.id.comment)).getText().toString());
        assertEquals(notes, activity.getItem().getCaseNotes());
        // read back from the server: the case as the search results list it now
        CaseDetailsActivity again = openCase(main, "CASE-2024-001");
        assertEquals(notes, ((TextView) header(again).findViewById(R.id.comment)).getText().toString());
        assertEquals("Burglary on Elm Street", ((TextView) header(again).findViewById(R.id.summary_text)).getText().toString());
    }

    @Test
    public void summaryWithoutWordCharacterCannotBeSaved() throws Exception {
        CaseDetailsActivity activity = openCase("CASE-2024-001");
        CaseEditFragment form = edit(activity);
        MenuItem save = shadowOf(activity).getOptionsMenu().findItem(R.id.action_save);
        assertTrue(save.isEnabled());
        // A summary of only spaces and punctuation disables Save, and the single letter below
        // enables it again. At least one word character is required.
        form.summaryEditText.setText(" -!?. ");
        assertFalse(save.isEnabled());
        form.summaryEditText.setText("x");
        assertTrue(save.isEnabled());
    }

    /** Taps a file row, as a user would, and lets posted work run. */
    static void tap(CaseDetailsActivity activity, String fileName) {
        shadowOf(files(activity)).clickFirstItemContainingText(fileName);
        // Idling the main looper runs the work the click posted, such as a fragment change or a
        // dialog, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String fetch(Uri uri) throws Exception {
        // Runs a plain connection on the test JVM. Any status other than 200 fails before the body
        // is read and decoded as UTF-8.
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Answers the pending download dialog with the given button; returns the download request it enqueues. */
    static ShadowDownloadManager.ShadowRequest answerDialog(CaseDetailsActivity activity, int button) throws Exception {
        SignIn.awaitTrue(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), "the download dialog");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // The request count is taken before the click, and exactly one more request is expected
        // after it. The new request therefore sits at index before; with one earlier request, it
        // is read from index 1.
        int before = downloads.getRequestCount();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, downloads.getRequestCount());
        return shadowOf(downloads.getRequest(before));
    }

    @Test
    public void caseFilesOpenAndDownloadFromBlobStorage() throws Exception {
        MainActivity main = SignIn.officer();
        final CaseDetailsActivity player = openCase(main, "CASE-2024-001");
        // a video plays in the player from its blob address (GET /videos/getVideoUrl)
        tap(player, "entry.mp4");
        SignIn.awaitTrue(() -> player.getFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof VideoPlayerFragment, "the video player");
        // Reads the address that the app cached for the played video when the player opened.
        Uri video = FileUriCache.getInstance().getUri(":vid-0001.mp4");
        // The address must name the vid-0001.mp4 blob and carry a query string after the '?'.
        assertTrue(video.toString(), video.toString().startsWith("http://127.0.0.1:10000/devstoreaccount1/videos/vid-0001.mp4?"));
        assertEquals("Seed blob vid-0001.mp4 of the stand-in blob storage.\n", fetch(video));

        // another file goes to Downloads through DownloadManager (GET /cases/downloadFile), after the storage permission
        // (Robolectric's Activity.onBackPressed only finishes, so the case is opened again rather than going back)
        CaseDetailsActivity activity = openCase(main, "CASE-2024-001");
        tap(activity, "witness-statement.pdf");
        SignIn.awaitTrue(() -> shadowOf(activity).getLastRequestedPermission() != null, "the storage permission request");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests, so the grant is made on the application
        // and the result callback is called directly with request code 401.
        activity.onRequestPermissionsResult(401, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Deletes any copy left by an earlier run, so the positive answer takes the plain-name
        // path checked below.
        new File(downloads, "witness-statement.pdf").delete();
        ShadowDownloadManager.ShadowRequest request = answerDialog(activity, DialogInterface.BUTTON_POSITIVE);
        assertTrue(request.getUri().toString().startsWith(
                "http://127.0.0.1:10000/devstoreaccount1/videos/case1-witness-statement.pdf?"));
        // With no file of that name present, the destination keeps the file's own name in the
        // public Downloads folder.
        assertEquals(Uri.fromFile(new File(downloads, "witness-statement.pdf")), request.getDestination());
        assertEquals("application/pdf", request.getMimeType());
        assertEquals("Seed blob case1-witness-statement.pdf of the stand-in blob storage.\n", fetch(request.getUri()));

        // when the file is in Downloads already, Attach downloads it under a new name
        downloads.mkdirs();
        // An empty file of the same name forces the name-conflict case. createNewFile returns
        // false if the file already existed, and the assertion then fails.
        assertTrue(new File(downloads, "witness-statement.pdf").createNewFile());
        tap(activity, "witness-statement.pdf");
        request = answerDialog(activity, DialogInterface.BUTTON_NEGATIVE);
        // The new destination keeps the base name and the .pdf ending with something in between,
        // and the existing file stays in place.
        assertTrue(new File(request.getDestination().getPath()).getName().matches("witness-statement.+\\.pdf"));
        assertTrue(new File(downloads, "witness-statement.pdf").exists());

        // a copy-disabled case refuses other files: the tap starts nothing
        CaseDetailsActivity copyDisabled = openCase(main, "CASE-2024-002");
        tap(copyDisabled, "sketch.png");
        // The overlay stays hidden and no address is cached for the file, so nothing was fetched
        // for the refused file.
        assertEquals(View.GONE, copyDisabled.findViewById(R.id.progress_bar_overlay).getVisibility());
        assertEquals(null, FileUriCache.getInstance().getUri("case2-sketch.png"));
    }
}
