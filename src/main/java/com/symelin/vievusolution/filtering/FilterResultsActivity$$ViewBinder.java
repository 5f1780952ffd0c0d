/*
 * Fills FilterResultsActivity's progress footer and error overlay fields and routes list item
 * clicks to its onItemClick. ButterKnife.bind(this) in onCreate runs bind; the three views are all
 * looked up as required.
 */
package com.symelin.vievusolution.filtering;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.symelin.vievusolution.R;

public class FilterResultsActivity$$ViewBinder<T extends FilterResultsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_footer, "field 'progressFooter'");
    target.progressFooter = view;
    view = finder.findRequiredView(source, R.id.error_overlay_layout, "field 'errorOverlayLayout'");
    target.errorOverlayLayout = view;
    // The list is found only to attach the click listener; it is not stored in a field here.
    view = finder.findRequiredView(source, android.R.id.list, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
          // Only the position is passed on; onItemClick itself ignores the footer row's position.
          target.onItemClick(position
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.progressFooter = null;
    target.errorOverlayLayout = null;
  }
}
