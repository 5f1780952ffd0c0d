package com.symelin.vievusolution.adapter;

import butterknife.ButterKnife;

public class UserAdapter$$ViewBinder<T extends UserAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Reads the dimension in pixels. unbind has nothing to clear, because this is a plain int.
    target.imageSize = finder.getContext(source).getResources().getDimensionPixelSize(2131361820);
  }

  @Override public void unbind(T target) {
  }
}
