/*
 * Result source for files, registered under bundle_video. Pages load through FileServiceCall,
 * items are listed with FileAdapter and open in FileDetailsActivity. The result title follows the
 * FileType filter.
 */
package com.symelin.vievusolution.filtering.sources;

import android.app.Activity;
import android.content.Context;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.FileAdapter;
import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.details.files.FileDetailsActivity;

import java.util.List;
import java.util.Map;

public class FileSource extends FilterSource<File> {

    protected FileSource() {
        super(R.string.bundle_video, 822083584, FileServiceCall.getInstance());
    }

    @Override
    public int getBundleId(Map<String, String> filters) {
        int bundleId = R.string.results_title_files;
        if (filters != null) {
            String fileType = filters.get("FileType");
            if (fileType != null) {
                if ("1".equals(fileType)) {
                    bundleId = R.string.bundle_video;
                } else if ("2".equals(fileType)) {
                    bundleId = R.string.results_title_video_only;
                }
            }
        }
        return bundleId;
    }

    @Override
    public ItemListAdapter<File, ?> createAdapter(Context context, List<File> items) {
        return new FileAdapter(context, items);
    }

    @Override
    public void openDetails(Activity activity, File item) {
        FileDetailsActivity.start(activity, item);
    }
}
