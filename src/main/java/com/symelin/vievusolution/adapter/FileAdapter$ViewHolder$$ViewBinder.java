package com.symelin.vievusolution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FileAdapter$ViewHolder$$ViewBinder<T extends FileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds five views. Any id missing from the layout makes bind fail, with the field name in the
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558527, "field 'imageView'");
    target.imageView = finder.castView(view, 2131558527, "field 'imageView'");
    view = finder.findRequiredView(source, 2131558528, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, 2131558528, "field 'nameTextView'");
    view = finder.findRequiredView(source, 2131558537, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, 2131558537, "field 'dateTextView'");
    view = finder.findRequiredView(source, 2131558538, "field 'ownerTextView'");
    target.ownerTextView = finder.castView(view, 2131558538, "field 'ownerTextView'");
    view = finder.findRequiredView(source, 2131558536, "field 'clipTextView'");
    target.clipTextView = finder.castView(view, 2131558536, "field 'clipTextView'");
  }

  /**
   * Clears every view reference so the holder keeps none of the row's views.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.nameTextView = null;
    target.dateTextView = null;
    target.ownerTextView = null;
    target.clipTextView = null;
  }
}
