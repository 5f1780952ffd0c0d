/*
 * Plays one video URI in a retained fragment with a seek bar, time labels and a play/pause button.
 * A MediaPlayer is built when the drawing surface appears and released when the surface or the
 * view goes away, so only currentPosition and wasPlaying carry playback over. Preparation ends in
 * a seek to currentPosition, and the seek-complete callback resumes playback if wasPlaying is set.
 * While playing, a self-reposting task refreshes the label and the seek bar every half second.
 */
package com.symelin.vievusolution.details;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.media.MediaControlsFragment;
import com.symelin.vievusolution.ui.SurfaceVideoView;
import com.symelin.vievusolution.ui.TintUtils;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

public class VideoPlayerFragment extends MediaControlsFragment
        implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Set only through newInstance; it survives configuration changes because the instance is
     * retained.
     */
    private Uri videoUri;

    @Bind(R.id.video_container)
    View rootView;
    @Bind(R.id.video_surface)
    SurfaceVideoView videoView;
    @Bind(R.id.player_play)
    ImageButton playButton;
    @Bind(R.id.player_seek)
    SeekBar seekBar;

    @Bind(R.id.player_current_time)
    TextView currentTimeTextView;
    @Bind(R.id.player_total_time)
    TextView totalTimeTextView;

    /**
     * Null when no surface exists, after an error, or after a release; prepared goes back to false
     * whenever it is released.
     */
    private MediaPlayer mediaPlayer;
    private Formatter timeFormatter;
    private StringBuilder timeBuilder;
    /**
     * True while a progress polling chain is posted; it stops a second chain from starting.
     */
    private boolean progressRunning;
    /**
     * Starts true, so the seek that ends the first preparation starts playback automatically.
     */
    private boolean wasPlaying = true;
    private boolean prepared;
    /**
     * Set once an error exit has been requested; onResume repeats the exit while it stays set.
     */
    private boolean popPending = false;

    private int currentPosition;
    private AudioManager audioManager;
    /**
     * One instance each, so abandonAudioFocus and removeCallbacks get the object that was passed.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = VideoPlayerFragment::logAudioFocusGained;
    private final Runnable progressTask = this::updateProgress;

    public VideoPlayerFragment() {
        setRetainInstance(true);
    }

    public static VideoPlayerFragment newInstance(final Uri videoUri) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.videoUri = videoUri;
        return fragment;
    }

    private String formatTime(final int millis) {
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

        // Example: 3,725,000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, so
        // "1:02:05"; 65,000 ms has no hours and gives "01:05".
        final int totalSeconds = millis / 1000;
        final int seconds = totalSeconds % 60;
        final int minutes = (totalSeconds / 60) % 60;
        final int hours = totalSeconds / 3600;
        timeBuilder.setLength(0);
        return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    static void logAudioFocusGained(final int focusGain) {
        Log.d("AUDIO_FOCUS_GAINED", String.valueOf(focusGain));
    }

    private static void logAudioFocusAbandoned(final int focusGain) {
        Log.d("AUDIO_FOCUS_ABANDONED", String.valueOf(focusGain));
    }

    /**
     * Width and height are zero until the player knows them, so the view size is set only once
     * both are positive.
     */
    private void updateVideoSize() {
        final float width = (float) this.mediaPlayer.getVideoWidth();
        final float height = (float) this.mediaPlayer.getVideoHeight();
        if (width > 0.0F && height > 0.0F) {
            videoView.setVideoSize((int) width, (int) height);
        }
    }

    /**
     * Returns the host activity as a details activity; it is null once the fragment is detached,
     * which onDestroy checks.
     */
    public BaseDetailsActivity<?> hideOverlayOffscreen() {
        return (BaseDetailsActivity<?>) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_player;
    }

    @Override
    protected void setupViews(final View root) {
        videoView.getHolder().addCallback(this);
        rootView.setOnTouchListener(this);
        TintUtils.tintProgressBar(seekBar, R.color.portal_violet);

        // SeekBar.getThumb is only available from API 16, hence the version check before tinting
        // the thumb.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            TintUtils.applyColorFilter(seekBar.getThumb(), getActivity().getResources().getColor(R.color.portal_violet));
        }
        seekBar.setOnSeekBarChangeListener(this);
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

        progressVisible = true;
        mediaControlsLock.setVisibility(View.VISIBLE);
    }

    private void updatePlayButton() {
        if (mediaPlayer != null) {
            playButton.setImageResource(mediaPlayer.isPlaying()
                    ? android.R.drawable.ic_media_pause
                    : android.R.drawable.ic_media_play);
        }
    }

    @Override
    public void setControlsVisible(final boolean visible) {
        super.setControlsVisible(visible);
        if (controlsEnabled) {
            updatePlayButton();
        }
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        // Buffering comes as 0 to 100 while the seek bar counts thousandths, so 45 percent becomes
        // 450.
        seekBar.setSecondaryProgress(percent * 10);
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        // A null seek bar means the views are already unbound, so nothing is touched.
        if (seekBar != null) {
            currentPosition = 0;
            wasPlaying = false;
            stopProgressUpdates();
            updatePlayButton();
            seekBar.setProgress(seekBar.getMax());
            playButton.setEnabled(false);
            seekBar.setEnabled(false);
            // Controls stay disabled for half a second, then rewindToStart seeks to zero;
            // wasPlaying is false, so that seek does not restart playback.
            mediaControlsOverlay.getHandler().postDelayed(VideoPlayerFragment.this::rewindToStart, 500);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideOverlayOffscreen().setRotationEnabled(false);

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logAudioFocusAbandoned(audioManager.abandonAudioFocus(audioFocusListener));
        // getActivity may be null by now, in which case the rotation unlock is skipped.
        if (hideOverlayOffscreen() != null) {
            hideOverlayOffscreen().setRotationEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The player is released here too, since its display is tied to this view's surface.
        rootView.setOnTouchListener(null);
        if (mediaPlayer != null) {
            releasePlayer();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The player is discarded outright, and a new one is built only on the next
        // surfaceCreated. Returning true marks the error as handled, so the completion callback is
        // not invoked.
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        exitOnError();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // The OR keeps a resume request set earlier, such as by a seek still in progress,
            // instead of overwriting it with the paused state.
            wasPlaying = wasPlaying || mediaPlayer.isPlaying();
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
            }
        }
    }

    @OnClick(R.id.player_play)
    public void onPlayButtonClick() {
        if (fullscreen) {
            resetHideTimer();
        }
        if (prepared) {
            if (!mediaPlayer.isPlaying()) {
                startPlayback();
            } else {
                pausePlayback();
            }
        }
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        hideOverlayOffscreen().setProgressVisible(false);
        currentTimeTextView.setText(formatTime(currentPosition));
        totalTimeTextView.setText(formatTime(mp.getDuration()));

        mp.seekTo(currentPosition);
        updateVideoSize();
        videoView.requestLayout();
        progressVisible = false;
        mediaControlsLock.setVisibility(View.GONE);
        prepared = true;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Only user drags update the label, as a preview: with max 1000, progress 500 and a 90,000
        // ms duration it shows "00:45".
        if (fromUser && mediaPlayer != null) {
            currentTimeTextView.setText(formatTime((int) ((progress / (float) seekBar.getMax()) * mediaPlayer.getDuration())));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (popPending) {
            exitOnError();
        } else if (mediaPlayer != null && prepared && wasPlaying && !mediaPlayer.isPlaying()) {
            // Resumes only a prepared player that was playing before the pause, then clears the
            // flag so it resumes once.
            startPlayback();
            wasPlaying = false;
        }
    }

    @Override
    public void onSeekComplete(final MediaPlayer mp) {
        progressVisible = false;
        mediaControlsLock.setVisibility(View.GONE);
        if (fullscreen) {
            scheduleHide();
        }
        // Playback restarts only if it was running before the seek, the seek did not land at the
        // very end and the activity is not stopped. Clearing wasPlaying makes this happen once.
        if (wasPlaying && mp.getCurrentPosition() != mp.getDuration() && !hideOverlayOffscreen().isStopped()) {
            startPlayback();
            wasPlaying = false;
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // Stops the auto-hide and the progress poller so neither hides the controls nor moves the
        // thumb while the user drags.
        mediaControlsOverlay.getHandler().removeCallbacks(hideControlsTask);
        stopProgressUpdates();
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        if (mediaControlsLock != null) {
            progressVisible = true;
            mediaControlsLock.setVisibility(View.VISIBLE);
        }
        if (mediaPlayer != null) {
            // Records whether to resume after the seek. The long product below keeps duration
            // times progress in range, so 200,000 ms at progress 250 seeks to 50,000 ms.
            wasPlaying = mediaPlayer.isPlaying();
            // seek bar progress is in 1/1000 of the duration
            currentPosition = (int) (((mediaPlayer.getDuration() * (long) seekBar.getProgress()) / 1000L));
            mediaPlayer.seekTo(currentPosition);
        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        this.updateVideoSize();
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // A player is built only when a URI exists and none survives; otherwise there is nothing
        // to load and the lock is hidden.
        if (videoUri != null && mediaPlayer == null) {
            progressVisible = true;
            mediaControlsLock.setVisibility(View.VISIBLE);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(videoUri.toString());
            } catch (IOException e) {
                e.printStackTrace();
                // On a bad data source, the player is torn down through onError, and the method
                // returns before the listeners or the display are attached.
                onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                return;
            }
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.prepareAsync();
        } else {
            progressVisible = false;
            mediaControlsLock.setVisibility(View.GONE);
        }
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(videoView.getHolder());
            updateVideoSize();
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        // The surface is gone, so the player is released; currentPosition lets the next surface
        // resume from the same place.
        if (mediaPlayer != null) {
            releasePlayer();
        }
    }

    private void startPlayback() {
        mediaPlayer.start();
        startProgressUpdates();
        if (controlsEnabled) {
            updatePlayButton();
        }
    }

    private void pausePlayback() {
        stopProgressUpdates();
        mediaPlayer.pause();
        if (controlsEnabled) {
            updatePlayButton();
        }
    }

    private void exitOnError() {
        // The toast and the back-stack pop are skipped while isStopped() is true; popPending makes
        // onResume call this again.
        if (!hideOverlayOffscreen().isStopped()) {
            hideOverlayOffscreen().showToast(R.string.video_retrieving_error);
            getActivity().getFragmentManager().popBackStack();
            hideOverlayOffscreen().setProgressVisible(false);
        }
        popPending = true;
    }

    final void updateProgress() {
        // Each run reposts itself after 500 ms only while polling is on and the player is playing,
        // so a pause or completion ends the chain.
        if (progressRunning && mediaPlayer != null && mediaPlayer.isPlaying()) {
            currentPosition = mediaPlayer.getCurrentPosition();
            currentTimeTextView.setText(formatTime(currentPosition));
            final int durationMs = mediaPlayer.getDuration();
            // Position in thousandths of the duration: 30,000 ms of 120,000 ms gives 250, and a
            // zero duration gives 0 instead of dividing by zero.
            final long percent = durationMs != 0
                    ? ((currentPosition * 1000L) / durationMs)
                    : 0;
            seekBar.setProgress((int) percent);
            mediaControlsOverlay.postDelayed(progressTask, 500L);
        }
    }

    private void startProgressUpdates() {
        // The flag prevents a second post, which would run two chains in parallel.
        if (!progressRunning) {
            progressRunning = true;
            mediaControlsOverlay.post(progressTask);
        }
    }

    private void stopProgressUpdates() {
        // Clearing the flag also stops a run already underway from reposting.
        progressRunning = false;
        mediaControlsOverlay.getHandler().removeCallbacks(progressTask);
    }

    private void releasePlayer() {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }

    final void rewindToStart() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(0);
                seekBar.setProgress(0);
                currentTimeTextView.setText(formatTime(0));
                playButton.setEnabled(true);
                seekBar.setEnabled(true);
            }
        } catch (IllegalStateException e) {
            Log.d("VideoPlayerFragment", "cannot rewind MediaPlayer to the beginning");
            e.printStackTrace();
        }
    }
}
