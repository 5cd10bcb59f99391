/*
 * Shows picked pictures in a RecyclerView, each row holding a ShapedImageView that Glide loads
 * from the bean's Uri, plus a delete icon. Tapping the delete icon removes that entry from the
 * list the caller passed in, tells the DeletePicListener to show the add button, and then
 * refreshes every row. Because the list is held by reference, the caller sees the removal as well.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.PicBean;
import com.jalvitix.catshitstar.call.DeletePicListener;

import java.util.List;

public class MyPicAdapter extends RecyclerView.Adapter<MyPicAdapter.MyViewHolder> {
    private List<PicBean> mList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Supplied by the caller; it must be non-null, since every delete click calls it.
     */
    private DeletePicListener mListener;


    public MyPicAdapter(List<PicBean> mList, Context mContext, DeletePicListener mListener) {
        this.mList = mList;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.mListener = mListener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pic_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        PicBean bean = mList.get(position);
        Uri imgUri = bean.getPicUri();
        // Glide.with(mContext) ties this load to the lifecycle of that context.
        Glide.with(mContext).load(imgUri).into(holder.siv_pic_item);

        holder.iv_delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal edits the caller's list directly; the full refresh below rebinds every
                // row, so each delete listener is installed again with its row's current index.
                mList.remove(position);
                /**
                 * 删除图片后通知显示添加按钮
                 */
                mListener.showAddBtn();
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ShapedImageView siv_pic_item;
        private ImageView iv_delete_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The cast assumes that siv_item_afs in item_pic_layout is a ShapedImageView; any
            // other view type fails here when the row is created.
            siv_pic_item = (ShapedImageView) itemView.findViewById(R.id.siv_item_afs);
            iv_delete_item = (ImageView) itemView.findViewById(R.id.iv_delete_item);
        }

    }

}
