/*
 * Base for detail screens that upload an item and show its transfer progress. Subclasses supply a
 * layout, which must contain the progress bar and the percent label, and the action to run on
 * success. Progress and result events are handled only when their id matches eventSourceId, and
 * events for which cacheEvent returns true are not handled here.
 */
package com.symelin.vievusolution.details;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.UserRelatedBean;
import com.symelin.vievusolution.response.MessageResponse;
import com.symelin.vievusolution.response.TransferProgress;
import com.symelin.vievusolution.ui.TintUtils;
import com.symelin.vievusolution.util.LocalFileUtils;

public abstract class BaseUploadProgressActivity<TItem extends UserRelatedBean<TItem>>
        extends BaseDetailsActivity<TItem> {

    @Bind(R.id.transfer_progress)
    protected ProgressBar progressBar;
    @Bind(R.id.transfer_progress_percent)
    protected TextView progressTextView;

    protected abstract int getLayoutId();
    protected abstract void onUploadFinished();

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        setContentView(getLayoutId());
        // Binding has to run after setContentView, since it looks the views up in the content just
        // set.
        ButterKnife.bind(this);
        TintUtils.tintProgressBar(progressBar, R.color.portal_violet);
    }

    public void onEventMainThread(final MessageResponse response) {
        if (response.getCode() == eventSourceId && !cacheEvent(response)) {
            setProgressVisible(false);
            // A result that is not applied shows its message and reloads the edit fragment; an
            // applied one toasts the title resource and calls onUploadFinished.
            if (!response.isApplied()) {
                showToast(response.getMessage());
                refreshEditFragment();
            } else {
                showToast(getTitleResId());
                onUploadFinished();
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final TransferProgress transfer) {
        if (transfer.getId() == eventSourceId && !cacheEvent(transfer)) {
            if (!transfer.isFinished()) {
                progressBar.setIndeterminate(false);
                progressBar.setProgress(transfer.getPercent());
                // The label reads the transferred size, a slash, then the total size, each
                // formatted by formatSize.
                progressTextView.setText(String.format(
                        "%s / %s",
                        LocalFileUtils.formatSize(transfer.getTransferred()),
                        LocalFileUtils.formatSize(transfer.getTotal())
                ));
            } else {
                // Once the transfer finishes, the bar turns indeterminate and the label shows the
                // pending text.
                progressBar.setIndeterminate(true);
                progressTextView.setText(R.string.sync_pending);
            }
        }
    }
}
