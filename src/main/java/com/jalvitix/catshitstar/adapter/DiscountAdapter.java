/*
 * Lists DiscountInfo entries in MoveLayoutItem rows and runs in one of two modes that are fixed
 * when a row is bound. In delete mode, each row's delete action opens a NormalDialog, and
 * confirming it removes that entry and notifies the exact removal. After setListener switches to
 * select mode, tapping a row hands its DiscountInfo to the listener. Each row's handlers capture
 * the position the row was bound at, so later removals rely on range notifications to rebind
 * shifted rows.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.request.DiscountInfo;
import com.jalvitix.catshitstar.customview.NormalDialog;
import com.jalvitix.catshitstar.view.MoveLayoutItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of DiscountInfo rows, each built from a MoveLayoutItem. With isSelect false a row
 * offers delete behind a confirm dialog; once setListener has set isSelect, a tap reports the
 * row's DiscountInfo to the listener.
 */
public class DiscountAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<DiscountInfo> mData = new ArrayList<>();
    /**
     * Stays false until setListener runs and is never reset, so rows already bound keep the mode
     * they were bound in.
     */
    private boolean isSelect=false;

    public DiscountAdapter(Context context){
        mContext=context;
    }
    /**
     * Keeps the caller's list reference itself, so removeData later removes from that same list.
     */
    public void setmDate(List<DiscountInfo> data){
        mData=data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DiscountViewHolder holder=new DiscountViewHolder(new MoveLayoutItem(mContext));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DiscountViewHolder holder= (DiscountViewHolder) viewHolder;
        // The callback handed to the row rebinds every row whenever the row invokes it.
        holder.itemView.setChanged(()->notifyDataSetChanged());
        final int position=i;
        holder.itemView.setmPosition(position);
        holder.itemView.setData();
        if(!isSelect){
            holder.itemView.setOnDeleteListener(view->{
                NormalDialog dialog=new NormalDialog(mContext);
                dialog.setContent(mContext.getString(R.string.delete_discount_content)).setOkStr("确定").setCancelStr("取消")
                        .setOnOKClickListener(()->{
                            // Resets the shared static field on MoveLayoutItem before the entry is
                            // removed.
                            MoveLayoutItem.mCurPostion=-1;
                            removeData(position);
                        }).show();
            });
        }else {
            holder.itemView.setOnClickListener(view->{
                if(listener!=null){
                    listener.onItemClickListener(mData.get(position));
                }
            });
        }
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Removing from the middle shifts the later rows, and rebinding them refreshes their
        // captured positions. With 5 rows, removing position 2 leaves 4 rows and rebinds positions
        // 2 and 3. Removing position 4 leaves 4 rows, so this step is skipped.
        if (position != getItemCount()) {
            notifyItemRangeChanged(position, (getItemCount() - position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    class DiscountViewHolder extends RecyclerView.ViewHolder {
        MoveLayoutItem itemView;
        public DiscountViewHolder(View itemView) {
            super(itemView);
            this.itemView = (MoveLayoutItem) itemView;
        }
    }

    public interface OnItemClickListener{
        void onItemClickListener(DiscountInfo info);
    }
    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
        isSelect = true;
    }

}
