/*
 * Connects MediaControlsFragment's annotated fields to views in an inflated layout and clears them
 * again. The progress indicator is looked up as optional, so it may stay null, while the overlay,
 * lock and fullscreen toggle are required. The toggle also gets a debounced click listener that
 * calls onFullscreenButtonClick. unbind nulls all four fields so the fragment holds no views after
 * its layout is gone.
 */
package com.symelin.vievusolution.media;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.symelin.vievusolution.R;

public class MediaControlsFragment$$ViewBinder<T extends MediaControlsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.mediaProgressIndicator, null);
    target.mediaProgressIndicator = finder.castView(view, R.id.mediaProgressIndicator, "field 'mediaProgressIndicator'");
    view = finder.findRequiredView(source, R.id.mediaControlsOverlay, "field 'mediaControlsOverlay'");
    target.mediaControlsOverlay = view;
    view = finder.findRequiredView(source, R.id.mediaControlsLock, "field 'mediaControlsLock'");
    target.mediaControlsLock = view;
    view = finder.findRequiredView(source, R.id.btnFullscreenToggle, "field 'fullscreenButton' and method 'onFullscreenButtonClick'");
    target.fullscreenButton = finder.castView(view, R.id.btnFullscreenToggle, "field 'fullscreenButton'");
    // The debouncing listener drops clicks that arrive too quickly after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onFullscreenButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mediaProgressIndicator = null;
    target.mediaControlsOverlay = null;
    target.mediaControlsLock = null;
    target.fullscreenButton = null;
  }
}
