/*
 * Base class for fragments that render live view onto a surface view. setupViews registers the
 * fragment as the surface's touch listener and then calls onSurfaceReady. A back press first
 * leaves fullscreen before the activity handles it.
 */
package com.symelin.vievusolution.media;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Bind;

import com.symelin.vievusolution.R;

/**
 * Base fragment for live view playback on a surface view.
 */
public abstract class BaseLiveViewFragment extends MediaControlsFragment
        implements LiveViewActivity.BackPressHandler {

    public BaseLiveViewFragment() {
        // Retaining the instance keeps its fields across activity recreation.
        setRetainInstance(true);
    }

    @Bind(R.id.surface)
    SurfaceView surfaceView;

    /**
     * Called after the views have been set up.
     */
    protected abstract void onSurfaceReady();

    @Override
    protected void setupViews(View view) {
        surfaceView.setOnTouchListener(this);
        onSurfaceReady();
    }

    protected LiveViewActivity getLiveViewActivity() {
        return (LiveViewActivity) getActivity();
    }

    protected LiveViewActivity getHostActivity() {
        return getLiveViewActivity();
    }

    /**
     * No-op by default, so subclasses override it only when they need it.
     */
    protected void setActive(boolean active) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_live_view;
    }

    @Override
    public boolean handleBackPress(LiveViewActivity activity) {
        if (fullscreen) {
            setFullscreen(false);
            return true;
        }
        return false;
    }
}
