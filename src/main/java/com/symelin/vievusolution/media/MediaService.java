/*
 * Runs the stream receivers inside an Android bound service. startVideoReceiver and
 * startAudioReceiver each replace any running receiver thread for an RtspClient with a new one,
 * and pass the service itself as the thread's PlaybackControl. Pause state is a volatile flag plus
 * a one-count latch; the receivers reach both through isPaused and getResumeLatch, and
 * resumePlayback opens the latch. Static members keep at most one binding to the application
 * context. EventBus delivers FlagResponse events, which can stop the service, and RTP time updates
 * for the video sink, while reportError unbinds, posts a detached ServiceHolder and stops the
 * service.
 */
package com.symelin.vievusolution.media;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.symelin.vievusolution.media.receiver.AudioPlayerThread;
import com.symelin.vievusolution.media.receiver.DefaultFrameSink;
import com.symelin.vievusolution.media.receiver.PacketSink;
import com.symelin.vievusolution.media.receiver.PlaybackControl;
import com.symelin.vievusolution.media.receiver.RtpDepacketizer;
import com.symelin.vievusolution.media.receiver.RtspClient;
import com.symelin.vievusolution.media.receiver.VideoFrameReceiver;
import com.symelin.vievusolution.response.FlagResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import de.greenrobot.event.EventBus;

public class MediaService extends Service implements PlaybackControl {

    /**
     * Event payload telling subscribers whether a service binder is available; reportError posts
     * one with a null binder.
     */
    public static class ServiceHolder {

        private LocalBinder binder;

        public ServiceHolder(LocalBinder binder) {
            this.binder = binder;
        }

        /**
         * Attached only means a binder was supplied; a null binder marks the service as gone.
         */
        public boolean isAttached() {
            if (binder != null) {
                return true;
            }

            return false;
        }
    }

    public class LocalBinder extends Binder {

        /**
         * Cleared in onDestroy, after which getService returns null to anyone still holding this
         * binder.
         */
        private MediaService service = MediaService.this;

        MediaService getService() {
            return service;
        }
    }

    /**
     * Shared by every instance and set to true before bindService is even called, so repeated bind
     * calls issue a single bind until unbindFromAppContext resets the flag.
     */
    private static AtomicBoolean serviceBound = new AtomicBoolean(false);

