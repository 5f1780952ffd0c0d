/*
 * FileDetailsFragment variant for image files. After the inherited binding it switches the
 * thumbnail to CENTER_INSIDE scaling. It loads the thumbnail with Picasso from
 * ApiClient.getThumbnailUrl for the activity's current item, with Picasso's debug indicators
 * turned off.
 */
package com.symelin.vievusolution.details.files;

import android.view.View;
import android.widget.ImageView;

import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.net.ApiClient;

public class ImageFileDetailsFragment extends FileDetailsFragment {
    @Override
    protected void bindDetails(File file, View view) {
        super.bindDetails(file, view);
        thumbnailImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    protected void loadThumbnail() {
        // Skipped while the fragment is detached, since Picasso.with needs the activity as its
        // Context.
        if (getActivity() != null) {
            com.squareup.picasso.Picasso picasso = com.squareup.picasso.Picasso.with(getActivity());
            picasso.setIndicatorsEnabled(false);
            picasso.load(ApiClient.getThumbnailUrl(getDetailsActivity().getItem(), 0, 0)).into(thumbnailImageView);
        }
    }
}
