/*
 * Binds the not-converted overlay and the play button to VideoFileDetailsFragment after the base
 * details fields, and routes play button clicks to onPlayClick. unbind clears both fields after
 * the base ones.
 */
package com.symelin.vievusolution.details.files;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symelin.vievusolution.R;

public class VideoFileDetailsFragment$$ViewBinder<T extends VideoFileDetailsFragment> extends FileDetailsFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.not_converted_overlay, "field 'videoNotConvertedOverlay'");
    target.videoNotConvertedOverlay = finder.castView(view, R.id.not_converted_overlay, "field 'videoNotConvertedOverlay'");
    view = finder.findRequiredView(source, R.id.play_button, "field 'playButton' and method 'onPlayClick'");
    target.playButton = finder.castView(view, R.id.play_button, "field 'playButton'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onPlayClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onPlayClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.videoNotConvertedOverlay = null;
    target.playButton = null;
  }
}
