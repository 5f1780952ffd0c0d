/*
 * Adds the direct video controls on top of the live view binding. After the parent binds the
 * surface and media controls, this binds the play button and wires a debounced click to
 * onPlayButtonClick. It then binds the seek bar and the elapsed and total time labels.
 */
package com.symelin.vievusolution.media;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.symelin.vievusolution.R;

public class DirectVideoFragment$$ViewBinder<T extends DirectVideoFragment> extends BaseLiveViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.play_button, "field 'playButton' and method 'onPlayButtonClick'");
    target.playButton = finder.castView(view, R.id.play_button, "field 'playButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClick();
      }
    });
    // The seek bar and both labels are bound without listeners; the fragment registers its seek
    // listener itself in setupProgressBar.
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.elapsedTimeTextView = finder.castView((View) finder.findRequiredView(source, R.id.text_elapsed_time, "field 'elapsedTimeTextView'"), R.id.text_elapsed_time, "field 'elapsedTimeTextView'");
    target.totalTimeTextView = finder.castView((View) finder.findRequiredView(source, R.id.text_total_time, "field 'totalTimeTextView'"), R.id.text_total_time, "field 'totalTimeTextView'");
  }

  /**
   * The parent clears its own fields first, then this clears the four fields it bound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.playButton = null;
    target.progressBar = null;
    target.elapsedTimeTextView = null;
    target.totalTimeTextView = null;
  }
}
