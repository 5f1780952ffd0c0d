/*
 * Generated binder for the video player's views. After the parent binder runs, it looks up each
 * required view by id, casts it to the field's type and wires the play button's click to
 * onPlayButtonClick. Unbind drops every reference.
 */
package com.symelin.vievusolution.details;

import android.view.View;

import com.symelin.vievusolution.R;

// Generated code from Butter Knife. Do not modify!
public class VideoPlayerFragment$$ViewBinder<T extends com.symelin.vievusolution.details.VideoPlayerFragment>
    extends com.symelin.vievusolution.media.MediaControlsFragment$$ViewBinder<T>  {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.video_container, "field 'rootView'");
    // The container is kept as a plain View, so no cast is needed.
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.video_surface, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_surface, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.player_play, "field 'playButton' and method 'onPlayButtonClick'");
    target.playButton = finder.castView(view, R.id.player_play, "field 'playButton'");
    // The debouncing listener drops a second click that comes in quick succession, so a fast
    // double tap does not toggle playback twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.player_seek, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.player_seek, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.player_current_time, "field 'currentTimeTextView'");
    target.currentTimeTextView = finder.castView(view, R.id.player_current_time, "field 'currentTimeTextView'");
    view = finder.findRequiredView(source, R.id.player_total_time, "field 'totalTimeTextView'");
    target.totalTimeTextView = finder.castView(view, R.id.player_total_time, "field 'totalTimeTextView'");
  }

  /**
   * Runs the parent unbind first, then clears the fields so the retained fragment holds no views
   * from a destroyed layout.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rootView = null;
    target.videoView = null;
    target.playButton = null;
    target.seekBar = null;
    target.currentTimeTextView = null;
    target.totalTimeTextView = null;
  }
}
