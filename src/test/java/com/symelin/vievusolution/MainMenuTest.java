/*
 * Robolectric tests of MainActivity after sign-in through the SignIn helpers. They cover the rows
 * each user sees, the screen each row starts and its request code, the storage-permission flow,
 * the menu's response to connectivity broadcasts, the About and camera menu items, the
 * camera-status bottom bar, and the camera recheck after returning from a camera screen. Before
 * each test camera.host points at a name that does not resolve and CameraClient is reset;
 * afterwards the old value is put back. Results that arrive later are polled with
 * SignIn.awaitTrue, while main-looper work is flushed with idle() before views are read.
 */
package com.symelin.vievusolution;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.symelin.vievusolution.details.camera.CameraFilesActivity;
import com.symelin.vievusolution.filtering.FilterActivity;
import com.symelin.vievusolution.login.LoginActivity;
import com.symelin.vievusolution.media.LiveViewActivity;
import com.symelin.vievusolution.recording.CameraStatus;
import com.symelin.vievusolution.store.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu after sign-in: its rows per user, the screens they open, the options menu, the bottom bar, connectivity. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * JUnit makes a new instance per test, so this captures the value before noCamera overwrites
     * it.
     */
    private final String cameraHost = System.getProperty("camera.host");

    /** No camera answers: its host name does not resolve. */
    @Before
    public void noCamera() {
        System.setProperty("camera.host", "nocamera.invalid");
        CameraClient.getInstance().reset();
    }

    @After
    public void restoreCameraHost() {
        System.setProperty("camera.host", cameraHost != null ? cameraHost : "127.0.0.1");
    }

    @Test
    public void rowsFollowTheSignedInUsersPermissions() throws Exception {
        MainActivity officer = SignIn.officer();
        // An officer sees all five rows, in this order; rows() reads the list's child views after
        // flushing the looper.
        assertEquals(titles(officer, R.string.main_menu_caption_live_view, R.string.main_menu_caption_camera_files,
                R.string.main_menu_caption_videos, R.string.main_menu_caption_cases, R.string.main_menu_caption_upload), rows(officer));

        // Log out (options menu) goes back to the login form with the session cleared.
        select(officer, R.id.log_out);
        // Logging out must start the login screen, finish this activity and leave no signed-in
        // user.
        assertEquals(LoginActivity.class.getName(), shadowOf(officer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(officer.isFinishing());
        assertNull(Session.getInstance().getUser());

        // viewer: no camera-file editing, no upload
        MainActivity viewer = SignIn.as("viewer", "Watch#2024");
        assertEquals(titles(viewer, R.string.main_menu_caption_live_view, R.string.main_menu_caption_videos,
                R.string.main_menu_caption_cases), rows(viewer));
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        MainActivity main = SignIn.officer();
        online(main);
        // Camera screens are started with request code 901; the other rows expect -1, meaning they
        // are started without a result request.
        assertStarted(LiveViewActivity.class, 901, click(main, 0));
        assertStarted(CameraFilesActivity.class, 901, click(main, 1));
        ShadowActivity.IntentForResult videos = click(main, 2);
        assertStarted(FilterActivity.class, -1, videos);
        // Videos and Cases open the same FilterActivity; only the filter_bundle_id extra tells
        // them apart.
        assertEquals(R.string.bundle_video, videos.intent.getIntExtra("filter_bundle_id", 0));
        ShadowActivity.IntentForResult cases = click(main, 3);
        assertStarted(FilterActivity.class, -1, cases);
        assertEquals(R.string.bundle_transcription, cases.intent.getIntExtra("filter_bundle_id", 0));
        // The permission is granted before the tap so Upload opens directly; the next test covers
        // the request path.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertStarted(UploadActivity.class, -1, click(main, 4));
    }

    @Test
    public void uploadAsksForTheStoragePermissionFirst() throws Exception {
        MainActivity main = SignIn.officer();
        online(main);
        // The permission dialog opens instead of the upload screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(main, 4).intent.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The same code 401 is passed back to onRequestPermissionsResult below.
        assertEquals(401, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Cleared so that the check after the denial sees only what that callback starts.
        shadowOf(main).clearNextStartedActivities();
        main.onRequestPermissionsResult(401, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.msg_permission_denied), ShadowToast.getTextOfLatestToast());
        // A denial shows a toast and starts nothing.
        assertNull(shadowOf(main).peekNextStartedActivityForResult());

        main.onRequestPermissionsResult(401, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertStarted(UploadActivity.class, -1, shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void aConnectivityChangeReachesTheMenu() throws Exception {
        MainActivity main = SignIn.officer();
        online(main);
        // enabledRows also asserts each icon's alpha, so this checks the drawing as well as the
        // enabled flags.
        assertEquals(Arrays.asList(true, true, true, true, true), enabledRows(main));

        network(false);
        // The change is polled rather than asserted at once, because isConnected does not turn
        // false as soon as the broadcast is sent.
        SignIn.awaitTrue(() -> !main.isConnected(), "the menu to go offline");
        // The rows that need the server are drawn disabled and do nothing; the camera rows still work.
        assertEquals(Arrays.asList(true, true, false, false, false), enabledRows(main));
        // click returns null because a disabled row starts no screen.
        assertNull(click(main, 2));
        assertStarted(CameraFilesActivity.class, 901, click(main, 1));

        // Back online only once the ping answers.
        network(true);
        SignIn.awaitTrue(() -> enabledRows(main).equals(Arrays.asList(true, true, true, true, true)), "the rows to come back");
        assertStarted(FilterActivity.class, -1, click(main, 2));
    }

    @Test
    public void optionsMenuShowsAboutAndTheAssignedCamera() throws Exception {
        MainActivity main = SignIn.officer();
        select(main, R.id.about);
        // Pending main-looper work runs before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals(main.getString(R.string.about), shadowOf(about).getTitle().toString());
        // The dialog's view is a TextView whose text must include the app version shown here.
        assertTrue(((TextView) shadowOf(about).getView()).getText().toString().contains("1.18.0.6"));
        // Recreated by the system (e.g. on a rotation), the dialog comes back with its view.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the latest dialog must again carry a TextView as its view.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof TextView);

        select(main, R.id.camera);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AssignedCameraActivity.class.getName(), intent.getComponent().getClassName());
        // The menu only records the intent, so the assigned-camera screen is built from it here by
        // hand.
        AssignedCameraActivity camera = Robolectric.buildActivity(AssignedCameraActivity.class, intent).setup().get();
        View overlay = camera.findViewById(R.id.progress_bar_overlay);
        SignIn.awaitTrue(() -> overlay.getVisibility() == View.GONE, "the camera check to end");
        // The camera host does not resolve, so once the overlay is gone the screen reports that no
        // camera is connected.
        assertEquals(camera.getString(R.string.no_camera_connected),
                ((TextView) camera.findViewById(R.id.connected_camera_text_view)).getText().toString());
    }

    @Test
    public void bottomBarShowsTheCameraStorageAndHidesWhenTheWifiDrops() throws Exception {
        MainActivity main = SignIn.officer();
        View bar = main.findViewById(R.id.bottom_bar);
        // The bar stays hidden until a CameraStatus is posted on the event bus.
        assertEquals(View.GONE, bar.getVisibility());
        CameraStatus storage = new CameraStatus();
        // 4L << 30 is 4294967296 bytes of capacity and 1L << 30 is 1073741824 bytes free; the text
        // shows free over capacity in binary units, "1.0 GB / 4.0 GB".
        storage.addCapacity(4L << 30);
        storage.addFreeSpace(1L << 30);
        storage.setBatteryLevel((byte) 25);
        EventBus.getDefault().post(storage);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("1.0 GB / 4.0 GB", ((TextView) main.findViewById(R.id.storage_status_text_view)).getText().toString());
        // The battery level 25 is used as the charge drawable's level unchanged.
        assertEquals(25, ((ImageView) main.findViewById(R.id.charge_level_image_view)).getDrawable().getLevel());

        // The WiFi drops while another screen covers the menu: only the application's receiver hears it.
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // Stop and start are driven by hand around the broadcast, so the bar must change while the
        // menu is stopped.
        instrumentation.callActivityOnStop(main);
        Intent drop = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.DISCONNECTED));
        // A WiFi state change carrying a disconnected NetworkInfo; idle() delivers it before the
        // menu starts again.
        RuntimeEnvironment.getApplication().sendBroadcast(drop);
        shadowOf(Looper.getMainLooper()).idle();
        instrumentation.callActivityOnStart(main);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** Returning from a camera screen (901) rechecks the camera: the overlay blocks Back until the camera is found missing. */
    @Test
    public void returnFromACameraScreenRechecksTheCamera() throws Exception {
        MainActivity main = SignIn.officer();
        ShadowActivity.IntentForResult liveView = click(main, 0);
        // Waits for the first camera check and any pending pre-record to end, so the result below
        // must start a fresh check.
        SignIn.awaitTrue(() -> !main.isProgressVisible() && !CameraClient.getInstance().isPreRecordPending(), "the first camera check");
        // The same MenuItem is read before and after the check, so the activity must change this
        // item in place.
        MenuItem cameraItem = optionsMenu(main).findItem(R.id.camera);
        // A cancelled result for the 901 request from Live View is enough to start the recheck.
        shadowOf(main).receiveResult(liveView.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isProgressVisible());
        assertFalse(cameraItem.isEnabled());
        // While the overlay is up, Back must not finish the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        SignIn.awaitTrue(() -> !main.isProgressVisible(), "the camera check to end");
        assertTrue(cameraItem.isEnabled());
        // Once the check has ended, Back finishes as usual.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The options menu as the action bar shows it. */
    private static Menu optionsMenu(MainActivity main) {
        Menu menu = new RoboMenu(main);
        // onCreateOptionsMenu must return true for the menu to be shown.
        assertTrue(main.onCreateOptionsMenu(menu));
        return menu;
    }

    private static void select(MainActivity main, int item) {
        // The item must be reported as handled.
        assertTrue(main.onOptionsItemSelected(optionsMenu(main).findItem(item)));
    }

    private static List<String> titles(Context context, int... ids) {
        List<String> titles = new ArrayList<>();
        for (int id : ids) titles.add(context.getString(id));
        return titles;
    }

    private static List<String> rows(MainActivity main) {
        ListView list = main.findViewById(android.R.id.list);
        // Pending main-looper work runs first so the list's child views reflect the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return titles;
    }

    private static List<Boolean> enabledRows(MainActivity main) {
        ListView list = main.findViewById(android.R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        List<Boolean> enabled = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean text = row.findViewById(android.R.id.text1).isEnabled();
            // A disabled row's icon is drawn at alpha 0.3 and an enabled one at 1, within 0.001.
            assertEquals(text ? 1f : 0.3f, row.findViewById(android.R.id.icon).getAlpha(), 0.001f);
            enabled.add(text);
        }
        return enabled;
    }

    /** Taps a row; returns the screen it started, or null. */
    private static ShadowActivity.IntentForResult click(MainActivity main, int row) {
        // Cleared first, so a row that starts nothing returns null rather than an older intent.
        shadowOf(main).clearNextStartedActivities();
        ListView list = main.findViewById(android.R.id.list);
        // Both the position and the id passed are the row index.
        list.performItemClick(list.getChildAt(row), row, row);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static void assertStarted(Class<? extends Activity> screen, int requestCode, ShadowActivity.IntentForResult started) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }

    /** The system's connectivity broadcast, with the active network up or down. */
    private static void network(boolean up) {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow's active network is set first, so receivers of the broadcast read the new
        // state when it arrives.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(up
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The connectivity state is shared by all screens: bring it back if an earlier test left it offline. */
    private static void online(MainActivity main) throws InterruptedException {
        if (!main.isConnected()) {
            network(true);
            SignIn.awaitTrue(main::isConnected, "the ping to report the network");
        }
    }
}
