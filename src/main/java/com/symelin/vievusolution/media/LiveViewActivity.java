/*
 * Runs a screen that shows either the live camera stream or playback of a recorded video. Playback
 * mode is chosen when a video_url extra is given. A small state machine over LiveViewState maps
 * each state to a fragment, and wifi callbacks, CameraClient and MediaService event-bus events,
 * back presses and lifecycle callbacks all move it through switchState. The usual path is: refresh
 * asks CameraClient for the media service, a true FlagResponse binds MediaService, and
 * onServiceConnected switches to LIVE_VIEW or DIRECT_VIDEO_PLAY. A fragment swap asked for while
 * the activity is stopped is held in hasPendingChange and shown in onStart. During a configuration
 * change the service binding is parked on the app context in onStop and taken back in onStart.
 */
package com.symelin.vievusolution.media;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MenuItem;

import com.annimon.stream.Stream;
import com.symelin.vievusolution.EventBusActivity;
import com.symelin.vievusolution.BaseFragment;
import com.symelin.vievusolution.CameraClient;
import com.symelin.vievusolution.NoCameraFragment;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.WifiStateReceiver;
import com.symelin.vievusolution.dialog.CustomViewDialogFragment;
import com.symelin.vievusolution.net.ftp.Refreshable;
import com.symelin.vievusolution.response.FlagResponse;
import com.symelin.vievusolution.util.AndroidUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LiveViewActivity extends EventBusActivity implements Refreshable, WifiStateReceiver.WifiStateListener {

    /**
     * The fragment in R.id.fragment_container may implement this; returning true consumes the back
     * press so onBackPressed skips its own state handling.
     */
    interface BackPressHandler {

        boolean handleBackPress(LiveViewActivity activity);
    }

    /**
     * WAIT_AND_LEAVE is entered by pressing back during DIRECT_VIDEO_PLAY. The next ModeEvent
     * (other than -1 or the playback-mode 17 case) then finishes the activity.
     */
    enum LiveViewState {

        ERROR, INITIAL, WAITING, LIVE_VIEW, DIRECT_VIDEO_PLAY, DIRECT_VIDEO_IDLE, WAIT_AND_LEAVE;

        boolean matches(LiveViewState mode) {
            return mode == this;
        }

        /**
         * True when this equals any argument; with no arguments it is false.
         */
        public boolean isAnyOf(LiveViewState... modes) {
            return Stream.of(modes).anyMatch(this::matches);
        }

    }

    private String videoUrl;
    private String lastSsid;
    /**
     * Registered in onStart and unregistered in onStop, so the WifiStateListener callbacks only
     * run while the activity is started.
     */
    private WifiStateReceiver<LiveViewActivity> lifecycleBinder = new WifiStateReceiver<>();
    /**
     * Set only in onServiceConnected and cleared only in unbindMediaService; non-null means a
     * connected binding exists.
     */
    private MediaService mediaService;
    /**
     * Set from bindService until unbind, so a bind that has not connected yet is undone too. A
     * connected service (mediaService) implies it.
     */
    private boolean bindRequested;

    /**
     * Cache-dir JPEG path set in onCreate; hasThumbnail tells whether a frame was written there,
     * and onDestroy deletes it unless the configuration is changing.
     */
    private String thumbnailPath;
    private LiveViewState state;
    private boolean hasThumbnail;
    /**
     * Set when a state change happens while stopped, or when it is restored from the saved bundle;
     * onStart clears it and shows the fragment for the current state.
     */
    private boolean hasPendingChange;

    /**
     * Always leaves state equal to mode and returns it, even when canEnterState refused the
     * fragment swap. Example: moving from DIRECT_VIDEO_IDLE to DIRECT_VIDEO_PLAY resumes the
     * existing DirectVideoFragment, but state still becomes DIRECT_VIDEO_PLAY.
     */
    private LiveViewState switchState(LiveViewState mode) {

        if (mode != state) {

            Log.d("LiveViewActivity", "Switching state to " + mode);

            if (canEnterState(mode)) {
                // While stopped, only the flag is set, so several switches in the background
                // collapse into one fragment for whichever state is current at onStart.
                if (!stopped) {
                    showStateFragment(mode);
                } else {
                    hasPendingChange = true;
                    Log.d("LiveViewActivity", "Activity is in background. Submitted pending fragment change");
                }
            }

            this.state = mode;
        } else {
            Log.d("LiveViewActivity", "Remaining in state " + mode);
        }

        return state;
    }

    /**
     * A null videoUrl gives live mode, because isLiveMode only tests for null.
     */
    public static void start(Activity activity, String videoUrl) {
        Intent intent = new Intent(activity, LiveViewActivity.class);
        intent.putExtra("video_url", videoUrl);
        activity.startActivity(intent);
    }

    /**
     * Dismiss callback for the "unable to start video" dialog shown by the ModeEvent handler.
     */
    void onDialogDismissed(DialogInterface dialog) {
        finish();
    }

    /**
     * The one refused transition is handled here by resuming the current playback fragment in
     * place instead of replacing it.
     */
    private boolean canEnterState(LiveViewState mode) {

        if (mode == LiveViewState.DIRECT_VIDEO_PLAY && state == LiveViewState.DIRECT_VIDEO_IDLE) {
            withFragment(DirectVideoFragment.class, ResumeFunction.getInstance());
            return false;
        }

        return true;
    }

    /**
     * INITIAL, WAITING and WAIT_AND_LEAVE share the NoCameraFragment built with true; ERROR gets
     * the one built with false. For DIRECT_VIDEO_IDLE the saved thumbnail is decoded, and
     * BitmapFactory returns null for an unreadable file, so the fragment may get no bitmap.
     */
    private void showStateFragment(LiveViewState mode) {

        BaseFragment fragment = null;

        switch (mode) {

            case INITIAL:
            case WAITING:
            case WAIT_AND_LEAVE:
                fragment = NoCameraFragment.newInstance(true);
                break;

            case ERROR:
                fragment = NoCameraFragment.newInstance(false);
                break;

            case LIVE_VIEW:

                // The same decoder test is used in showLiveView, so the fragment created here is
                // the class that showLiveView later looks up.
                if (CameraClient.getInstance().getRtspStreamer().supportsVideoDecoder()) {
                    fragment = new VideoDecoderFragment();
                } else {
                    fragment = new MjpegStreamFragment();
                }

                break;

            case DIRECT_VIDEO_PLAY:
                fragment = DirectVideoFragment.newInstance(true, null);
                break;

            case DIRECT_VIDEO_IDLE:
                Bitmap thumbnail = null;
                if (hasThumbnail) {
                    thumbnail = BitmapFactory.decodeFile(thumbnailPath);
                }
                fragment = DirectVideoFragment.newInstance(false, thumbnail);
                break;
        }

        setFragment(fragment);
    }

    private boolean isLiveMode() {
        return videoUrl == null;
    }

    /**
     * Returns true only when a new bind was started. It returns false when a service is already
     * connected or the screen is leaving. The FlagResponse handler uses that false to resume the
     * live view over an existing connection.
     */
    private boolean bindMediaService() {
        if (mediaService == null && state != LiveViewState.WAIT_AND_LEAVE) {
            Intent intent = new Intent(LiveViewActivity.this, MediaService.class);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            bindRequested = true;
            return true;
        }

        return false;
    }

    /**
     * The fields are cleared before unbinding so repeated calls are no-ops. onServiceDisconnected
     * does nothing, so this is the only place the reference is dropped.
     */
    private void unbindMediaService() {
        if (bindRequested) {
            mediaService = null;
            bindRequested = false;
            unbindService(serviceConnection);
            Log.d("LiveViewActivity", "MediaService has been unbound");
        }
    }

    /**
     * Resumes the stream fragment already on screen through withFragment, rather than creating a
     * new one.
     */
    private void showLiveView() {
        if (CameraClient.getInstance().getRtspStreamer().supportsVideoDecoder()) {
            withFragment(VideoDecoderFragment.class, DecoderResumeFunction.getInstance());
        } else {
            withFragment(MjpegStreamFragment.class, StreamResumeFunction.getInstance());
        }
    }

    /**
     * Ignored while stopped. The no-camera screen is locked to portrait; every other fragment lets
     * the user rotate.
     */
    public void setFragment(Fragment fragment) {
        if (!stopped) {
            setRequestedOrientation(fragment instanceof NoCameraFragment ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_USER);
            AndroidUtils.replaceFragment(this, fragment);
        }
    }

    /**
     * Runs only once per pass, because it ends by switching to WAITING, and the guard skips
     * WAITING and WAIT_AND_LEAVE. A null bitmap skips the file write but still unbinds, changes
     * the camera mode and switches state.
     */
    public void saveThumbnail(Bitmap bitmap) {
        if (!state.isAnyOf(LiveViewState.WAIT_AND_LEAVE, LiveViewState.WAITING)) {

            if (bitmap != null) {
                FileOutputStream stream = null;
                // Set before writing and cleared on any write or close failure, so after the
                // finally block it is true only if the JPEG (quality 90) was fully written.
                hasThumbnail = true;
                try {
                    stream = new FileOutputStream(thumbnailPath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                } catch (Exception e) {
                    e.printStackTrace();
                    hasThumbnail = false;
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            hasThumbnail = false;
                        }
                    }
                }
            }

            unbindMediaService();

            CameraClient cameraClient = CameraClient.getInstance();
            // Mode 1 when isLE5 is true, otherwise 2; onBackPressed sends the same value.
            cameraClient.setCameraMode((short) (cameraClient.isLE5() ? 1 : 2));

            switchState(LiveViewState.WAITING);
        }
    }

    @Override
    public void onWifiDisconnected() {
        // Clears the last SSID, resets the client and shows the error screen before dropping the
        // binding.
        lastSsid = null;
        CameraClient.getInstance().reset();
        switchState(LiveViewState.ERROR);
        unbindMediaService();
    }

    /**
     * A second onServiceConnected is ignored while a service is held. In live mode it switches to
     * LIVE_VIEW, or resumes the stream if already there. In playback mode it starts playback only
     * when no pre-record is pending.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (mediaService == null) {
                mediaService = ((MediaService.LocalBinder) service).getService();
                Log.d("LiveViewActivity", "MediaService has been bound");
                if (isLiveMode()) {
                    if (state != LiveViewState.LIVE_VIEW) {
                        switchState(LiveViewState.LIVE_VIEW);
                    } else {
                        // Don't change state if we're already here.
                        showLiveView();
                    }
                } else if (!CameraClient.getInstance().isPreRecordPending()) {
                    switchState(LiveViewState.DIRECT_VIDEO_PLAY);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public MediaService getMediaService() {
        return mediaService;
    }

    /**
     * Sends the same request as refresh without moving to WAITING.
     */
    public void startStream() {
        CameraClient.getInstance().requestMediaService(videoUrl, !isLiveMode());
    }

    /**
     * Refreshes when live mode is not yet showing the stream, or the screen is in ERROR or
     * INITIAL. Example: playback in DIRECT_VIDEO_IDLE is neither, so a reconnect leaves it as it
     * is.
     */
    @Override
    public void onWifiConnected(String ssid) {

        AndroidUtils.bindToWifiNetwork(this);

        lastSsid = ssid;

        if ((isLiveMode() && state != LiveViewState.LIVE_VIEW) || state.isAnyOf(LiveViewState.ERROR, LiveViewState.INITIAL)) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        // INITIAL is kept so the first screen is not replaced by the waiting screen; the second
        // argument asks for playback whenever videoUrl is set.
        if (state != LiveViewState.INITIAL) {
            switchState(LiveViewState.WAITING);
        }
        CameraClient.getInstance().requestMediaService(videoUrl, !isLiveMode());
    }

    /**
     * Back exits directly in ERROR, LIVE_VIEW and DIRECT_VIDEO_IDLE. In DIRECT_VIDEO_PLAY it moves
     * to WAIT_AND_LEAVE and changes the camera mode, and the following ModeEvent finishes. In
     * INITIAL, WAITING and WAIT_AND_LEAVE it does nothing.
     */
    @Override
    public void onBackPressed() {

        Fragment currentInFocus = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (!(currentInFocus instanceof BackPressHandler) || !((BackPressHandler) currentInFocus).handleBackPress(this)) {
            if (state.isAnyOf(LiveViewState.ERROR, LiveViewState.LIVE_VIEW, LiveViewState.DIRECT_VIDEO_IDLE)) {
                super.onBackPressed();
            } else if (state == LiveViewState.DIRECT_VIDEO_PLAY) {
                switchState(LiveViewState.WAIT_AND_LEAVE);
                CameraClient cameraClient = CameraClient.getInstance();
                cameraClient.setCameraMode((short) (cameraClient.isLE5() ? 1 : 2));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_view2);

        File thumbnail = new File(getCacheDir(), "thumbnail.jpeg");
        thumbnailPath = thumbnail.getPath();

        Bundle options = savedInstanceState;

        // A restored state is assigned directly without switchState, so no fragment is added here;
        // the restored has_pending_change flag lets onStart show it.
        if (savedInstanceState != null) {
            state = (LiveViewState) savedInstanceState.getSerializable("current_sate");
        } else {
            // Intent extras and the saved bundle are read with the same keys, so keys absent from
            // the intent fall back to null or false.
            options = getIntent().getExtras();
            switchState(LiveViewState.INITIAL);
        }

        if (options != null) {
            lastSsid = options.getString("last_ssid");
            videoUrl = options.getString("video_url");
            hasThumbnail = options.getBoolean("has_thumbnail");
            // The |= keeps a pending change already set by switchState(INITIAL) above.
            hasPendingChange |= options.getBoolean("has_pending_change ");

            if (!isLiveMode()) {
                setTitle(R.string.video_view_activity_title);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Across a configuration change the thumbnail file is kept, because the recreated activity
        // restores hasThumbnail and may decode it.
        if (!isChangingConfigurations()) {
            if (hasThumbnail) {
                new File(thumbnailPath).delete();
            }
            unbindMediaService();
        }
        super.onDestroy();

    }

    /**
     * When cacheEvent returns true the event is held for later, as the log line records. Only a
     * disconnect acts here, by showing ERROR.
     */
    public void onEventMainThread(CameraClient.ConnectionEvent event) {

        Log.d("LiveViewActivity", String.format("Received CameraClient.Event (connected %b)", event.isConnected()));

        if (!cacheEvent(event)) {
            if (!event.isConnected()) {
                switchState(LiveViewState.ERROR);
            }
        } else {
            Log.d("LiveViewActivity", "App is in background, event will be processed later");
        }
    }

    public void onEventMainThread(CameraClient.ModeEvent event) {

        Log.d("LiveViewActivity", String.format("Received CameraClient.Mode (0x%h)", event.getMode()));

        if (!cacheEvent(event)) {
            // A mode of -1 is ignored. Mode 17 in playback mode drops to DIRECT_VIDEO_IDLE, fixes
            // the orientation and shows a dialog whose dismissal finishes the activity. This check
            // comes before the WAIT_AND_LEAVE check.
            if (event.getMode() != -1) {
                if (!isLiveMode() && event.getMode() == 17) {
                    switchState(LiveViewState.DIRECT_VIDEO_IDLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                    CustomViewDialogFragment
                            .newInstance(R.string.error_occurred, getString(R.string.unable_to_start_video), this::onDialogDismissed)
                            .show(getFragmentManager(), null);
                } else if (state == LiveViewState.WAIT_AND_LEAVE) {
                    finish();
                } else if (!isLiveMode() && state == LiveViewState.WAITING && !CameraClient.getInstance().isPreRecordPending()) {
                    // Switch back to idle state, if new mode received while waiting.
                    switchState(LiveViewState.DIRECT_VIDEO_IDLE);
                }
            }
        } else {
            Log.d("LiveViewActivity", "App is in background, event will be processed later");
        }
    }

    /**
     * A true flag binds the service if none is connected. If one already is and the screen is in
     * live mode, the stream fragment is resumed. A false flag unbinds and shows ERROR.
     */
    public void onEventMainThread(FlagResponse event) {

        Log.d("LiveViewActivity", String.format("Received RtspEvent (running %b)", event.getFlag()));

        if (!cacheEvent(event)) {
            if (event.getFlag()) {

                if (state != LiveViewState.WAIT_AND_LEAVE && !bindMediaService() && isLiveMode()) {
                    showLiveView();
                }

            } else {
                unbindMediaService();
                switchState(LiveViewState.ERROR);
            }
        } else {
            Log.d("LiveViewActivity", "App is in background, event will be processed later");
        }
    }

    /**
     * Unbinds on detach whether or not the event is deferred. Because of short-circuiting,
     * cacheEvent is consulted only in LIVE_VIEW, and a live view that is not deferred restarts
     * through refresh.
     */
    public void onEventMainThread(MediaService.ServiceHolder event) {
        if (!event.isAttached()) {
            unbindMediaService();
            if (state == LiveViewState.LIVE_VIEW && !cacheEvent(event)) {
                refresh();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up in playback mode acts like back, so it also goes through WAIT_AND_LEAVE instead of
        // leaving at once.
        if (item.getItemId() == android.R.id.home && !isLiveMode()) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Outside a configuration change, and unless the screen is leaving, WAITING is saved with
        // a pending change, so a recreated activity starts on the waiting screen. A configuration
        // change keeps the exact state and flag.
        if (!isChangingConfigurations() && state != LiveViewState.WAIT_AND_LEAVE) {
            outState.putBoolean("has_pending_change ", true);
            outState.putSerializable("current_sate", LiveViewState.WAITING);
        } else {
            outState.putBoolean("has_pending_change ", hasPendingChange);
            outState.putSerializable("current_sate", state);
        }

        outState.putString("video_url", videoUrl);
        outState.putString("last_ssid", lastSsid);
        outState.putBoolean("has_thumbnail", hasThumbnail);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Wifi callbacks start only after registration here.
        lifecycleBinder.register(this);

        // The bind is made before the app-context binding is released, so at least one binding is
        // in place throughout the handover.
        if (MediaService.isBoundToAppContext()) {
            bindMediaService();
            MediaService.unbindFromAppContext(this);
        }

        if (hasPendingChange) {
            Log.d("LiveViewActivity", "Applying pending fragment change in state " + state);
            hasPendingChange = false;
            showStateFragment(state);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        lifecycleBinder.unregister();

        // A configuration change with a connected service parks the binding on the app context for
        // onStart to reclaim. Any other stop, except while leaving, stops RTSP, requests a
        // pre-record restore in playback mode outside ERROR, and returns to WAITING.
        if (isChangingConfigurations()) {
            if (mediaService != null) {
                MediaService.bindToAppContext(this);
            }
        } else if (state != LiveViewState.WAIT_AND_LEAVE) {
            CameraClient.getInstance().stopRtsp();
            if (!isLiveMode() && state != LiveViewState.ERROR) {
                CameraClient.getInstance().requestPreRecordRestore();
            }
            switchState(LiveViewState.WAITING);
        }

        // The activity's own binding is always dropped on stop, including when it was parked
        // above.
        unbindMediaService();
    }
}
