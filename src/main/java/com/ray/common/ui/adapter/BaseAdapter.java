/*
 * Base for ListView adapters that keep their items in a list and reuse rows. getView inflates a
 * row only when ListView offers no view to reuse, asks the subclass for a holder and keeps it in
 * the view's tag, then binds on every call. Subclasses supply three hooks, called in the order
 * getViewId, onCreateViewHolder, bindView, with the first two only for new rows.
 */
package com.ray.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items: a row is inflated from getViewId once, its holder is kept
 * in the view tag, and bindView fills it for each position.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context context;
    /**
     * Starts empty and never null; addAll appends to it, and getCount and getItem index straight
     * into it.
     */
    protected List<T> data = new ArrayList<>();

    public BaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the items; null adds nothing.
     */
    public void addAll(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        // Runs even when list is null, so the list redraws either way.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; since addAll only appends, existing ids stay the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getViewId(position), parent, false);
            holder = onCreateViewHolder(position, convertView, parent);
            convertView.setTag(holder);
        } else {
            // A reused row carries the holder that was set when it was inflated, so the cast holds
            // as long as every row comes from this method.
            holder = (IViewHolder) convertView.getTag();
        }
        // Runs for new and reused rows alike, so bindView must set every field the row shows, or
        // values from an earlier position remain.
        bindView(position, holder, convertView, parent);
        return convertView;
    }

    /**
     * @return 行布局
     */
    protected abstract int getViewId(int position);

    protected abstract IViewHolder onCreateViewHolder(int position, View view, ViewGroup parent);

    protected abstract void bindView(int position, IViewHolder holder, View convertView, ViewGroup parent);

    /**
     * Marks the object kept in a row's tag.
     */
    public interface IViewHolder {
    }
}
