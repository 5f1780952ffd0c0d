package com.symelin.vievusolution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GalleryAdapter$ViewHolder$$ViewBinder<T extends GalleryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds the thumbnail and duration views. A layout missing either one makes bind fail, with the
   * field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558492, "field 'thumbnailImageView'");
    target.thumbnailImageView = finder.castView(view, 2131558492, "field 'thumbnailImageView'");
    view = finder.findRequiredView(source, 2131558526, "field 'durationTextView'");
    target.durationTextView = finder.castView(view, 2131558526, "field 'durationTextView'");
  }

  /**
   * Drops both view references; videoId is left as it is.
   */
  @Override public void unbind(T target) {
    target.thumbnailImageView = null;
    target.durationTextView = null;
  }
}
