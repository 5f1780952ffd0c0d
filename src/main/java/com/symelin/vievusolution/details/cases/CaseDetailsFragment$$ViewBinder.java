/*
 * Binds the case fragment's header views by id into its fields, casting each to the field's
 * declared type, and reads the image_size dimension in pixels. findRequiredView fails when a view
 * is missing, so the header layout must contain all five ids. unbind nulls the five view fields
 * but leaves imageSize as it is.
 */
package com.symelin.vievusolution.details.cases;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class CaseDetailsFragment$$ViewBinder<T extends com.symelin.vievusolution.details.cases.CaseDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_image, "field 'userImageView'");
        target.userImageView = finder.castView(view, R.id.user_image, "field 'userImageView'");
        view = finder.findRequiredView(source, R.id.summary_text, "field 'summaryTextView'");
        target.summaryTextView = finder.castView(view, R.id.summary_text, "field 'summaryTextView'");
        view = finder.findRequiredView(source, R.id.comment, "field 'commentTextView'");
        target.commentTextView = finder.castView(view, R.id.comment, "field 'commentTextView'");
        view = finder.findRequiredView(source, R.id.files_count, "field 'filesCountHeader'");
        target.filesCountHeader = finder.castView(view, R.id.files_count, "field 'filesCountHeader'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");

        // The dimension is resolved through the source's context, so it is in pixels for the
        // current display.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        // Assigned on every bind; the fragment uses it both for the avatar request and for row
        // padding.
        target.imageSize = res.getDimensionPixelSize(R.dimen.image_size);
    }

    @Override public void unbind(T target) {
        target.userImageView = null;
        target.summaryTextView = null;
        target.commentTextView = null;
        target.filesCountHeader = null;
        target.progressBar = null;
    }
}
