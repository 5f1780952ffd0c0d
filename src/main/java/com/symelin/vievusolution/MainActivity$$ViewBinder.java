/*
 * Binds MainActivity's four view fields and routes list item clicks to onListItemClick. unbind
 * clears only those fields and leaves the click listener attached to the list.
 */
package com.symelin.vievusolution;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity$$ViewBinder<T extends com.symelin.vievusolution.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.bottomBar = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.chargeLevelImageView = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.charge_level_image_view, "field 'chargeLevelImageView'"), R.id.charge_level_image_view, "field 'chargeLevelImageView'");
    target.storageStatusTextView = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.storage_status_text_view, "field 'storageStatusTextView'"), R.id.storage_status_text_view, "field 'storageStatusTextView'");
    target.progressBarOverlay = finder.findRequiredView(source, R.id.progress_bar_overlay, "field 'progressBarOverlay'");
    View view;
    // The list is also required, but its id is the framework's android.R.id.list, and the cast
    // assumes the view is an AdapterView.
    view = finder.findRequiredView(source, android.R.id.list, "method 'onListItemClick'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded; the parent, row view and row id are dropped. Tapping
          // the third row calls onListItemClick(2).
          target.onListItemClick(p2);
        }
      });
  }

  /**
   * Nulls the fields so a destroyed activity does not keep its views.
   */
  @Override public void unbind(T target) {
    target.bottomBar = null;
    target.chargeLevelImageView = null;
    target.storageStatusTextView = null;
    target.progressBarOverlay = null;
  }
}
