/*
 * Fills FileDetailsFragment's three bound view fields from a layout by id, and sets them back to
 * null on unbind.
 */
package com.symelin.vievusolution.details.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class FileDetailsFragment$$ViewBinder<T extends FileDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails binding when the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.thumb, "field 'thumbnailImageView'");
        target.thumbnailImageView = finder.castView(view, R.id.thumb, "field 'thumbnailImageView'");
        view = finder.findRequiredView(source, R.id.properties, "field 'propertiesListView'");
        target.propertiesListView = finder.castView(view, R.id.properties, "field 'propertiesListView'");
        // The comment view is optional, so layouts without R.id.comment can still bind. That is
        // why bindDetails checks commentTextView for null.
        view = finder.findOptionalView(source, R.id.comment, null);
        target.commentTextView = finder.castView(view, R.id.comment, "field 'commentTextView'");
    }

    /**
     * Drops the view references so the fragment holds no views after unbinding.
     */
    @Override public void unbind(T target) {
        target.thumbnailImageView = null;
        target.propertiesListView = null;
        target.commentTextView = null;
    }
}
