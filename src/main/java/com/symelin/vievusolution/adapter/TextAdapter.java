/*
 * Generic adapter that shows each item as one line of text, using simple_list_item_1 unless
 * another layout is given. The text is whatever converter returns for the item; by default that is
 * toString() through ToStringConverter. createView forces single-line display with an end
 * ellipsis, so the layout root must be a TextView.
 */
package com.symelin.vievusolution.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.function.Function;

import java.util.List;

public class TextAdapter<T> extends ItemListAdapter<T, SimpleViewHolder> {

    protected Function<T, CharSequence> converter;

    public TextAdapter(Context context, List<T> items) {
        this(context, items, ToStringConverter.getInstance(), android.R.layout.simple_list_item_1);
    }

    public TextAdapter(Context context, List<T> items, Function<T, CharSequence> converter) {
        this(context, items, converter, android.R.layout.simple_list_item_1);
    }

    public TextAdapter(Context context, List<T> items, Function<T, CharSequence> converter, int layout) {
        super(context, layout, items);
        this.converter = converter;
    }

    @Override
    protected View createView(ViewGroup parent) {
        TextView tv = (TextView) super.createView(parent);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    @Override
    protected SimpleViewHolder createHolder(View v) {
        return createTextHolder(v);
    }

    protected void bindTextHolder(int position, SimpleViewHolder holder) {
        // The converter runs on every bind, so a null item under the default converter fails here.
        holder.textView.setText(converter.apply(getItem(position)));
    }

    @Override
    protected void bindHolder(int position, SimpleViewHolder holder) {
        bindTextHolder(position, holder);
    }

    protected SimpleViewHolder createTextHolder(View v) {
        return new SimpleViewHolder();
    }

}