    private static ServiceConnection serviceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName cmp, IBinder b) {
            Log.d("MediaService", "Attached to app context");
            serviceBound.set(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d("MediaService", "Detached from app context");
            serviceBound.set(false);
        }
    };

    public MediaService() {
        Log.d("MediaService", "Instance created (constructor)");
        // Starting paused creates the first latch, so pauseLatch is non-null before any
        // resumePlayback or getResumeLatch call.
        this.pausePlayback();
    }

    public static void bindToAppContext(Context context) {
        if (serviceBound.compareAndSet(false, true)) {
            context.getApplicationContext().bindService(
                    new Intent(context, MediaService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public static boolean isBoundToAppContext() {
        return serviceBound.get();
    }

    public static void unbindFromAppContext(Context context) {
        if (serviceBound.compareAndSet(true, false)) {
            Log.d("MediaService", "Detaching from app context...");
            context.getApplicationContext().unbindService(serviceConnection);
        }
    }

    static void logAudioFocusAbandoned(int i) {
        Log.d("AUDIO_FOCUS_ABANDONED", String.valueOf(i));
    }

    static void logAudioFocusGained(int i) {
        Log.d("AUDIO_FOCUS_GAINED", String.valueOf(i));
    }

    private LocalBinder binder = new MediaService.LocalBinder();
    private VideoFrameReceiver videoReceiver;
    private AudioPlayerThread audioReceiver;
    // Volatile, as the receiver threads read what the main thread sets.
    private volatile boolean paused;
    private volatile CountDownLatch pauseLatch;
    private AudioManager audioManager;

    /**
     * Returns the started receiver. If the streamer is not connected, it returns null and leaves
     * the current receiver running.
     */
    public VideoFrameReceiver startVideoReceiver(RtspClient streamer) {

        if (streamer.isConnected()) {
            stopVideoReceiver();
            PacketSink sink;

            // H.264 on the default URL goes through RTP depacketizing; every other stream uses the
            // frame-queue sink that flushVideoBuffers clears and the MJPEG reader reads.
            if (streamer.isH264() && streamer.isDefaultUrl()) {
                sink = new RtpDepacketizer();
            } else {
                sink = new DefaultFrameSink();
            }

            videoReceiver = new VideoFrameReceiver(
                    401, streamer.getVideoSocket(), this, sink);
            videoReceiver.start();
            Log.d("MediaService", "VideoFrameReceiver was started");
            return videoReceiver;
        }

        return null;
    }

    @Override
    public void reportError(int what, int extra) {
        MediaService.unbindFromAppContext(this);
        EventBus.getDefault().post(new ServiceHolder(null));
        stopSelf();
    }

    public AudioPlayerThread startAudioReceiver(RtspClient streamer) {

        if (streamer.isConnected()) {
            stopAudioReceiver();

            // Audio focus is requested only when the stream has audio; otherwise the old receiver
            // is still stopped and null is returned.
            if (streamer.hasAudio()) {
                audioManager.requestAudioFocus(
                        AudioGainListener.getInstance(),
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
                audioReceiver = new AudioPlayerThread(
                        402,
                        streamer.getAudioSocket(), this, streamer.getAudioCodec());
                audioReceiver.start();
                Log.d("MediaService", "Pcms16beReceiver was started");
                return audioReceiver;
            }
        }

        return null;
    }

    public void stopVideoReceiver() {
        if (videoReceiver != null) {
            videoReceiver.interrupt();
            videoReceiver = null;
            Log.d("MediaService", "VideoFrameReceiver was stopped");
        }
    }

    public VideoFrameReceiver getVideoReceiver() {
        return videoReceiver;
    }

    public void flushVideoBuffers() {
        if (videoReceiver != null) {
            PacketSink sink = videoReceiver.getSink();

            // Only a DefaultFrameSink holds frames to clear; an RtpDepacketizer sink is left
            // alone.
            if (sink != null && sink instanceof DefaultFrameSink) {
                ((DefaultFrameSink) sink).clear();
            }
        }
    }

    public void stopAudioReceiver() {
        if (audioReceiver != null) {
            audioReceiver.interrupt();
            audioReceiver = null;
            // Audio focus is abandoned with the same singleton that requested it, because
            // AudioManager matches a focus request to its listener.
            audioManager.abandonAudioFocus(AudioGainListener.getInstance());
            Log.d("MediaService", "Pcms16beReceiver was stopped");
        }
    }

    public void pausePlayback() {
        if (!paused) {
            // A new latch is made only on the change into the paused state; a repeated pause keeps
            // the latch already handed out through getResumeLatch.
            pauseLatch = new CountDownLatch(1);
            paused = true;
            Log.d("MediaService", "MediaService is paused");
        } else {
            Log.d("MediaService", "MediaService is already paused");
        }
    }

    public void resumePlayback() {
        Log.d("MediaService", "MediaService resumed");
        // The flag is cleared before the countdown, so a thread released by the latch reads paused
        // as false. A second resume counts down a latch that is already open, which does nothing.
        paused = false;
        pauseLatch.countDown();
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public CountDownLatch getResumeLatch() {
        return pauseLatch;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        stopAudioReceiver();
        stopVideoReceiver();
        // Binder clients that outlive the service then get null from getService instead of a
        // destroyed instance.
        binder.service = null;
        super.onDestroy();
        Log.d("MediaService", "Service destroyed");
    }

    /**
     * A false flag pauses playback and stops the service; a true flag is ignored.
     */
    public void onEvent(FlagResponse flagResponse) {
        if (!flagResponse.getFlag()) {
            pausePlayback();
            stopSelf();
        }
    }

    public void onEvent(RtspClient.RtpInfoEvent evt) {
        // Only track1 updates the video sink's base time, and only while a video receiver runs.
        if ("track1".equals(evt.getTrackName()) && videoReceiver != null) {
            videoReceiver.getSink().setBaseTime(evt.getRtpTime());
        }

        Log.d("MediaService", String.format("rtptime of %s updated: %d", evt.getTrackName(), evt.getRtpTime() ));
    }
}
