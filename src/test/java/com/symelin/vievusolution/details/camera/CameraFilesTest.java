package com.symelin.vievusolution.details.camera;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.symelin.vievusolution.AssignedCameraActivity;
import com.symelin.vievusolution.CameraClient;
import com.symelin.vievusolution.MainActivity;
import com.symelin.vievusolution.NoCameraFragment;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.SignIn;
import com.symelin.vievusolution.recording.RecordingIndex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera-files job from the main menu, against the camera stand-in (stubs/camera) over the camera's WiFi. */
@RunWith(RobolectricTestRunner.class)
public class CameraFilesTest {

    private final String cameraHost = System.getProperty("camera.host");

    @Before
    public void cameraWifi() {
        CameraClient.getInstance().reset();
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("BC1-0042"); // the system gives it back in quotes
        shadowOf(wifi).setConnectionInfo(info);
        wifiBroadcast(true);
    }

    @After
    public void restoreCameraHost() {
        System.setProperty("camera.host", cameraHost != null ? cameraHost : "127.0.0.1");
    }

    @Test
    public void listDetailsEditAndWifiLost() throws Exception {
        MainActivity main = SignIn.officer();
        CameraFilesActivity screen = openCameraFiles(main);
        // The list screen comes once connected (the connect event may replace it once more): wait for its rows.
        ListView list = rows(screen, 60);
        // Sorted by recording time, named by title, each with its thumbnail read from the camera (vf:// URI).
        assertEquals(Arrays.asList("20240502_083015", "20240502_141002", "20240503_092744"), rowTexts(list, R.id.name));
        assertEquals(new GregorianCalendar(2024, Calendar.MAY, 2, 8, 30, 15).getTime(),
                ((RecordingIndex) list.getItemAtPosition(0)).getStartTime());
        await(() -> thumbnailsShown(list), "the thumbnails", 20);

        // Details: metadata over FTP, the category name from Categories.json.
        open(screen, list, 0);
        assertEquals("20240502_083015", row(screen, 0));
        await(() -> "Arrest".equals(text(screen.findViewById(R.id.category), R.id.stateView)), "the category", 20);
        assertEquals(screen.getString(R.string.category), text(screen.findViewById(R.id.category), R.id.labelView));
        assertFalse(text(screen, R.id.comment).isEmpty());

        // Edit the comment to a unique value and save it: written over FTP, then read back the same.
        String comment = "Checked " + System.nanoTime();
        assertTrue(shadowOf(screen).clickMenuItem(R.id.edit));
        Fragment edit = await(screen, CameraFileEditFragment.class);
        Spinner categories = edit.getView().findViewById(R.id.category_spinner);
        await(() -> categories.getCount() == 4, "the categories", 20);
        assertEquals("R-1003", text(edit.getView(), R.id.report_number)); // kept as it was by the save
        ((EditText) edit.getView().findViewById(R.id.tb_comment_input)).setText(comment);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_save));
        await(() -> screen.getString(R.string.metadata_has_been_saved).equals(ShadowToast.getTextOfLatestToast()), "the save", 20);
        await(screen, CameraFileDetailsFragment.class);
        back(screen);
        open(screen, rows(screen, 20), 0);
        assertEquals(comment, text(screen, R.id.comment));
        await(() -> "Arrest".equals(text(screen.findViewById(R.id.category), R.id.stateView)), "the category", 20);

        // A recording with no metadata file: empty details, no error.
        back(screen);
        ShadowToast.reset();
        open(screen, rows(screen, 20), 2);
        assertEquals("20240503_092744", row(screen, 0));
        assertEquals("", text(screen, R.id.comment));
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // Camera status: the menu's bottom bar shows the card's free and total space; the assigned-camera screen the WiFi name.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals("32.0 GB / 32.0 GB", text(main, R.id.storage_status_text_view));
        assertTrue(shadowOf(main).clickMenuItem(R.id.camera));
        AssignedCameraActivity camera = Robolectric.buildActivity(AssignedCameraActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> camera.findViewById(R.id.progress_bar_overlay).getVisibility() == View.GONE, "the camera status", 20);
        assertEquals("BC1-0042", text(camera, R.id.connected_camera_text_view));

        // The WiFi drops: the no-camera screen replaces the files.
        wifiBroadcast(false);
        NoCameraFragment none = (NoCameraFragment) await(screen, NoCameraFragment.class);
        assertFalse(CameraClient.getInstance().getConnection().isConnected());
        assertEquals(View.VISIBLE, none.getView().findViewById(R.id.cameraErrorLayout).getVisibility());
    }

    @Test
    public void noCameraAnswersThenTapToRetry() throws Exception {
        System.setProperty("camera.host", "nocamera.invalid");
        CameraFilesActivity screen = openCameraFiles(SignIn.officer());
        // The placeholder shows progress while connecting, then the error when the connect fails.
        await(() -> screen.findViewById(R.id.cameraErrorLayout).getVisibility() == View.VISIBLE, "the connect failure", 30);
        View layout = screen.findViewById(R.id.cameraErrorLayout), progress = screen.findViewById(R.id.loading_indicator);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(screen.getString(R.string.subtitle_camera_status_unavailable), text(screen, R.id.indicator_title));

        // One tap retries (progress again), a failure shows the error once more.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, progress.getVisibility());
        await(() -> screen.findViewById(R.id.cameraErrorLayout) != layout
                && screen.findViewById(R.id.cameraErrorLayout).getVisibility() == View.VISIBLE, "the retry to fail", 30);
    }

    /** Taps the camera-files row of the main menu and starts the screen it asks for. */
    private static CameraFilesActivity openCameraFiles(MainActivity main) {
        ListView menu = main.findViewById(android.R.id.list);
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CameraFilesActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CameraFilesActivity.class, intent).setup().get();
    }

    /** Taps a recording and waits for its details. */
    private static void open(CameraFilesActivity screen, ListView list, int position) throws InterruptedException {
        list.performItemClick(list.getChildAt(position), position, position);
        await(screen, CameraFileDetailsFragment.class);
    }

    /** Back, as the framework's Activity.onBackPressed does it (Robolectric's shadow of it only finishes the screen). */
    private static void back(CameraFilesActivity screen) {
        assertTrue(screen.getFragmentManager().popBackStackImmediate());
    }

    /** The WiFi state broadcast the screens listen to (sticky, as the system sends it). */
    private static void wifiBroadcast(boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of recordings once its rows are there (it asks the camera for them each time it is shown). */
    private static ListView rows(CameraFilesActivity screen, int seconds) throws InterruptedException {
        await(() -> screen.findViewById(android.R.id.list) != null && ((ListView) screen.findViewById(android.R.id.list)).getChildCount() > 3,
                "the camera's recordings", seconds);
        return screen.findViewById(android.R.id.list);
    }

    private static boolean thumbnailsShown(ListView list) {
        for (int i = 0; i < 3; i++) {
            Drawable d = ((ImageView) list.getChildAt(i).findViewById(R.id.image)).getDrawable();
            if (!(d instanceof BitmapDrawable) || !d.getClass().getSimpleName().equals("PicassoDrawable")) return false;
        }
        return true;
    }

    private static List<String> rowTexts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The value of the details screen's property row at the given index. */
    private static String row(CameraFilesActivity screen, int index) {
        View row = ((android.view.ViewGroup) screen.findViewById(R.id.properties)).getChildAt(index);
        return ((TextView) row.findViewById(R.id.stateView)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Fragment await(CameraFilesActivity screen, Class<? extends Fragment> type) throws InterruptedException {
        await(() -> type.isInstance(screen.getFragmentManager().findFragmentById(R.id.fragment_container))
                && screen.getFragmentManager().findFragmentById(R.id.fragment_container).getView() != null, type.getSimpleName(), 20);
        return screen.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Runs posted work until the condition holds; the camera answers slowly (about 1 s a round trip). The clock moves on
     * too, for the delayed messages of Picasso's dispatcher that hands the thumbnails over.
     */
    private static void await(BooleanSupplier condition, String what, int seconds) throws InterruptedException {
        SignIn.awaitTrue(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, what, seconds);
    }
}
