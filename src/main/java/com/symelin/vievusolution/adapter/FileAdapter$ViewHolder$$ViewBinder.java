/*
 * Attaches a file row's thumbnail image and its name, date, owner and clip text views to a
 * FileAdapter holder. bind looks up each view in the source by resource id, requires it and casts
 * it to the field's type; unbind sets all five fields to null so the holder keeps no view from an
 * old row.
 */
package com.symelin.vievusolution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class FileAdapter$ViewHolder$$ViewBinder<T extends FileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.date, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, R.id.date, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.owner, "field 'ownerTextView'");
    target.ownerTextView = finder.castView(view, R.id.owner, "field 'ownerTextView'");
    view = finder.findRequiredView(source, R.id.clip, "field 'clipTextView'");
    target.clipTextView = finder.castView(view, R.id.clip, "field 'clipTextView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.nameTextView = null;
    target.dateTextView = null;
    target.ownerTextView = null;
    target.clipTextView = null;
  }
}
