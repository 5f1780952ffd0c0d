/*
 * Lists users with an avatar and a name per row. The constructor reads the avatar size and sets up
 * one Picasso instance with its debug indicators off. Each bind asks ApiClient for an avatar URL
 * of that square size and loads it into the row's image, with a placeholder shown until it
 * arrives.
 */
package com.symelin.vievusolution.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;

import com.squareup.picasso.Picasso;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.User;
import com.symelin.vievusolution.net.ApiClient;

import java.util.List;

public class UserAdapter extends ItemListAdapter {
    /**
     * Read in the constructor, in pixels. The same size is used for both width and height.
     */
    @BindDimen(R.dimen.user_image_size)
    int imageSize;
    /**
     * Kept from the constructor so every bind reuses the same configured instance.
     */
    private Picasso picasso;

    public UserAdapter(Context context, List<User> objects) {
        super(context, R.layout.item_user, objects);
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.user_image_size);
        picasso = Picasso.with(context);
        picasso.setIndicatorsEnabled(false);
    }

    @Override
    protected Object createHolder(View convertView) {
        return newViewHolder(convertView);
    }

    protected void bindItemView(int position, ViewHolder holder) {
        User item = (User) getItem(position);
        // Passing imageSize twice requests a square avatar, for example 48 by 48 when the
        // dimension resolves to 48 pixels.
        picasso.load(ApiClient.getAvatarUrl(item.getUserId(), imageSize, imageSize))
                .placeholder(R.drawable.avatar_placeholder)
                .into(holder.imageView);
        holder.nameTextView.setText(item.getUserName());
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
    }
}
