/*
 * Singleton that drives the camera over a PTP-IP connection and an RTSP streamer. Each request
 * wraps work in an Action and queues it, with an optional failure action, on a single-thread
 * executor through ConnectTask, so actions run one at a time in submission order. ConnectTask
 * connects first if needed. On a fresh connection with mandatoryReconnect set, it detects the
 * camera model and reconnects RTSP. Results reach listeners as EventBus posts. Any failure
 * disconnects, resets RTSP, runs the failure action and re-arms mandatoryReconnect.
 */
package com.symelin.vievusolution;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.symelin.vievusolution.media.receiver.RtspClient;
import com.symelin.vievusolution.ptp.PtpIpClient;
import com.symelin.vievusolution.containment.IntContainment;
import com.symelin.vievusolution.recording.CameraStatus;
import com.symelin.vievusolution.recording.RecordingIndex;
import com.symelin.vievusolution.response.GenericResponse;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

public class CameraClient {

    private static CameraClient instance;

    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Starts true, so the first successful connect also detects the camera model; reset and every
     * failure set it back to true.
     */
    private boolean mandatoryReconnect = true;
    /**
     * Set on the calling thread, cleared by restorePreRecord on success or by ClearPreRecordAction
     * on failure.
     */
    private boolean preRecordPending = false;
    /**
     * Cleared when requestStream ends or returns early, or by ResetMediaRequestAction on failure.
     */
    private boolean mediaServiceRequested = false;
    private String cameraModel = null;
    /**
     * Set only by detectCameraModel; it changes file listing, pre-record restore and direct video
     * behaviour.
     */
    private boolean le5Camera = false;
    private PtpIpClient connection = new PtpIpClient();
    private RtspClient rtspStreamer = new RtspClient();

    private CameraClient() {
        // Prevent instantiation
    }

    /**
     * The camera's fixed address; the system property camera.host overrides it.
     */
    public static String getCameraHost() {
        return System.getProperty("camera.host", "203.0.113.1");
    }

    public static CameraClient getInstance() {
        if (instance == null) {
            instance = new CameraClient();
        }

        return instance;
    }

    public void requestStatus() {
        runAction(PostStatusAction.create(this));
    }

    /**
     * Queues no action, so the task only connects if needed and posts ConnectionEvent(true) on a
     * new connection.
     */
    public void startLiveView() {
        runAction(null);
    }

    public void requestCurrentMode() {
        runAction(PostModeAction.create(this));
    }

    public void setCameraMode(@SuppressLint("SupportAnnotationUsage") short mode) {
        runAction(SetModeAction.create(this, mode));
    }

    /**
     * The caller's action is passed as the failure action, so it runs only if connecting or
     * refreshing fails.
     */
    public void submit(Action action) {
        runAsync(RefreshFileListAction.create(this), action);
    }

    /**
     * Like every queued action, this connects first; if connecting fails, the shutdown is skipped
     * and handleFailure resets RTSP instead.
     */
    public void stopRtsp() {
        runAction(StopRtspAction.create(getRtspStreamer()));
    }

    /**
     * Returns false without queueing while a restore is pending, so rapid repeated calls queue
     * only one.
     */
    public boolean requestPreRecordRestore() {
        Log.d("CameraClient", "Requesting pre-record restore...");

        if (!preRecordPending) {
            preRecordPending = true;
            runAsync(RestorePreRecordAction.create(this), ClearPreRecordAction.create(this));
            return true;
        } else {
            Log.d("CameraClient", "Pre-record restore already requested");
            return false;
        }
    }

    public void requestMediaService(String streamUrl, boolean clip) {
        Log.d("CameraClient", "Requesting MediaService...");

        if (!mediaServiceRequested) {
            mediaServiceRequested = true;
            runAsync(
                    StartStreamAction.create(this, streamUrl, clip),
                    ResetMediaRequestAction.create(this)
            );
        } else {
            Log.d("CameraClient", "MediaService already requested");
        }
    }

