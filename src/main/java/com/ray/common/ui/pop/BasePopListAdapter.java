/*
 * Shows a list of items as rows that each have an optional icon and a label, for use inside popup
 * lists. Subclasses only map an item to an icon resource and a label, and this class supplies the
 * row layout and the holder that finds the two views. bindView looks up the item, then applies
 * both values to the holder's views.
 */
package com.ray.common.ui.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ray.common.ui.R;
import com.ray.common.ui.adapter.BaseAdapter;

public abstract class BasePopListAdapter<T> extends BaseAdapter<T> {

    public BasePopListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getViewId(int position) {
        return R.layout.comui_pop_item_ic_text2;
    }

    @Override
    protected IViewHolder onCreateViewHolder(int position, View view, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(int position, IViewHolder holder, View convertView, ViewGroup parent) {
        ViewHolder mHolder = (ViewHolder) holder;
        T item = getItem(position);
        int icRes = getIcRes(item);
        // A resource id of zero or less hides the icon with GONE, so the row keeps no blank space
        // for it. The else branch sets VISIBLE explicitly, so the result never depends on the
        // view's earlier state.
        if (icRes <= 0) {
            mHolder.iconView.setVisibility(View.GONE);
        } else {
            mHolder.iconView.setImageResource(icRes);
            mHolder.iconView.setVisibility(View.VISIBLE);
        }
        mHolder.textView.setText(getPopName(item));
    }

    /**
     * Return a drawable resource id, or 0 (or any negative value) to show the row without an icon.
     */
    protected abstract int getIcRes(T item);

    protected abstract String getPopName(T item);

    public class ViewHolder implements IViewHolder {
        ImageView iconView;
        TextView textView;

        public ViewHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.icon);
            textView = (TextView) view.findViewById(R.id.text);
        }
    }
}
