package com.symelin.vievusolution.details.cases;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds header views by resource id. Every view is required, so a missing id fails binding with
 * the field name in the message. imageSize is read as a pixel size from a dimension resource.
 */
public class CaseDetailsFragment$$ViewBinder<T extends com.symelin.vievusolution.details.cases.CaseDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131558472, "field 'userImageView'");
        target.userImageView = finder.castView(view, 2131558472, "field 'userImageView'");
        view = finder.findRequiredView(source, 2131558557, "field 'summaryTextView'");
        target.summaryTextView = finder.castView(view, 2131558557, "field 'summaryTextView'");
        view = finder.findRequiredView(source, 2131558560, "field 'commentTextView'");
        target.commentTextView = finder.castView(view, 2131558560, "field 'commentTextView'");
        view = finder.findRequiredView(source, 2131558558, "field 'filesCountHeader'");
        target.filesCountHeader = finder.castView(view, 2131558558, "field 'filesCountHeader'");
        view = finder.findRequiredView(source, 2131558441, "field 'progressBar'");
        target.progressBar = finder.castView(view, 2131558441, "field 'progressBar'");

        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.imageSize = res.getDimensionPixelSize(2131361819);
    }

    /**
     * Clears only the views. imageSize is a plain int and keeps its value.
     */
    @Override public void unbind(T target) {
        target.userImageView = null;
        target.summaryTextView = null;
        target.commentTextView = null;
        target.filesCountHeader = null;
        target.progressBar = null;
    }
}
