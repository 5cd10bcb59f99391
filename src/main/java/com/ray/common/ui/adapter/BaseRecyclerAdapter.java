/*
 * Base RecyclerView adapter whose items live in a list that setData replaces as a whole;
 * getItemCount and getItem read it, and subclasses create and bind the holders.
 */
package com.ray.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; setData replaces the items and redraws.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> data = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The items are copied, so the caller may keep changing its own list; null clears.
     */
    public void setData(List<T> list) {
        // A fresh copy each time, so a caller's later change to its own list does not alter the
        // count the adapter reports until setData runs again.
        data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        // Redraws every row, as there is no per-item change tracking.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Subclasses fill the row and call super first.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
    }
}
