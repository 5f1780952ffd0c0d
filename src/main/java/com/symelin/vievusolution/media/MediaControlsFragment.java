/*
 * Base fragment for media screens. It adds a control overlay that slides in and out, a fullscreen
 * toggle, a progress spinner and a lock view. Subclasses supply the layout and setupViews.
 * onCreateView binds the views, reapplies the saved flags and creates a gesture detector, fed by
 * onTouch, that toggles the overlay on a single tap. In fullscreen a shown overlay hides itself
 * 5000 ms later: hideControlsTask is posted on the overlay's handler and removed on toggles and in
 * onDestroyView.
 */
package com.symelin.vievusolution.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symelin.vievusolution.BaseFragment;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.ui.TintUtils;

public abstract class MediaControlsFragment extends BaseFragment implements View.OnTouchListener {

    @Bind(R.id.mediaProgressIndicator)
    protected ProgressBar mediaProgressIndicator;
    @Bind(R.id.mediaControlsOverlay)
    protected View mediaControlsOverlay;
    @Bind(R.id.mediaControlsLock)
    protected View mediaControlsLock;
    @Bind(R.id.btnFullscreenToggle)
    ImageButton fullscreenButton;

    /**
     * These flags live on the fragment, and onCreateView reapplies them to freshly bound views.
     * controlsEnabled is true while the overlay is meant to be shown.
     */
    protected boolean controlsEnabled = true;
    protected boolean fullscreen = false;
    protected boolean progressVisible = false;

    protected GestureDetector gestureDetector;
    /**
     * Posted and removed by identity, so every post and removal must use this same instance.
     */
    protected Runnable hideControlsTask = HideControlsRunnable.of(this);

    protected abstract int getLayoutId();

    /**
     * Uses the current height, so it only moves the overlay fully off screen once layout has run;
     * onCreateView posts it for that reason.
     */
    void hideOverlayOffscreen() {
        if (mediaControlsOverlay != null) {
            mediaControlsOverlay.setTranslationY(mediaControlsOverlay.getHeight());
        }
    }

    protected abstract void setupViews(View view);

    /**
     * Does not remove earlier posts, so two calls leave two pending hides.
     */
    protected void scheduleHide() {
        if (controlsEnabled && mediaControlsOverlay != null) {
            mediaControlsOverlay.postDelayed(hideControlsTask, 5000);
        }
    }

    protected void cancelHide() {
        // getHandler is null while the view is detached, so there is nothing to remove then.
        if (mediaControlsOverlay != null && mediaControlsOverlay.getHandler() != null) {
            mediaControlsOverlay.getHandler().removeCallbacks(hideControlsTask);
        }
    }

    /**
     * Removes any earlier post before reposting, so only one countdown is pending afterwards.
     */
    protected void resetHideTimer() {
        if (controlsEnabled && mediaControlsOverlay != null) {
            mediaControlsOverlay.getHandler().removeCallbacks(hideControlsTask);
            mediaControlsOverlay.postDelayed(hideControlsTask, 5000);
        }
    }

    protected void removeHideCallbacks() {
        if (mediaControlsOverlay != null) {
            Handler handler = mediaControlsOverlay.getHandler();
            if (handler != null) {
                handler.removeCallbacks(hideControlsTask);
            }
        }
    }

    /**
     * Does nothing when the requested state already holds. The lock view is shown during the 300
     * ms slide and hidden at the end unless the spinner is up. Example: shown=false slides the
     * overlay down by its height, and the end-of-animation scheduleHide then does nothing because
     * controlsEnabled is false.
     */
    public void setControlsVisible(boolean shown) {
        if (controlsEnabled != shown) {

            controlsEnabled = shown;

            if (mediaControlsOverlay != null) {

                cancelHide();

                mediaControlsLock.setVisibility(View.VISIBLE);
                mediaControlsOverlay.animate()
                        .translationY(!shown ? mediaControlsOverlay.getHeight() : 0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The fragment's view may be gone by the time the animation ends.
                                if (getView() != null) {

                                    if (!progressVisible) {
                                        mediaControlsLock.setVisibility(View.GONE);
                                    }

                                    if (fullscreen) {
                                        scheduleHide();
                                    }
                                }
                            }
                        })
                        .start();
            }
        }
    }

    /**
     * Needs an attached activity with an action bar. The button icon is updated only once the
     * views are bound.
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;

        Window window = getActivity().getWindow();

        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getActionBar().hide();
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getActionBar().show();
        }

        if (fullscreenButton != null) {
            fullscreenButton.setImageResource(fullscreen ? R.drawable.navigation_collapse : R.drawable.navigation_expand);
        }
    }

    /**
     * The lock view mirrors the spinner's visibility. Before the views are bound only the flag is
     * stored, and onCreateView applies it.
     */
    protected void setProgressVisible(boolean visible) {

        this.progressVisible = visible;

        if (mediaProgressIndicator != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            mediaProgressIndicator.setVisibility(visibility);
            mediaControlsLock.setVisibility(visibility);
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void hideControls() {
        setControlsVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        ButterKnife.bind(this, view);

        setupViews(view);

        setFullscreen(fullscreen);

        // A hidden overlay is moved off screen after layout. Otherwise, in fullscreen, the hide
        // countdown starts.
        if (!controlsEnabled && mediaControlsOverlay != null) {
            // Move the hidden overlay off screen once it has been laid out
            mediaControlsOverlay.post(this::hideOverlayOffscreen);
        } else if (fullscreen) {
            scheduleHide();
        }

        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                setControlsVisible(!controlsEnabled);
                return true;
            }
        });

        if (mediaProgressIndicator != null) {
            TintUtils.tintProgressBar(mediaProgressIndicator, R.color.overlay_text);
        }

        setProgressVisible(progressVisible);

        return view;
    }

    @Override
    public void onDestroyView() {
        removeHideCallbacks();
        super.onDestroyView();
    }

    @OnClick(R.id.btnFullscreenToggle)
    public void onFullscreenButtonClick() {
        // Entering fullscreen restarts the 5000 ms countdown so the toggle itself does not let the
        // overlay hide immediately. Leaving it cancels the countdown, as controls hide only in
        // fullscreen.
        if (!fullscreen) {
            resetHideTimer();
        } else {
            cancelHide();
        }
        setFullscreen(!fullscreen);
    }

    /**
     * Every touch is consumed. gestureDetector is created in onCreateView, so touches must not
     * arrive before then.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
