/*
 * Keeps its own copy of the picked images, and derives the tile count and which tile is the add
 * tile from that copy's size compared with maxImgCount. Each holder builds an image view and an
 * add label once, and bind shows one of them by visibility, so a recycled holder can switch freely
 * between the two kinds. Taps go to the listener set by setOnItemClickListener.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图九宫格: one square tile per picked image, followed by an "add" tile while fewer than
 * maxImgCount images are picked. A tap on an image reports its index in the image list; a tap on
 * the add tile reports position -1 (the callers' IMAGE_ITEM_ADD).
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * Adapter positions are never negative, so -1 cannot be mistaken for an image index.
     */
    private static final int IMAGE_ITEM_ADD = -1;

    private Context mContext;
    /**
     * Not enforced by setImages: with more images than this, all of them are shown and no add tile
     * appears.
     */
    private int maxImgCount;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        // A null list makes the ArrayList copy in setImages throw NullPointerException, so pass an
        // empty list instead.
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The images are copied, so later changes to the caller's list show only after the next call.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * The picked images, without the add tile.
     */
    public List<ImageItem> getImages() {
        // A fresh copy on each call, so edits made by the caller do not change the tiles.
        return new ArrayList<>(mData);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile while there is room: with maxImgCount 9, three images
        // give 4 tiles and nine images give 9.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A square tile: its height follows its width.
        FrameLayout tile = new FrameLayout(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height spec makes the measured height equal the
                // width.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // 4 dp converted to pixels and truncated by the cast; at density 2.0 that is 8 px on every
        // side.
        int padding = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        tile.setPadding(padding, padding, padding, padding);
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SelectedPicViewHolder(tile);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_img;
        private TextView tv_add;

        SelectedPicViewHolder(FrameLayout itemView) {
            super(itemView);
            // Both children fill the tile and sit stacked; bind keeps exactly one of them visible.
            iv_img = new ImageView(mContext);
            iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.addView(iv_img, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tv_add = new TextView(mContext);
            tv_add.setText("+");
            tv_add.setTextSize(32);
            tv_add.setTextColor(Color.parseColor("#999999"));
            tv_add.setBackgroundColor(Color.parseColor("#eeeeee"));
            tv_add.setGravity(Gravity.CENTER);
            itemView.addView(tv_add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void bind(final int position) {
            // Only the slot just past the last image can be the add tile: with three images, that
            // is position 3.
            final boolean isAdd = position >= mData.size();
            if (isAdd) {
                iv_img.setVisibility(View.GONE);
                tv_add.setVisibility(View.VISIBLE);
            } else {
                tv_add.setVisibility(View.GONE);
                iv_img.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mData.get(position).path).into(iv_img);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tap reports the position captured when the holder was bound, not a
                        // value read at tap time.
                        listener.onItemClick(v, isAdd ? IMAGE_ITEM_ADD : position);
                    }
                }
            });
        }
    }

    /**
     * Gets the tapped tile and its position: an image index, or IMAGE_ITEM_ADD for the add tile.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
