/*
 * Shows recordings in a list, with each row's image loaded through the shared Picasso instance
 * from ThumbnailRequestHandler and the recording's title beside it. A video icon shows until the
 * thumbnail arrives. The base ItemListAdapter calls createHolder when a row is built and
 * bindHolder for each position; bindHolder casts the holder and passes it to bindItemView.
 */
package com.symelin.vievusolution.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.net.ftp.ThumbnailRequestHandler;
import com.symelin.vievusolution.recording.RecordingIndex;

import java.util.List;

public class CameraFilesAdapter extends ItemListAdapter {

    public CameraFilesAdapter(Context context, List<RecordingIndex> values) {
        super(context, R.layout.item_camera_file, values);
    }

    @Override
    protected Object createHolder(View convertView) {
        return newViewHolder(convertView);
    }

    protected void bindItemView(int position, ViewHolder holder) {
        // getItem returns an Object here, so the cast relies on the list holding the
        // RecordingIndex values passed to the constructor.
        RecordingIndex item = (RecordingIndex) getItem(position);
        // The thumbnail URI is built from the item's object handle, not from its title.
        ThumbnailRequestHandler.getPicasso()
                .load(ThumbnailRequestHandler.uri(item.getObjectHandle()))
                .placeholder(R.drawable.ic_video)
                .tag("camera_file_thumbnail_request")
                .fit()
                .into(holder.imageView);
        holder.nameTextView.setText(item.getTitle());
    }

    @Override
    protected void bindHolder(int position, Object holder) {
        bindItemView(position, (ViewHolder) holder);
    }

    protected ViewHolder newViewHolder(View convertView) {
        return new ViewHolder();
    }

    static class ViewHolder {
        @Bind(R.id.image)
        ImageView imageView;

        @Bind(R.id.name)
        TextView nameTextView;
    }
}
