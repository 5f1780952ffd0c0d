package com.symelin.vievusolution.media;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.symelin.vievusolution.EventBusActivity;
import com.symelin.vievusolution.CameraClient;
import com.symelin.vievusolution.MainActivity;
import com.symelin.vievusolution.NoCameraFragment;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.SignIn;
import com.symelin.vievusolution.details.camera.CameraFileDetailsFragment;
import com.symelin.vievusolution.details.camera.CameraFilesActivity;
import com.symelin.vievusolution.media.receiver.RtpDepacketizer;
import com.symelin.vievusolution.media.receiver.RtspResponse;
import com.symelin.vievusolution.media.receiver.VideoFrameReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live view from the main menu and clip playback from a recording's Play button, against the camera stand-in (stubs/camera). */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

    private ServiceController<MediaService> service;
    private final List<ActivityController<? extends EventBusActivity>> screens = new ArrayList<>();

    /** The camera's WiFi is up (sticky broadcast, as the system sends it) and the media service can be bound. */
    @Before
    public void cameraWifiAndService() {
        CameraClient.getInstance().reset();
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"BC1-0042\"");
        shadowOf(wifi).setConnectionInfo(info);
        wifiBroadcast(true);
        service = Robolectric.buildService(MediaService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaService.class), service.get().onBind(null));
    }

    /** A reply is read whole whatever its status and its header's case, so the next one starts at its status line. */
    @Test
    public void rtspRepliesAreReadWhole() throws Exception {
        BufferedReader in = new BufferedReader(new StringReader("RTSP/1.0 454 Unknown\r\nCSeq: 2\r\n\r\n"
                + "RTSP/1.0 200 OK\r\nCSeq: 3\r\ncontent-length: 4\r\n\r\nv=0\n" + "RTSP/1.0 200 OK\r\nCSeq: 4\r\n\r\n"));
        assertNull(RtspResponse.parse(in).getHeaders());
        RtspResponse described = RtspResponse.parse(in);
        assertEquals("3", described.getHeader("CSeq").getValue());
        assertEquals("v=0\n", described.getBody());
        assertEquals("4", RtspResponse.parse(in).getHeader("CSeq").getValue());
    }

    /** An H.264 unit split over two RTP packets whose 16-bit sequence number wraps from 65535 to 0 is still one frame. */
    @Test
    public void rtpFrameAcrossTheSequenceWrap() {
        Frames frames = new Frames();
        EventBus.getDefault().register(frames);
        RtpDepacketizer sink = new RtpDepacketizer();
        sink.depacketize(new byte[]{(byte) 0x80, 96, (byte) 0xff, (byte) 0xff, 0, 0, 0, 0, 0, 0, 0, 1, 0x7c, (byte) 0x85, 1, 2}, 16);
        sink.depacketize(new byte[]{(byte) 0x80, 96, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0x7c, 0x45, 3}, 15);
        EventBus.getDefault().unregister(frames);
        assertEquals(1, frames.payloads.size());
        assertArrayEquals(new byte[]{0x65, 1, 2, 3}, frames.payloads.get(0));
    }

    public static class Frames {
        final List<byte[]> payloads = new ArrayList<>();

        public void onEvent(RtpDepacketizer.FrameEvent event) {
            payloads.add(event.payload);
        }
    }

    /**
     * Leaves the screens and waits for the camera work they queue (made to fail at once) and for its events: an event
     * left undelivered on the main looper when the test ends would stop EventBus delivering in the next test.
     */
    @After
    public void closeScreensAndService() throws Exception {
        String cameraHost = System.getProperty("camera.host");
        System.setProperty("camera.host", "nocamera.invalid");
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends EventBusActivity> screen = screens.get(i);
            if (screen.get().isDestroyed()) continue;
            if (!screen.get().isStopped()) screen.pause().stop();
            screen.destroy();
        }
        service.destroy();
        CameraClient.getInstance().reset();
        CameraClient.getInstance().getExecutor().submit(() -> { }).get(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        System.setProperty("camera.host", cameraHost);
    }

    @Test
    public void liveViewShowsCameraFramesAndStopsOnLeaving() throws Exception {
        ActivityController<LiveViewActivity> screen = openFromMenu(SignIn.officer(), 0, LiveViewActivity.class);
        MjpegStreamFragment view = awaitFrames(screen.get());
        // Frames keep coming: a later one replaces the first, each a decoded 640x360 picture.
        Bitmap first = view.frameBitmap;
        await(() -> view.frameBitmap != first, "the next frame", 10);
        assertEquals(640, view.frameBitmap.getWidth());
        assertEquals(360, view.frameBitmap.getHeight());

        // Fullscreen toggle: the action bar and the status bar go; after 5 s untouched the controls hide.
        screen.get().findViewById(R.id.btnFullscreenToggle).performClick();
        assertTrue(view.isFullscreen());
        assertFalse(screen.get().getActionBar().isShowing());
        assertTrue((screen.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(view.controlsEnabled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(view.controlsEnabled);
        // A tap on the picture brings them back; Back first leaves fullscreen, the next Back leaves the screen.
        tap(screen.get().findViewById(R.id.surface));
        assertTrue(view.controlsEnabled);
        screen.get().onBackPressed();
        assertFalse(view.isFullscreen());
        assertEquals(0, screen.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse(screen.get().isFinishing());

        // Leaving stops the stream: TEARDOWN, sockets closed, the receiver thread ends without a crash.
        VideoFrameReceiver receiver = service.get().getVideoReceiver();
        AtomicReference<Throwable> crash = watch(receiver);
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        await(() -> !CameraClient.getInstance().getRtspStreamer().isConnected() && !receiver.isAlive(), "the stream to stop", 20);
        assertNull(crash.get());
    }

    @Test
    public void wifiLostMidStreamShowsTheCameraError() throws Exception {
        ActivityController<LiveViewActivity> screen = openFromMenu(SignIn.officer(), 0, LiveViewActivity.class);
        awaitFrames(screen.get());
        VideoFrameReceiver receiver = service.get().getVideoReceiver();
        AtomicReference<Throwable> crash = watch(receiver);

        wifiBroadcast(false);
        NoCameraFragment error = (NoCameraFragment) await(screen.get(), NoCameraFragment.class);
        assertEquals(View.VISIBLE, error.getView().findViewById(R.id.cameraErrorLayout).getVisibility());
        assertFalse(CameraClient.getInstance().getRtspStreamer().isConnected());
        // The closed socket ends the receiver, which reports the loss instead of crashing.
        await(() -> !receiver.isAlive(), "the receiver to end", 10);
        assertNull(crash.get());
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void clipPlaysPausesSeeksAndEnds() throws Exception {
        // A recording's details (camera files), then its Play button.
        ActivityController<CameraFilesActivity> filesScreen = openFromMenu(SignIn.officer(), 1, CameraFilesActivity.class);
        CameraFilesActivity files = filesScreen.get();
        await(() -> files.findViewById(android.R.id.list) != null && ((ListView) files.findViewById(android.R.id.list)).getCount()
                - ((ListView) files.findViewById(android.R.id.list)).getFooterViewsCount() == 3, "the recordings", 60);
        ListView list = files.findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        await(files, CameraFileDetailsFragment.class);
        files.findViewById(R.id.play_button).performClick();
        Intent play = shadowOf(files).getNextStartedActivity();
        assertEquals("rtsp://172.10.0.1/VIDEO/20240502_141002", play.getStringExtra("video_url"));
        filesScreen.pause().stop();
        LiveViewActivity screen = start(LiveViewActivity.class, play).get();

        // The clip plays (6 s, mono L16 audio alongside): frames, its total time, the stop icon.
        DirectVideoFragment clip = (DirectVideoFragment) await(screen, DirectVideoFragment.class);
        await(() -> clip.frameBitmap != null, "the first frame", 20);
        ImageButton button = screen.findViewById(R.id.play_button);
        SeekBar bar = screen.findViewById(R.id.progress_bar);
        TextView elapsed = screen.findViewById(R.id.text_elapsed_time);
        assertEquals("0:00:06", ((TextView) screen.findViewById(R.id.text_total_time)).getText().toString());
        assertEquals(R.drawable.ic_stop, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertTrue(CameraClient.getInstance().getRtspStreamer().hasAudio());

        // Pause: PAUSE to the camera, the receivers wait, no new frames; the button offers play.
        button.performClick();
        await(() -> !clip.streaming, "the pause", 10);
        assertEquals(R.drawable.ic_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertTrue(service.get().isPaused());
        Thread.sleep(300);
        Bitmap paused = clip.frameBitmap;
        String pausedAt = elapsed.getText().toString();
        Thread.sleep(1000);
        assertTrue(clip.frameBitmap == paused);

        // Play again: frames resume from where they stopped.
        button.performClick();
        await(() -> clip.streaming && clip.frameBitmap != paused, "the resume", 10);
        assertFalse(service.get().isPaused());
        assertTrue(elapsed.getText().toString().compareTo(pausedAt) >= 0);

        // Drag the seek bar to 80 %: PLAY from 4 s, times counted from there (4.8 s shown + the frames' time).
        drag(bar, 0.8f);
        assertEquals(80, bar.getProgress(), 2);
        await(() -> "0:00:05".equals(elapsed.getText().toString()), "the time after the seek", 10);

        // The end of the clip (RTCP BYE): the bar at its end, the camera back in its mode, the idle screen with the
        // last frame as its thumbnail.
        await(() -> bar.getProgress() == bar.getMax(), "the end of the clip", 10);
        await(() -> screen.getFragmentManager().findFragmentById(R.id.fragment_container) != clip
                && screen.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof DirectVideoFragment, "the idle screen", 20);
        DirectVideoFragment idle = (DirectVideoFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(640, idle.frameBitmap.getWidth());
        assertFalse(idle.streaming);
        assertFalse(CameraClient.getInstance().getRtspStreamer().isConnected());
    }

    /** Taps a row of the main menu and starts the screen it asks for. */
    private <T extends EventBusActivity> ActivityController<T> openFromMenu(MainActivity main, int row, Class<T> type) {
        ListView menu = main.findViewById(android.R.id.list);
        menu.performItemClick(menu.getChildAt(row), row, row);
        return start(type, shadowOf(main).getNextStartedActivityForResult().intent);
    }

    private <T extends EventBusActivity> ActivityController<T> start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** Connecting takes about 10 s (the client polls each RTSP reply once a second). */
    private static MjpegStreamFragment awaitFrames(LiveViewActivity screen) throws InterruptedException {
        MjpegStreamFragment view = (MjpegStreamFragment) await(screen, MjpegStreamFragment.class);
        await(() -> view.frameBitmap != null, "a frame", 20);
        return view;
    }

    private static AtomicReference<Throwable> watch(Thread thread) {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        thread.setUncaughtExceptionHandler((t, e) -> crash.set(e));
        return crash;
    }

    /** Drags the seek bar's thumb from its place to the given fraction of the track. */
    private static void drag(SeekBar bar, float fraction) {
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        assertTrue("the seek bar is laid out", track > 0);
        float from = bar.getPaddingLeft() + track * bar.getProgress() / (float) bar.getMax();
        float to = bar.getPaddingLeft() + track * fraction;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, to, y, 0));
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static void wifiBroadcast(boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment await(android.app.Activity screen, Class<? extends Fragment> type) throws InterruptedException {
        await(() -> type.isInstance(screen.getFragmentManager().findFragmentById(R.id.fragment_container))
                && screen.getFragmentManager().findFragmentById(R.id.fragment_container).getView() != null, type.getSimpleName(), 40);
        return screen.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Runs posted main-thread work until the condition holds; the camera answers slowly (about 1 s a round trip). */
    static void await(BooleanSupplier condition, String what, int seconds) throws InterruptedException {
        SignIn.awaitTrue(condition, what, seconds);
    }
}
