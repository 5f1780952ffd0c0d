/*
 * Wires the details fragment to its inflated layout. bind looks up each required view by id and
 * casts it into the matching target field. It also attaches a click listener to the play button
 * that calls onPlayClick. unbind sets the three view fields back to null, while the click listener
 * stays on the button.
 */
package com.symelin.vievusolution.details.camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.symelin.vievusolution.R;

public class CameraFileDetailsFragment$$ViewBinder<T extends CameraFileDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.thumb, "field 'thumbnailImageView'");
    target.thumbnailImageView = finder.castView(view, R.id.thumb, "field 'thumbnailImageView'");
    view = finder.findRequiredView(source, R.id.properties, "field 'propertiesListView'");
    target.propertiesListView = finder.castView(view, R.id.properties, "field 'propertiesListView'");
    view = finder.findRequiredView(source, R.id.comment, "field 'commentTextView'");
    target.commentTextView = finder.castView(view, R.id.comment, "field 'commentTextView'");
    view = finder.findRequiredView(source, R.id.play_button, "method 'onPlayClick'");
    // DebouncingOnClickListener ignores repeat clicks that come before the previous one has been
    // handled, so a fast double tap reaches onPlayClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onPlayClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.thumbnailImageView = null;
    target.propertiesListView = null;
    target.commentTextView = null;
  }
}
