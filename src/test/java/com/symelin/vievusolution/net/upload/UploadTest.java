/*
 * Robolectric tests that upload a device file end to end. Each test reaches the upload form from
 * the main menu, a case screen or a bare start, and feeds a chooser result. It presses Save, then
 * runs UploadIntentService by hand on the intent the form started, and checks the toast, the
 * result code and the portal's listing and blob bytes over HTTP. The static dir links the
 * Documents provider to the files the tests write. The upload field must be set before save,
 * onEvent or saveItem read it. progressTexts fills only while the test is registered on EventBus.
 */
package com.symelin.vievusolution.net.upload;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.symelin.vievusolution.CameraClient;
import com.symelin.vievusolution.MainActivity;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.SignIn;
import com.symelin.vievusolution.UploadActivity;
import com.symelin.vievusolution.details.cases.CaseDetailsActivity;
import com.symelin.vievusolution.details.cases.CaseDetailsTest;
import com.symelin.vievusolution.filtering.FilterResultsActivity;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.response.TransferProgress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uploading a device file: the chooser, the upload form, Save, then the upload service
 * (run here as the system would, on the intent the app starts) against the portal and blob stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * The resolver sends a content Uri to Documents only when its authority matches the one the
     * provider is registered under in setUp.
     */
    private static final String AUTHORITY = "com.symelin.test.files";
    /**
     * Static because Documents is built by Robolectric and cannot reach the test instance; setUp
     * assigns it before any query can run.
     */
    private static File dir;
    /**
     * Read when the test instance is built, before setUp overwrites the property, so tearDown can
     * put it back.
     */
    private final String cameraHost = System.getProperty("camera.host");
    /**
     * One entry per TransferProgress event, in arrival order.
     */
    private final List<String> progressTexts = new ArrayList<>();
    private UploadActivity upload;

    /** A document provider as a file chooser returns: name and size columns (the bytes come through the shadow resolver). */
    public static class Documents extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Only the Uri's last segment is used as the file name. For a file that was never
            // written, length() is 0, so a row is still returned.
            File file = new File(dir, uri.getLastPathSegment());
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // Exactly one row, whatever the Uri.
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Since every open through the provider fails, a Uri is readable only if a stream is
            // registered for it on the shadow resolver; the missing-file test registers none.
            throw new FileNotFoundException(uri.toString());  // the files this provider has are streamed by the resolver
        }
        /**
         * Type, insert, delete and update answer null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Reads the upload screen's progress text at each progress event, right after the screen has handled it. */
    public void onEvent(TransferProgress progress) {
        // Each event adds the percent view's current text, so the list records what the screen
        // showed after each block.
        progressTexts.add(((TextView) upload.findViewById(R.id.transfer_progress_percent)).getText().toString());
    }

    /**
     * Points the camera client at a host that does not resolve and resets it, then binds Documents
     * to AUTHORITY.
     */
    @Before
    public void setUp() throws Exception {
        // No camera: the category list (read from the camera) fails and the form keeps the file's own category.
        System.setProperty("camera.host", "nocamera.invalid");
        CameraClient.getInstance().reset();
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        Robolectric.setupContentProvider(Documents.class, AUTHORITY);
    }

    @After
    public void tearDown() {
        // Restores the host read at construction, or a loopback default if none was set.
        System.setProperty("camera.host", cameraHost != null ? cameraHost : "127.0.0.1");
        // Undoes the registration made in the first test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void uploadFromTheMainMenuLandsInBlobStorageAndTheFileList() throws Exception {
        // online() makes sure the ping has reported a network before the menu is used.
        MainActivity main = online(SignIn.officer());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ListView menu = main.findViewById(android.R.id.list);
        // Runs pending main-thread work so the menu rows exist before the fifth child is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 4 is the fifth menu entry; it is passed as both position and id.
        menu.performItemClick(menu.getChildAt(4), 4, 4);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), started.getComponent().getClassName());
        upload = Robolectric.buildActivity(UploadActivity.class, started).setup().get();

        // The chooser asks for any openable file; it returns a content Uri of a 300 KB file.
        ShadowActivity.IntentForResult chooser = shadowOf(upload).getNextStartedActivityForResult();
        // The request code the form uses for its own chooser.
        assertEquals(501, chooser.requestCode);
        Intent content = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("*/*", content.getType());
        assertTrue(content.hasCategory(Intent.CATEGORY_OPENABLE));
        // nanoTime keeps the name unique, so listed() finds exactly one match on a portal that
        // holds files from earlier runs.
        String name = "upload-" + System.nanoTime() + ".mp4";
        // 300 × 1024 = 307200 bytes. In 131072-byte blocks that is three events, at 131072, 262144
        // and 307200 bytes sent.
        byte[] bytes = write(name, 300 * 1024);
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + name);
        // The registered stream is what the form reads. It can be consumed once, so it is
        // registered just before the result is delivered.
        shadowOf(upload.getContentResolver()).registerInputStream(uri, new FileInputStream(new File(dir, name)));
        shadowOf(upload).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));

        String comment = "Uploaded " + name;
        save(comment);
        // Registered after Save, so only the service's events are recorded.
        EventBus.getDefault().register(this);
        runUploadService();

        // The screen showed the bytes sent after each 128 KiB block, then the pending text.
        assertEquals(Arrays.asList("128.0 KB / 300.0 KB", "256.0 KB / 300.0 KB", "300.0 KB / 300.0 KB",
                upload.getString(R.string.sync_pending)), progressTexts);
        assertEquals(upload.getString(R.string.title_activity_upload), ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
        // 502 is also the request code the case screen uses when it starts the form, so this is
        // the code it receives back.
        assertEquals(502, shadowOf(upload).getResultCode());

        JsonObject file = listed(name);
        assertEquals(comment, file.get("Comment").getAsString());
        assertEquals(1, file.get("FileType").getAsInt());
        assertArrayEquals(bytes, blob(file.get("StorageFileName").getAsString()));
    }

    @Test
    public void uploadIntoACaseFromTheCaseMenu() throws Exception {
        MainActivity main = online(SignIn.officer());
        // An empty filter map, so the search returns every case.
        FilterResultsActivity.start(main, R.string.bundle_transcription, new HashMap<>());
        FilterResultsActivity<?> results = Robolectric.buildActivity(FilterResultsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for more than two result rows before looking for the case.
        SignIn.awaitTrue(() -> results.getAdapter().getCount() > 2, "case search results");
        shadowOf((ListView) results.findViewById(android.R.id.list)).clickFirstItemContainingText("CASE-2024-001");
        CaseDetailsActivity details = Robolectric.buildActivity(CaseDetailsActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();

        // The permission is granted, and queued work run, before the upload menu item's visibility
        // is checked.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(details).getOptionsMenu().findItem(R.id.case_menu_upload).isVisible());
        shadowOf(details).clickMenuItem(R.id.case_menu_upload);
        ShadowActivity.IntentForResult chooser = shadowOf(details).getNextStartedActivityForResult();
        // The case screen's chooser uses its own request code, unlike the main menu's 501.
        assertEquals(301, chooser.requestCode);
        // This chooser returns a file Uri (no provider to ask: the file's own name and size are used).
        String name = "statement-" + System.nanoTime() + ".txt";
        byte[] bytes = write(name, 1000);
        // A file Uri never touches Documents or the shadow resolver; the form reads the file
        // directly.
        shadowOf(details).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(dir, name))));

        // The case screen, not the test, opens the form, passing the case through the intent.
        ShadowActivity.IntentForResult form = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(502, form.requestCode);
        upload = Robolectric.buildActivity(UploadActivity.class, form.intent).setup().get();
        // Lets the form finish filling its title and case name before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(upload.getString(R.string.title_upload_to_case), upload.getTitle().toString());
        assertEquals("CASE-2024-001", ((TextView) upload.findViewById(R.id.caseName)).getText().toString());
        save("Case upload " + name);
        runUploadService();
        assertTrue(upload.isFinishing());
        assertEquals(502, shadowOf(upload).getResultCode());

        JsonObject file = listed(name);
        assertEquals(1, file.get("CaseId").getAsInt());
        assertEquals("CASE-2024-001", file.get("CaseName").getAsString());
        assertArrayEquals(bytes, blob(file.get("StorageFileName").getAsString()));

        // The case screen reloads its files on the form's result and lists the uploaded one.
        shadowOf(details).receiveResult(form.intent, 502, null);
        SignIn.awaitTrue(() -> shadowOf(CaseDetailsTest.files(details)).findIndexOfItemContainingText(name) >= 0,
                "the uploaded file among the case's files");
    }

    @Test
    public void aFileThatCannotBeOpenedOrAPortalOutOfReachShowsItsMessageAndKeepsTheForm() throws Exception {
        // The returned screen is ignored: these uploads need no connectivity check, since both
        // must fail.
        SignIn.officer();
        // This name is never written and no stream is registered for it, so opening it fails.
        uploadFails(Uri.parse("content://" + AUTHORITY + "/gone-" + System.nanoTime() + ".mp4"), R.string.cant_open_file);

        String name = "offline-" + System.nanoTime() + ".txt";
        write(name, 10);
        // The unresolvable portal stays in effect for the rest of this test.
        ApiClient.init("offline");  // a portal name that does not resolve
        uploadFails(Uri.fromFile(new File(dir, name)), R.string.network_error);
    }

    private void uploadFails(Uri picked, int message) throws Exception {
        // Built with no intent, so the form is a plain upload with no case.
        upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(upload).getNextStartedActivityForResult();
        shadowOf(upload).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        save("never sent");
        runUploadService();
        // On failure the form stays open, hides its overlay and turns Save back on so the user can
        // retry.
        assertEquals(upload.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
        assertEquals(View.GONE, upload.findViewById(R.id.progress_overlay).getVisibility());
        assertTrue(saveItem().isEnabled());
    }

    /** The connectivity state is shared by all screens: an earlier test may have left it offline. */
    private static MainActivity online(MainActivity main) throws InterruptedException {
        // A connectivity broadcast makes the app check the network again; the wait returns once it
        // reports connected.
        if (!main.isConnected()) {
            main.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            SignIn.awaitTrue(main::isConnected, "the ping to report the network");
        }
        return main;
    }

    private MenuItem saveItem() {
        return shadowOf(upload).getOptionsMenu().findItem(R.id.action_save);
    }

    /** Waits for the form to be ready, types a comment and presses Save; the overlay then shows. */
    private void save(String comment) throws InterruptedException {
        // The menu is null until created, so that check comes first. Save turns on only once the
        // form has loaded the picked file.
        SignIn.awaitTrue(() -> shadowOf(upload).getOptionsMenu() != null && saveItem().isEnabled(), "Save to be enabled");
        ((EditText) upload.findViewById(R.id.tb_comment_input)).setText(comment);
        assertTrue(shadowOf(upload).clickMenuItem(R.id.action_save));
        // The overlay shows as soon as Save is pressed, before the service runs.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.progress_overlay).getVisibility());
    }

    /** Runs the upload service on the intent the screen started, as the system would. */
    private void runUploadService() {
        // Takes the service intent the form started, which also removes it from the
        // started-services queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadIntentService.class.getName(), intent.getComponent().getClassName());
        // onHandleIntent runs on the test thread, so the whole upload finishes before this
        // returns. Idling then delivers what the service posted to the main thread, such as the
        // toast and finish().
        Robolectric.buildService(UploadIntentService.class, intent).create().get().onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] write(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding with the size makes the content repeatable, and files of different sizes get
        // different bytes.
        new Random(size).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(bytes);
        }
        return bytes;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Uses the token the sign-in stored in default preferences. If none was stored, the header
        // carries "null".
        c.setRequestProperty("Authorization", "Bearer " + PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getString("auth_token", null));
        return new String(read(c.getInputStream()), StandardCharsets.UTF_8);
    }

    /** The file the portal lists under that file name. */
    private static JsonObject listed(String name) throws Exception {
        // The name is URL-encoded because it is typed into a query parameter.
        JsonArray items = new JsonParser().parse(get("https://demo.videoportal.example/api/v1/videos/files?FileName="
                + URLEncoder.encode(name, "UTF-8"))).getAsJsonObject().getAsJsonArray("Items");
        assertEquals(1, items.size());
        return items.get(0).getAsJsonObject();
    }

    /** The bytes of a blob, read through the read address the portal gives. */
    private static byte[] blob(String storageFileName) throws Exception {
        // The storage name comes from the portal's own listing and is sent as given.
        JsonObject info = new JsonParser().parse(get("https://demo.videoportal.example/api/v1/videos/getVideoUrl?FileName="
                + storageFileName)).getAsJsonObject();
        assertNotNull(info.get("ContainerUri"));
        // The read address is the container, a slash, the storage name, then FileSas appended
        // unchanged.
        return read(new URL(info.get("ContainerUri").getAsString() + "/" + storageFileName
                + info.get("FileSas").getAsString()).openStream());
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8192-byte chunks until read returns -1.
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
