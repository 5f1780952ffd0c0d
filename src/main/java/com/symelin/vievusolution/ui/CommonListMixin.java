/*
 * Holds a list screen's list, empty-message and empty-progress views for an activity or an
 * inflated layout. The factories bind the views and set the view with id android.R.id.empty as the
 * list's empty view, so the message or the spinner shows only while the list has no items.
 * showMessage and showProgress switch between the two.
 */
package com.symelin.vievusolution.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class CommonListMixin {

    @Bind(android.R.id.list) ListView listView;
    @Bind(R.id.message_empty) TextView messageEmptyView;
    @Bind(R.id.progress_empty) ProgressBar progressEmptyView;

    private CommonListMixin() {
    }

    public static CommonListMixin bindActivity(Activity activity) {
        CommonListMixin mixin = new CommonListMixin();
        ButterKnife.bind(mixin, activity);
        View emptyView = ButterKnife.findById(activity, android.R.id.empty);
        mixin.listView.setEmptyView(emptyView);
        return mixin;
    }

    public static CommonListMixin bindView(View topLevel) {
        CommonListMixin mixin = new CommonListMixin();
        ButterKnife.bind(mixin, topLevel);
        View emptyView = ButterKnife.findById(topLevel, android.R.id.empty);
        mixin.listView.setEmptyView(emptyView);
        return mixin;
    }

    public ListView getListView() {
        return listView;
    }

    public void setContentVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        // The message's parent container is shown or hidden together with the list.
        listView.setVisibility(visibility);
        ((View) messageEmptyView.getParent()).setVisibility(visibility);
    }

    public void showMessage() {
        showView(messageEmptyView);
    }

    protected void showView(View viewToShow) {
        // After unbind the fields are null and these calls do nothing; any view other than the
        // message selects the progress bar.
        if (messageEmptyView != null) {
            if (messageEmptyView == viewToShow) {
                messageEmptyView.setVisibility(View.VISIBLE);
                progressEmptyView.setVisibility(View.GONE);
            } else {
                messageEmptyView.setVisibility(View.GONE);
                progressEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showProgress() {
        showView(progressEmptyView);
    }

    public void unbind() {
        ButterKnife.unbind(this);
    }
}
