/*
 * Renders one flat list that mixes three element kinds into a sectioned list of sub-categories: a
 * heading entry becomes a row with a cover image and title, a nested entry becomes a tappable
 * category cell, and a String becomes a divider row. getItemViewType picks the row kind from the
 * runtime class of each element, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the same element back and hands it to that holder's setData. The holders
 * read mList and mContext from the outer adapter, and mContext must be an Activity because the
 * heading holder casts it to one.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.SecSortActivity;
import com.jalvitix.catshitstar.activity.TopicActivity;
import com.jalvitix.catshitstar.bean.AllSortBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;

import java.util.List;

public class SortSecTabAdapter extends RecyclerView.Adapter {

    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_DIVIDER = 2;

    private Context mContext;
    /**
     * The caller's list is used in place, so changes to it need a notify call afterwards; order
     * matters because the item and divider holders decide spacing and visibility from their
     * distance to the end of this list.
     */
    private List<Object> mList;
    private LayoutInflater mInflater;

    public SortSecTabAdapter(Context context, List<Object> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // These class checks must stay in step with the casts in onBindViewHolder, since the
        // element at a position decides both the layout it gets and the cast applied to it.
        if (mList.get(position) instanceof AllSortBean.SubCategoryListBeanX) {
            return TYPE_HEAD;
        } else if (mList.get(position) instanceof AllSortBean.SubCategoryListBeanX.SubCategoryListBean) {
            return TYPE_ITEM;
        } else if (mList.get(position) instanceof String) {
            return TYPE_DIVIDER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_HEAD:
                view = mInflater.inflate(R.layout.item_sort_head, parent, false);
                viewHolder = new MySortViewHolder1(view);
                break;
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_sort_sec_tab, parent, false);
                viewHolder = new MySortViewHolder2(view);
                break;
            case TYPE_DIVIDER:
                view = mInflater.inflate(R.layout.item_sort_divider, parent, false);
                viewHolder = new MySortViewHolder3(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the holder class rather than the view type gives each holder the element
        // type its layout was built for.
        if (holder instanceof MySortViewHolder1) {
            ((MySortViewHolder1) holder).setData((AllSortBean.SubCategoryListBeanX) mList.get(position), position);
        } else if (holder instanceof MySortViewHolder2) {
            ((MySortViewHolder2) holder).setData((AllSortBean.SubCategoryListBeanX.SubCategoryListBean) mList.get(position), position);
        } else if (holder instanceof MySortViewHolder3) {
            ((MySortViewHolder3) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MySortViewHolder1 extends RecyclerView.ViewHolder {

        private ShapedImageView siv_head_pic;
        private TextView tv_head_title;


        public MySortViewHolder1(View view) {
            super(view);
            tv_head_title = (TextView) view.findViewById(R.id.tv_head_title);
            siv_head_pic = (ShapedImageView) view.findViewById(R.id.siv_head_pic);
            // The cover height follows the screen: screen width minus 130dp, times 0.31,
            // truncated. For a 1080px screen at 3x density, 1080 - 390 = 690 and 690 * 0.31 =
            // 213.9, giving 213px.
            int deviceWidth = MyUtils.getDeviceWidth((Activity) mContext) - SizeUtils.dip2px(mContext, 130f);
            int height = (int) (deviceWidth * 0.31);
            MyUtils.setViewSize(siv_head_pic, -1, height);
        }

        public void setData(final AllSortBean.SubCategoryListBeanX dataBean, int position) {
            String hotSellCoverPicPath = dataBean.getHotSellCoverPicPath();
            final String title = dataBean.getMenuName();

            // With an empty cover path nothing is loaded, so a recycled holder keeps showing the
            // image of the row it was last bound to.
            if (!TextUtils.isEmpty(hotSellCoverPicPath)) {
                GlideUtils.loadImgWithHolder(mContext, hotSellCoverPicPath, siv_head_pic);
            }

            if (!TextUtils.isEmpty(title)) {
                tv_head_title.setText(title);
            } else {
                tv_head_title.setText("好物推荐");
            }

            // The click extras use the raw menu name even when the fallback heading is on screen,
            // and the id is passed as a string.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TopicActivity.class);
                    intent.putExtra("id", dataBean.getId() + "");
                    intent.putExtra("type", 3);
                    intent.putExtra("text", title + "热销榜");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    class MySortViewHolder2 extends RecyclerView.ViewHolder {

        TextView tv_item_sort;
        ImageView iv_item_sort;

        public MySortViewHolder2(View view) {
            super(view);
            iv_item_sort = (ImageView) view.findViewById(R.id.iv_item_sort);
            tv_item_sort = (TextView) view.findViewById(R.id.tv_item_sort);
        }

        public void setData(AllSortBean.SubCategoryListBeanX.SubCategoryListBean bean, final int position) {
            String str = bean.getMenuName();
            final String cover = bean.getParentCover();
            final String title = bean.getParentTitle();
            final int id = bean.getId();
            final int parentId = bean.getParentId();
            final int index = bean.getIndex();

            // Rows among the last two positions get extra top and bottom margin; other rows get
            // the layout's own 6dp top margin back, as a recycled holder may carry the extra one.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_item_sort.getLayoutParams();
            // For a list of 10 entries, positions 8 and 9 give 2 and 1, both below 3, so only
            // those two take the larger margins.
            if (mList.size() - position < 3) {
                params.setMargins(0, SizeUtils.dip2px(mContext, 10f), 0, SizeUtils.dip2px(mContext, 20f));
            } else {
                params.setMargins(0, SizeUtils.dip2px(mContext, 6f), 0, 0);
            }
            tv_item_sort.setLayoutParams(params);
            // Image and label are set only when the menu name is present; otherwise the views keep
            // whatever an earlier binding left there.
            if (!TextUtils.isEmpty(str)) {
                GlideUtils.loadImg(mContext, bean.getCoverPicPath(), iv_item_sort);
                tv_item_sort.setText(str);
            }

            // Values are captured into finals at bind time, so the click opens SecSortActivity
            // with the entry this holder was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SecSortActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("cover", cover);
                    intent.putExtra("parent_id", parentId);
                    intent.putExtra("index", index);
                    intent.putExtra("title", title);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    class MySortViewHolder3 extends RecyclerView.ViewHolder {

        public MySortViewHolder3(View view) {
            super(view);
        }

        public void setData(int position) {
            // Hides the divider only when it is the last element; the VISIBLE branch restores a
            // recycled divider that was hidden while it sat at the end.
            if (position == mList.size() - 1) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
        }
    }
}
