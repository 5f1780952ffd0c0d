/*
 * Fills a camera file row holder's image and name views from the row by resource id, with
 * findRequiredView failing if either view is absent; unbind sets both back to null.
 */
package com.symelin.vievusolution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class CameraFilesAdapter$ViewHolder$$ViewBinder<T extends CameraFilesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string names the field and is used only in the error message when the view cannot
    // be found.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name, "field 'nameTextView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.nameTextView = null;
  }
}
