/*
 * Shows device videos from a MediaStore cursor as gallery cells, each with a thumbnail and a
 * duration. bindView keeps one holder per row view in its tag, creating and binding it on first
 * use. It then reads the video id from the cursor's current row, loads the mini thumbnail for that
 * id and writes the formatted duration.
 */
package com.symelin.vievusolution.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.util.DateUtils;

import java.util.Date;

public class GalleryAdapter extends SimpleCursorAdapter {

    public GalleryAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    protected String formatDuration(Cursor cursor) {
        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
        // The duration in milliseconds is wrapped in a Date and formatted with a UTC time format,
        // so no time zone offset is added. For example, 90000 ms becomes a time one minute thirty
        // seconds past midnight.
        return DateUtils.DateFormats.UtcDateFormats.timeFormat.format(new Date(duration));
    }

    protected void loadThumbnail(int videoId, ImageView imageView, Context context) {
        imageView.setImageBitmap(MediaStore.Video.Thumbnails.getThumbnail(
                context.getContentResolver(),
                videoId,
                MediaStore.Video.Thumbnails.MINI_KIND,
                null));
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        }

        int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
        holder.setVideoId(videoId);

        loadThumbnail(videoId, holder.thumbnailImageView, context);
        holder.durationTextView.setText(formatDuration(cursor));
    }

    public static class ViewHolder {
        @Bind(R.id.thumb)
        ImageView thumbnailImageView;

        @Bind(R.id.duration)
        TextView durationTextView;

        @SuppressWarnings("FieldCanBeLocal")
        private int videoId;

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }
    }
}
