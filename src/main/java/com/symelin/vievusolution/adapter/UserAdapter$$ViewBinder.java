/*
 * Sets UserAdapter's imageSize to the user image dimension in pixels, taken from the source's
 * resources. unbind has nothing to clear because no views are held.
 */
package com.symelin.vievusolution.adapter;

import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class UserAdapter$$ViewBinder<T extends UserAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.imageSize = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.user_image_size);
  }

  @Override public void unbind(T target) {
  }
}