    /**
     * Runs on the calling thread, unlike the queued requests. Re-arming mandatoryReconnect makes
     * the next connect detect the model again.
     */
    public void reset() {
        connection.disconnect(false);
        rtspStreamer.releaseThreads();
        rtspStreamer.reset();
        setMandatoryReconnect(true);
    }

    /**
     * connectAndRun treats the first vararg as the main action and the second as the failure
     * action.
     */
    private void runAsync(Action connectAction, Action failureAction) {
        new ConnectTask().executeOnExecutor(executor, connectAction, failureAction);
    }

    private void runAction(Action action) {
        runAsync(action, null);
    }

    void applyMode(@SuppressLint("SupportAnnotationUsage") short mode) {
        connection.changeMode(mode);
        EventBus.getDefault().post(new ModeEvent(mode));
    }

    void resetMediaRequest() {
        mediaServiceRequested = false;
    }

    void postCurrentMode() {
        EventBus.getDefault().post(new ModeEvent(connection.getMode()));
    }

    /**
     * An open RTSP session is shut down and an idle one reset. With a URL, the camera switches to
     * mode 2, except on an LE5 in mode 17: then the flag is cleared, ModeEvent(17) is posted and
     * nothing connects. A null URL leaves the mode alone.
     */
    void requestStream(String streamUrl, boolean clip) {
        Log.d("CameraClient", "Cleaning up...");

        if (rtspStreamer.isConnected()) {
            rtspStreamer.shutdown();
        } else {
            rtspStreamer.reset();
        }

        if (streamUrl != null) {
            Log.d("CameraClient", "MediaService: Requesting direct video");

            if (le5Camera && connection.getMode() == 17) {
                Log.d("CameraClient", "MediaService: Request cancelled LE5 is recording");
                mediaServiceRequested = false;
                EventBus.getDefault().post(new ModeEvent((short) 17));
                return;
            }

            connection.changeMode((short) 2);
        } else {
            Log.d("CameraClient", "MediaService: Requesting live stream, camera mode is unchanged");
        }

        Log.d("CameraClient", "Connecting RTSP client...");
        rtspStreamer.connect(streamUrl, clip);
        // If connect throws instead, the failure path clears this through ResetMediaRequestAction.
        mediaServiceRequested = false;
    }

