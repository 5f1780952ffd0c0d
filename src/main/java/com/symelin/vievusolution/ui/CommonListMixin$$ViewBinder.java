package com.symelin.vievusolution.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CommonListMixin$$ViewBinder<T extends CommonListMixin> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 16908298, "field 'listView'");
        target.listView = finder.castView(view, 16908298, "field 'listView'");
        view = finder.findRequiredView(source, 2131558561, "field 'progressEmptyView'");
        target.progressEmptyView = finder.castView(view, 2131558561, "field 'progressEmptyView'");
        view = finder.findRequiredView(source, 2131558562, "field 'messageEmptyView'");
        target.messageEmptyView = finder.castView(view, 2131558562, "field 'messageEmptyView'");
    }

    @Override
    public void unbind(final T target) {
        // Nulled fields make CommonListMixin.showView skip its work after unbind.
        target.listView = null;
        target.progressEmptyView = null;
        target.messageEmptyView = null;
    }
}
