/*
 * Drives a single-choice list of category tabs: each row shows a title and is styled from its
 * bean's selected flag, and a tap moves the selection and asks the listener for data for that
 * tab's id. Selection lives in the beans themselves, so the caller's list is the only state, and
 * onBindViewHolder rebuilds every row's look from it after each notifyDataSetChanged.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.AllSortTabBean;
import com.jalvitix.catshitstar.call.GetSecSortDataListener;
import com.jalvitix.catshitstar.utils.StatisticsManager;

import java.util.List;

public class SortTabAdapter extends RecyclerView.Adapter<SortTabAdapter.MyViewHolder> {

    private List<AllSortTabBean> mList;
    private LayoutInflater mInflater;
    /**
     * Receives the id of each tapped tab; this adapter calls it only from the click handler.
     */
    private GetSecSortDataListener listener;
    private Context mContext;

    public SortTabAdapter(Context context, List<AllSortTabBean> list, GetSecSortDataListener listener) {
        this.listener = listener;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_sort_tab;
        ImageView iv_item_sort_tab;

        public MyViewHolder(View view) {
            super(view);
            iv_item_sort_tab = (ImageView) view.findViewById(R.id.iv_item_sort_tab);
            tv_item_sort_tab = (TextView) view.findViewById(R.id.tv_item_sort_tab);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        View view = mInflater.inflate(R.layout.item_sort_tab, parent, false);
        viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AllSortTabBean tabBean = mList.get(position);
        final String text = tabBean.getTitle();
        final int id = tabBean.getId();
        boolean isSelected = tabBean.isSelected();

        if (!TextUtils.isEmpty(text)) {
            holder.tv_item_sort_tab.setText(text);
            // Styling and the recycle opt-out are applied only when the title is non-empty;
            // holders marked here are not returned to the recycle pool.
            holder.setIsRecyclable(false);
            // Both branches set the same five properties, so a row that switches state never keeps
            // styling from its previous one.
            if (isSelected) {
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                holder.tv_item_sort_tab.getPaint().setFakeBoldText(true);
                holder.iv_item_sort_tab.setVisibility(View.VISIBLE);
                holder.tv_item_sort_tab.setTextColor(Color.parseColor("#FE4F6D"));
                holder.tv_item_sort_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            } else {
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.black_eeeeee));
                holder.tv_item_sort_tab.getPaint().setFakeBoldText(false);
                holder.iv_item_sort_tab.setVisibility(View.GONE);
                holder.tv_item_sort_tab.setTextColor(Color.parseColor("#999999"));
                holder.tv_item_sort_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order of steps: log the event, clear every bean, mark this one, redraw all rows,
                // then request data, so the tab list already shows the new selection when getData
                // runs; tapping the current tab repeats the whole sequence.
                StatisticsManager.addEvent(mContext,"firstSort",text);
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(false);
                }
                tabBean.setSelected(true);
                notifyDataSetChanged();
                listener.getData(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
