/*
 * Binds the case activity's loading overlay view onto its field, on top of the bindings the parent
 * binder makes, and clears that field again on unbind.
 */
package com.symelin.vievusolution.details.cases;

import android.view.View;

import butterknife.ButterKnife;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.details.BaseUploadProgressActivity$$ViewBinder;

public class CaseDetailsActivity$$ViewBinder<T extends com.symelin.vievusolution.details.cases.CaseDetailsActivity> extends BaseUploadProgressActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binds its fields first, and unbind likewise releases the parent's fields
        // before this one.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.progress_bar_overlay, "field 'indeterminateProgressBarOverlay'");
        target.indeterminateProgressBarOverlay = view;
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.indeterminateProgressBarOverlay = null;
    }
}
