/*
 * VideoFileDetailsFragment variant with its own layout that shows just two property rows, the
 * camera file name and the duration. bindDetails replaces the inherited binding and only fills
 * those rows. Retention categories that reach applyRetentionCategories are dropped.
 */
package com.symelin.vievusolution.details.files;

import android.view.View;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.ui.RowBuilderFactory;

import java.util.List;

public class VideoFileInfoFragment extends VideoFileDetailsFragment {
    @Override
    protected void populateProperties(File file) {
        RowBuilderFactory.create(propertiesListView)
                .addRow(R.string.file_name, file.getCameraFileName())

                .addRow(R.string.details_remaining_duration, file.getDuration());
    }

    @Override
    protected void bindDetails(File file, View view) {
        // No super call is made, so none of the inherited binding runs for this layout; only the
        // property rows are filled.
        populateProperties(file);
    }

    @Override
    public void applyRetentionCategories(List<Category> categories) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_file_info;
    }
}
