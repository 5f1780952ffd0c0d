/*
 * Plays a clip from the camera client's RTSP streamer through the MJPEG view, with a play/stop
 * button and a seek bar. setupViews reads the clip duration. Each shown frame adds its timestamp
 * to the last seek offset to move the bar and the elapsed label. The flags streaming,
 * resumePending and resumeAfterSeek choose what the button does: pause, resume from the seek
 * position, or ask the activity to start a stream. The RTSP client's PlayingEvent and
 * RtcpReceivedEvent keep the button and media service in step, and the stop event also saves a
 * thumbnail. Seeking while paused plays from the new point and pauses again on the first frame.
 */
package com.symelin.vievusolution.media;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.symelin.vievusolution.CameraClient;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.media.receiver.DefaultFrameSink.PlaybackProgressEvent;
import com.symelin.vievusolution.media.receiver.RtspClient.PlayingEvent;
import com.symelin.vievusolution.media.receiver.RtspClient.RtcpReceivedEvent;
import com.symelin.vievusolution.ui.TintUtils;
import com.symelin.vievusolution.util.DateUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment for direct video playback with play and seek controls.
 */
public class DirectVideoFragment extends MjpegStreamFragment implements
        SeekBar.OnSeekBarChangeListener {

    protected boolean autoPlay = true;

    public DirectVideoFragment() {
        eventBusEnabled = true;
        streaming = true;
    }

    /**
     * streaming and resumePending both follow autoStream, so an auto-started clip counts as
     * already resumable.
     */
    public static DirectVideoFragment newInstance(boolean autoStream, Bitmap frameBitmap) {
        DirectVideoFragment frag = new DirectVideoFragment();
        frag.autoPlay = autoStream;
        frag.streaming = frag.autoPlay;
        frag.resumePending = frag.autoPlay;
        frag.frameBitmap = frameBitmap;
        return frag;
    }

    @Bind(R.id.play_button)
    ImageButton playButton;
    @Bind(R.id.progress)
    SeekBar progressBar;
    @Bind(R.id.text_elapsed_time)
    TextView elapsedTimeTextView;
    @Bind(R.id.text_total_time)
    TextView totalTimeTextView;
    /**
     * The clip's duration in milliseconds, set by setupViews; -1 until the views are set up.
     */
    private double durationMs = -1;
    /**
     * Clip offset in ms of the last seek, added to each frame's timestamp to get the position.
     * Once computed it is at least 1000.
     */
    private long seekPositionMs = 0;
    /**
     * True when play() can resume the current stream instead of asking the activity for a new one.
     */
    private boolean resumePending = false;
    /**
     * Set when a seek starts while playback is stopped; the next frame then pauses playback again.
     */
    private boolean resumeAfterSeek = false;

    // Cleared while the user drags the seek bar so that frame updates don't move it
    private AtomicBoolean progressUpdateAllowed = new AtomicBoolean(true);


    private void setButtonEnabled(ImageButton button, boolean enabled) {
        button.setEnabled(enabled);
        // Half alpha makes the disabled state visible.
        button.setAlpha(enabled ? 1.0f : 0.5f);

    }

    void updateProgress(PlaybackProgressEvent event) {
        if (progressBar != null) {
            long currentMs = event.timestamp + seekPositionMs;
            // durationMs is a double, so this divides in floating point. Example: timestamp 5000
            // plus offset 10000 with duration 60000 gives 15000 / 60000 * 100 = 25.
            int percentage = (int) (currentMs / durationMs * 100d);
            progressBar.setProgress(percentage);
            String currentTime = DateUtils.DateFormats.UtcDateFormats.timeFormat.format(new Date(currentMs));
            elapsedTimeTextView.setText(currentTime);
        }
    }

    private void setupProgressBar() {
        // A positive duration exists only after setupViews has read one; otherwise the bar and
        // both labels are hidden.
        if (durationMs > 0) {
            int color = R.color.progress_color;
            TintUtils.tintProgressBar(progressBar, color);
            // SeekBar.getThumb needs API 16, hence the check above API 15.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                TintUtils.applyColorFilter(progressBar.getThumb(), getActivity().getResources().getColor(color));
            }
            updateTimeLabels();
            progressBar.setOnSeekBarChangeListener(this);
        } else {
            progressBar.setVisibility(View.GONE);
            elapsedTimeTextView.setVisibility(View.GONE);
            totalTimeTextView.setVisibility(View.GONE);
        }
    }

    private void updateTimeLabels() {
        DateFormat format = DateUtils.DateFormats.UtcDateFormats.timeFormat;
        String elapsed = format.format(new Date(0));
        // Duration is read in seconds and cast to long before scaling, so fractional seconds are
        // dropped. Formatting in UTC makes an epoch-based Date read as elapsed time.
        String total = format.format(new Date((long) CameraClient.getInstance().getRtspStreamer().getDuration() * 1000L));
        elapsedTimeTextView.setText(elapsed);
        totalTimeTextView.setText(total);
    }

    private void computeSeekPosition() {
        int currentProgress = progressBar.getProgress();
        // Example: progress 25 of a 60000 ms clip gives 15000. Progress 0 gives 0, which is raised
        // to 1000.
        seekPositionMs = (long) (currentProgress * durationMs / 100.0);
        if (seekPositionMs < 1000) {
            seekPositionMs = 1000;
        }
    }

    final void pushBitmapToHost() {
        if (mjpegView != null) {
            mjpegView.drawFrame(frameBitmap);
        }
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // Converts the streamer's duration from seconds to milliseconds; setupProgressBar depends
        // on this value.
        durationMs = CameraClient.getInstance().getRtspStreamer().getDuration() * 1000d;
        setupProgressBar();
    }

    @Override
    public void showFrame(PlaybackProgressEvent event) {
        super.showFrame(event);

        // Pausing on the first frame after a seek made while stopped shows that frame without
        // carrying on.
        if (resumeAfterSeek) {
            resumeAfterSeek = false;
            CameraClient.getInstance().getRtspStreamer().pauseAsync();
        }

        Activity activity = getActivity();
        // Frames can arrive off the UI thread, so the update is posted there. It is skipped while
        // the user drags the bar.
        if (activity != null && progressUpdateAllowed.get()) {
            activity.runOnUiThread(() -> updateProgress(event));
        }
    }

    public void updatePlayState(boolean playing) {
        streaming = playing;
        if (playButton != null) {
            playButton.setImageResource(playing ? R.drawable.ic_stop : R.drawable.ic_play);
            setButtonEnabled(playButton, true);
            progressBar.setEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_direct_video;
    }

    @Override
    public void onSurfaceReady() {
        // With the constructor defaults (autoPlay true, resumePending false), streaming is cleared
        // before the parent's onSurfaceReady runs; after it, a streaming state marks playback as
        // resumable.
        if (autoPlay && !resumePending) {
            streaming = false;
        }
        super.onSurfaceReady();
        resumePending |= streaming;
        if (streaming) {
            updatePlayState(true);
            setProgressVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        updatePlayState(streaming);
        setupProgressBar();
        // Seeking is allowed only for auto-played or resumable playback.
        progressBar.setEnabled(autoPlay || resumePending);
        return view;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PlayingEvent event) {
        Log.d(DirectVideoFragment.class.getSimpleName(), "Received video play event: " + event.isPlaying());

        // While a seek made during pause is pending, the play icon stays, because playback pauses
        // again on the first frame.
        updatePlayState(event.isPlaying() && !resumeAfterSeek);
        MediaService service = getLiveViewActivity().getMediaService();
        if (service != null) {
            if (event.isPlaying()) {
                service.resumePlayback();
            } else {
                service.pausePlayback();
            }
        }
        // The progress indicator stays shown only while such a seek waits for its frame.
        setProgressVisible(resumeAfterSeek);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RtcpReceivedEvent event) {
        Log.d(DirectVideoFragment.class.getSimpleName(), "Received video stop event");
        updatePlayState(false);
        if (progressBar != null) {
            // The RTCP event marks the end of the clip: the bar goes full, the lock is shown,
            // seeking is disabled, RTSP stops and the last frame becomes the thumbnail.
            progressBar.setProgress(progressBar.getMax());
            mediaControlsLock.setVisibility(View.VISIBLE);
            progressBar.setEnabled(false);
        }
        CameraClient.getInstance().stopRtsp();
        getLiveViewActivity().saveThumbnail(frameBitmap);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Save the current frame unless the activity is only being recreated
        if (streaming && !getActivity().isChangingConfigurations()) {
            getLiveViewActivity().saveThumbnail(frameBitmap);
        }
    }

    @OnClick(R.id.play_button)
    public void onPlayButtonClick() {
        setProgressVisible(true);
        resetHideTimer();
        // While streaming, the button pauses through the media service and streamer, or stops RTSP
        // if there is no service. When playback is resumable it plays from the bar's position.
        // Otherwise it starts a new stream.
        if (streaming) {
            MediaService service = getLiveViewActivity().getMediaService();
            if (service != null) {
                service.pausePlayback();
                CameraClient.getInstance().getRtspStreamer().pauseAsync();
            } else {
                CameraClient.getInstance().stopRtsp();
            }
        } else if (resumePending) {
            // Refreshes the offset from the bar before resuming, so later frame timestamps map to
            // the right clip position.
            computeSeekPosition();
            CameraClient.getInstance().getRtspStreamer().play(null);
        } else {
            getLiveViewActivity().startStream();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Previews the target time while dragging. Example: progress 50 of a 60000 ms clip shows
        // 30000 ms.
        String target = DateUtils.DateFormats.UtcDateFormats.timeFormat.format(new Date((long) (progress * durationMs / 100.0)));
        elapsedTimeTextView.setText(target);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (frameBitmap != null && mjpegView != null) {
            // Posting defers the draw to the view's message queue.
            mjpegView.post(this::pushBitmapToHost);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        progressUpdateAllowed.set(false);
        cancelHide();
        // Records whether playback was stopped when the drag began, so the seek can pause again on
        // its first frame.
        resumeAfterSeek = !streaming;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        setProgressVisible(true);
        // Forces an update to the seek time before actually jumping positions
        onProgressChanged(null, seekBar.getProgress(), false);
        MediaService service = getLiveViewActivity().getMediaService();
        if (service != null) {
            service.pausePlayback();
        }
        computeSeekPosition();
        // Integer division passes whole seconds; for example 15500 ms plays from 15.0.
        CameraClient.getInstance().getRtspStreamer().play((double) (seekPositionMs / 1000L));
        // Frame-driven bar updates resume only after the new position has been requested.
        progressUpdateAllowed.set(true);
        scheduleHide();
    }
}
