/*
 * Binds a main menu row's holder. The parent binder first fills the inherited text view, then this
 * one adds the icon image and the background view, both found by platform resource ids. unbind
 * also calls the parent first and then clears the two added fields.
 */
package com.symelin.vievusolution.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class MainMenuAdapter$ViewHolder$$ViewBinder<T extends MainMenuAdapter.ViewHolder> extends SimpleViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, android.R.id.icon, "field 'imageView'");
    target.imageView = finder.castView(view, android.R.id.icon, "field 'imageView'");
    view = finder.findRequiredView(source, android.R.id.background, "field 'background'");
    target.background = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.imageView = null;
    target.background = null;
  }
}
