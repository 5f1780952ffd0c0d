/*
 * Binds the three views of CommonListMixin by id for ButterKnife.bind, and unbind clears the
 * fields again; a missing view fails the bind, and the error message names the field.
 */
package com.symelin.vievusolution.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class CommonListMixin$$ViewBinder<T extends CommonListMixin> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView locates the view and castView casts it to the field's type; both name
        // the field in their error messages.
        view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
        target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.progress_empty, "field 'progressEmptyView'");
        target.progressEmptyView = finder.castView(view, R.id.progress_empty, "field 'progressEmptyView'");
        view = finder.findRequiredView(source, R.id.message_empty, "field 'messageEmptyView'");
        target.messageEmptyView = finder.castView(view, R.id.message_empty, "field 'messageEmptyView'");
    }

    @Override
    public void unbind(final T target) {
        target.listView = null;
        target.progressEmptyView = null;
        target.messageEmptyView = null;
    }
}
