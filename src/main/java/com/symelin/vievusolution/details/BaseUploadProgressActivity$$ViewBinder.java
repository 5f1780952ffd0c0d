/*
 * Generated view binding for the upload activity. It lets the parent binder fill the inherited
 * fields first, then fills the progress bar and the percent label from the inflated layout, and
 * clears both again on unbind.
 */
package com.symelin.vievusolution.details;

import android.view.View;

import com.symelin.vievusolution.R;

// Generated code from Butter Knife. Do not modify!
public class BaseUploadProgressActivity$$ViewBinder<T extends com.symelin.vievusolution.details.BaseUploadProgressActivity>
    extends com.symelin.vievusolution.details.BaseDetailsActivity$$ViewBinder<T>  {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    super.bind(finder, target, source);

    View view;
    // A required lookup: a layout without this id makes binding fail instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.transfer_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.transfer_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.transfer_progress_percent, "field 'progressTextView'");
    target.progressTextView = finder.castView(view, R.id.transfer_progress_percent, "field 'progressTextView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.progressBar = null;
    target.progressTextView = null;
  }
}