    /**
     * A null name leaves le5Camera false. On an exception, the earlier model and LE5 flag are kept.
     */
    private void detectCameraModel() {
        Log.d("CameraClient", "Attempting to get camera model");

        try {
            cameraModel = connection.getDeviceName();
            le5Camera = "LE5".equals(cameraModel);
            rtspStreamer.setH264(le5Camera);
            Log.d("CameraClient", "Working with " + cameraModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void postStatus() {
        EventBus.getDefault().post(connection.getCameraInfo());
    }

    /**
     * LE5 cameras only get initSession; others switch to mode 2 first. Recordings are sorted
     * ascending by getStartTime, then posted in a GenericResponse.
     */
    void refreshFileList() {
        if (le5Camera) {
            Log.d("CameraClient", "File list: LE5 camera, just forcing event to refresh file list");
            connection.initSession();
        } else {
            Log.d("CameraClient", "File list: Checking camera mode");
            connection.changeMode((short) 2);
        }

        GenericResponse fileList = new GenericResponse<>(-285212672,
                Stream
                        .of(connection.getFileList(new short[]{0x300A, 0x300B}))
                        .sorted(RecordingStartComparator.getInstance())
                        .collect(Collectors.toList()));
        EventBus.getDefault().post(fileList);
    }

    void resetPreRecord() {
        preRecordPending = false;
    }

    void restorePreRecord() {
        Log.d("CameraClient", "Restoring pre-record...");

        final short mode = connection.getMode();
        Log.d("CameraClient", String.format("Current mode: %d", mode));
        final CameraStatus info = connection.getCameraInfo();
        EventBus.getDefault().post(info);
        Log.d("CameraClient", "Current camera status: " + info);

        // For example, mode 2 is not among 17, 1 and -1, so mode 1 is set, with RTSP reconnects
        // around it except on LE5; modes 17 or 1 skip the change.
        if (!IntContainment.containing(mode).contains(17, 1, -1)) {
            Log.d("CameraClient", "Change mode required");

            if (!le5Camera) {
                Log.d("CameraClient", "RTSP 1 " + rtspStreamer.reconnect());
            }

            connection.setMode((short) 1);
            Log.d("CameraClient", "Mode changed");

            if (!le5Camera) {
                Log.d("CameraClient", "RTSP 2 " + rtspStreamer.reconnect());
            }
        }

        preRecordPending = false;
        EventBus.getDefault().post(new ModeEvent((short) 1));
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public boolean isPreRecordPending() {
        return preRecordPending;
    }

    public boolean isLE5() {
        return le5Camera;
    }

    public PtpIpClient getConnection() {
        return connection;
    }

    public RtspClient getRtspStreamer() {
        return rtspStreamer;
    }

    public void setMandatoryReconnect(boolean mandatoryReconnect) {
        this.mandatoryReconnect = mandatoryReconnect;
    }

    public static class ModeEvent {
        @SuppressLint("SupportAnnotationUsage")
        private short mode;

        public ModeEvent(@SuppressLint("SupportAnnotationUsage") short mode) {
            this.mode = mode;
        }

        @SuppressLint("SupportAnnotationUsage")
        public short getMode() {
            return mode;
        }
    }

    /**
     * Posted with true after a fresh connect and false after any failure, but not when the
     * connection was already open.
     */
    public static class ConnectionEvent {
        private boolean connected;

        ConnectionEvent(boolean connected) {
            this.connected = connected;
        }

        public boolean isConnected() {
            return connected;
        }
    }

    /**
     * Orders recordings by the natural order of getStartTime; RecordingStartComparator delegates
     * here.
     */
    static int compareByStartTime(RecordingIndex left, RecordingIndex right) {
        return left.getStartTime().compareTo(right.getStartTime());
    }

    private static class ConnectTask extends AsyncTask<Action, Void, Object> {

        private void runAction(Action action) {
            if (action != null) {
                action.run();
            }
        }

        /**
         * Tears down PTP-IP and RTSP before running the failure action, then re-arms
         * mandatoryReconnect and posts ConnectionEvent(false).
         */
        private void handleFailure(Action failureAction) {
            instance.connection.disconnect(true);
            instance.rtspStreamer.reset();
            runAction(failureAction);
            getInstance().setMandatoryReconnect(true);
            Log.d("CameraClient", "Execution failed");
            EventBus.getDefault().post(new ConnectionEvent(false));
        }

        /**
         * actions[0] is the main action and actions[1] the failure action; either may be null.
         * handleFailure runs on a false connect result, or on an IOException or
         * RuntimeException from connecting or from the main action.
         */
        protected final Object connectAndRun(Action... actions) {
            try {
                // Already connected: the main action runs without model detection or a
                // ConnectionEvent.
                if (instance.connection.isConnected()) {
                    runAction(actions[0]);
                    return null;
                } else {
                    // A false result falls through to handleFailure, the same as an exception.
                    if (instance.connection.connect(getCameraHost(), 15740)) {
                        // The flag is cleared first. detectCameraModel catches its own exceptions,
                        // but an exception from the RTSP reconnect reaches handleFailure, which
                        // sets the flag again.
                        if (instance.mandatoryReconnect) {
                            Log.d("CameraClient", "Mandatory RTSP reconnect");
                            instance.mandatoryReconnect = false;
                            instance.detectCameraModel();
                            instance.rtspStreamer.reconnect();
                        }
                        EventBus.getDefault().post(new ConnectionEvent(true));
                        runAction(actions[0]);
                        return null;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                Log.d("CameraClient", "Seems that PTP-IP is disconnected prematurely");
                e.printStackTrace();
            }
            handleFailure(actions[1]);
            return null;
        }

        protected Object doInBackground(Action... params) {
            return connectAndRun(params);
        }
    }

    /**
     * Runs on the worker thread; a runtime exception from run sends the task down the failure
     * path.
     */
    public interface Action {
        void run();
    }
}
