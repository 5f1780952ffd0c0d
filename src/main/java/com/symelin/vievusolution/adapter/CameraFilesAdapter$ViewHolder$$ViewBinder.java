package com.symelin.vievusolution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CameraFilesAdapter$ViewHolder$$ViewBinder<T extends CameraFilesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558527, "field 'imageView'");
    target.imageView = finder.castView(view, 2131558527, "field 'imageView'");
    view = finder.findRequiredView(source, 2131558528, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, 2131558528, "field 'nameTextView'");
  }

  /**
   * Drops the view references so the holder does not keep the row alive.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.nameTextView = null;
  }
}
