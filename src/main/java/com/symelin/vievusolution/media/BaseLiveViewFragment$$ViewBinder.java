/*
 * Extends the media controls binding: bind runs the parent's lookups first and then binds the
 * required surface view, while unbind clears the parent's fields before nulling surfaceView.
 */
package com.symelin.vievusolution.media;

import android.view.View;

import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class BaseLiveViewFragment$$ViewBinder<T extends BaseLiveViewFragment> extends MediaControlsFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.surfaceView = finder.castView((View) finder.findRequiredView(source, R.id.surface, "field 'surfaceView'"), R.id.surface, "field 'surfaceView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.surfaceView = null;
  }
}
