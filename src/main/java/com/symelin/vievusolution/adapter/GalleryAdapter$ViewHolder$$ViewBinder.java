/*
 * Finds the thumbnail image and duration text views of a gallery row by resource id and stores
 * them on a GalleryAdapter holder, failing if either is missing; unbind clears both.
 * GalleryAdapter reaches this through ButterKnife.bind the first time a row view is bound.
 */
package com.symelin.vievusolution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class GalleryAdapter$ViewHolder$$ViewBinder<T extends GalleryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.thumb, "field 'thumbnailImageView'");
    target.thumbnailImageView = finder.castView(view, R.id.thumb, "field 'thumbnailImageView'");
    view = finder.findRequiredView(source, R.id.duration, "field 'durationTextView'");
    target.durationTextView = finder.castView(view, R.id.duration, "field 'durationTextView'");
  }

  @Override public void unbind(T target) {
    target.thumbnailImageView = null;
    target.durationTextView = null;
  }
}
