/*
 * Wires item clicks on the android.R.id.list view to onFileClicked and passes only the clicked
 * position. unbind is empty because no fields are bound.
 */
package com.symelin.vievusolution.details.camera;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

public class CameraFileListFragment$$ViewBinder<T extends CameraFileListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "method 'onFileClicked'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          android.widget.AdapterView<?> parent,
          android.view.View itemView,
          int position,
          long id
        ) {
          // The position is passed unchanged to the adapter lookup in onFileClicked.
          target.onFileClicked(position);
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
