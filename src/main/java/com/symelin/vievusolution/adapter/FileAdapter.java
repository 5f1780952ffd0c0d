/*
 * Lists File records, choosing each row's image from whether the file has a thumbnail and from its
 * file type. Each row also shows a clip label, the camera file name, a short record date and the
 * owner. The thumbnail pixel sizes are read once and passed to ApiClient to build the URL that
 * Picasso loads. bindHolder casts the holder and calls bindItemView.
 */
package com.symelin.vievusolution.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.util.DateUtils;

import java.util.List;

public class FileAdapter extends ItemListAdapter {
    private int thumbnailWidth;
    private int thumbnailHeight;

    public FileAdapter(Context context, List<File> values) {
        super(context, R.layout.item_file, values);
        // The dimension resources are converted to whole pixels once here, so each bind reuses
        // them instead of looking them up again.
        thumbnailWidth = context.getResources().getDimensionPixelSize(R.dimen.file_thumbnail_width);
        thumbnailHeight = context.getResources().getDimensionPixelSize(R.dimen.file_thumbnail_height);
    }

    @Override
    protected Object createHolder(View convertView) {
        return newViewHolder(convertView);
    }

    protected void bindItemView(int position, ViewHolder holder) {
        File item = (File) getItem(position);

        // Type 5 on either the file or its parent turns the clip label on. Every other case hides
        // it with GONE, so it takes no space in a recycled row.
        if (item.getFileType() == 5 || item.getParentFileType() == 5) {
            holder.clipTextView.setVisibility(View.VISIBLE);
        } else {
            holder.clipTextView.setVisibility(View.GONE);
        }

        // A recycled row's pending thumbnail request is cancelled, so it cannot land on this file.
        Picasso.with(context).cancelRequest(holder.imageView);
        if (item.hasThumbnail()) {
            Picasso picasso = Picasso.with(context);
            picasso.setIndicatorsEnabled(false);
            picasso.load(ApiClient.getThumbnailUrl(item, thumbnailWidth, thumbnailHeight)).into(holder.imageView);
        } else if (item.getFileType() == 5) {
            holder.imageView.setImageResource(item.getVideoStatus() == 1 ?
                    R.drawable.ic_audio :
                    R.drawable.ic_audio_deleted);
        } else if (item.getFileType() == 1 || item.getFileType() == 4) {
            holder.imageView.setImageResource(R.drawable.ic_video);
        } else {
            holder.imageView.setImageResource(R.drawable.ic_file);
        }

        holder.nameTextView.setText(item.getCameraFileName());
        holder.dateTextView.setText(DateUtils.DateFormats.shortDateTimeFormat.format(item.getRecordDate()));
        holder.ownerTextView.setText(item.getUserName());
    }

    @Override
    protected void bindHolder(int position, Object holder) {
        bindItemView(position, (ViewHolder) holder);
    }

    protected ViewHolder newViewHolder(View convertView) {
        return new ViewHolder();
    }

    protected static class ViewHolder {
        @Bind(R.id.image)
        ImageView imageView;

        @Bind(R.id.name)
        TextView nameTextView;

        @Bind(R.id.date)
        TextView dateTextView;

        @Bind(R.id.owner)
        TextView ownerTextView;

        @Bind(R.id.clip)
        TextView clipTextView;
    }
}
