package com.symelin.vievusolution.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;

import com.c.a.t;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.User;
import com.symelin.vievusolution.net.ApiClient;

import java.util.List;

public class UserAdapter extends ItemListAdapter {
    /**
     * Set by the adapter's own binder, not by the constructor, so that binder must run before rows
     * are drawn. The same size is used for both width and height.
     */
    @BindDimen(2131361820)
    int imageSize;
    /**
     * Built once in the constructor and reused for every row.
     */
    private t picasso;

    public UserAdapter(Context context, List<User> objects) {
        super(context, 2130968625, objects);
        picasso = t.a(context);
        picasso.a(false);
    }

    @Override
    protected Object createHolder(View convertView) {
        return newViewHolder(convertView);
    }

    protected void bindItemView(int position, ViewHolder holder) {
        // Each bind starts a new avatar request for the row's user, so a recycled row's image is
        // replaced.
        User item = (User) getItem(position);
        picasso.a(ApiClient.getAvatarUrl(item.getUserId(), imageSize, imageSize))
                .a(2130837632)
                .a(holder.imageView);
        holder.nameTextView.setText(item.getUserName());
    }

    @Override
    protected void bindViewHolder(int position, Object holder) {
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
