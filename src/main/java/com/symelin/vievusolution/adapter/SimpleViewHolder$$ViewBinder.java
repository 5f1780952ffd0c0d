/*
 * Fills a SimpleViewHolder's text view from the platform text1 id, failing if it is absent, and
 * clears it on unbind. MainMenuAdapter's binder calls these before handling its own fields.
 */
package com.symelin.vievusolution.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SimpleViewHolder$$ViewBinder<T extends SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'textView'");
    target.textView = finder.castView(view, android.R.id.text1, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
