/*
 * Base adapter that turns a list of items into list-view rows and leaves holder creation and
 * binding to subclasses. getView inflates layoutRes only when no recycled view is offered. It
 * binds the new holder's fields with ButterKnife, keeps the holder in the view tag, and then calls
 * bindHolder for the position. Each mutator changes items and calls notifyDataSetChanged so the
 * list redraws.
 */
package com.symelin.vievusolution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ItemListAdapter<TItem, THolder> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<TItem> items;
    protected int layoutRes;

    public ItemListAdapter(Context context, int layoutRes, List<TItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        // A null list becomes an empty ArrayList, so items is never null; a non-null list is kept
        // by reference and stays shared with the caller.
        this.items = items != null ? items : new ArrayList<TItem>();
    }

    public int indexOf(TItem item) {
        return items.indexOf(item);
    }

    protected View createView(ViewGroup parent) {
        return inflater.inflate(layoutRes, parent, false);
    }

    protected abstract THolder createHolder(View v);

    protected abstract void bindHolder(int position, THolder holder);

    public void addAll(Collection<TItem> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<TItem> items) {
        this.items = items != null ? items : new ArrayList<TItem>();
        notifyDataSetChanged();
    }

    public void add(TItem item) {
        if (item != null) {
            items.add(item);
            notifyDataSetChanged();
        }
    }

    public void replaceAll(Collection<TItem> items) {
        // Clearing is skipped when the argument is this very list, because clear() would empty the
        // source before addAll copied it. notifyDataSetChanged runs in every case.
        if (this.items != items) {
            this.items.clear();
            if (items != null) this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View view, ViewGroup parent) {

        THolder holder;
        // Holder creation and ButterKnife binding happen once per inflated view; a recycled view
        // gets its holder back from the tag set below.
        if (view == null) {
            view = createView(parent);
            holder = createHolder(view);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            holder = (THolder) view.getTag();
        }

        bindHolder(position, holder);

        return view;
    }
}
