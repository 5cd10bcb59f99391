/*
 * Shows discount articles in two layouts: the row at position 0 uses the big item layout and every
 * other row uses the small one. getItemViewType picks the type, and onCreateViewHolder inflates
 * the matching layout and holder. onBindViewHolder casts the list entry and hands it to that
 * holder's setData. Both holders fill in the title, collection count and a resized picture, and a
 * tap opens HomeDetailActivity with the article id. The adapter also holds a countdown timer that
 * stopTimer cancels.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.DisGoodsBean;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.GlideUtils;

import java.util.List;

public class LimitGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Typed as Object, but every entry is cast to DisGoodsBean.ArticleListBean when bound, so an
     * entry of any other type throws ClassCastException.
     */
    private List<Object> mList;

    private LayoutInflater mInflater;
    private AdvancedCountdownTimer timer;
    /**
     * View-type constants that getItemViewType returns and onCreateViewHolder matches.
     */
    public static final int TYPE_BIG = 0;
    public static final int TYPE_SMALL = 1;

    public LimitGoodsAdapter(Context context, List<Object> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view ;

        // getItemViewType only returns TYPE_BIG or TYPE_SMALL, so one of these cases always runs
        // and holder gets set.
        switch (viewType) {
            case TYPE_BIG:
                view = mInflater.inflate(R.layout.item_goods_big, parent,false);
                holder = new MyViewHolder1(view);
                break;
            case TYPE_SMALL:
                view = mInflater.inflate(R.layout.item_goods_small, parent,false);
                holder = new MyViewHolder2(view);
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, decides which setData runs, and both expect an
        // ArticleListBean.
        if (holder instanceof MyViewHolder1) {
            DisGoodsBean.ArticleListBean bean = (DisGoodsBean.ArticleListBean) mList.get(position);
            ((MyViewHolder1) holder).setData(bean);
        } else if (holder instanceof MyViewHolder2) {
            DisGoodsBean.ArticleListBean bean = (DisGoodsBean.ArticleListBean) mList.get(position);
            ((MyViewHolder2) holder).setData(bean);
        }
    }



    @Override
    public int getItemCount() {
        return mList.size();
    }



    /**
     * 关闭计数器
     */
    public void stopTimer() {
        // Cancels the timer and drops it; a second call finds it null and does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 返回第position位置的条目布局类型  0_大布局  1_小布局
        if (position==0){
            // Only the first row is big; with 5 entries, row 0 is big and rows 1 to 4 are small.
            return TYPE_BIG;//  0
        }

        return TYPE_SMALL;// 1
    }

    //大图样式
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        private ShapedImageView iv_item_big;
        private TextView tv_item_title_big;
        private TextView tv_favorite_num_big;

        public MyViewHolder1(View itemView) {
            super(itemView);
            iv_item_big = itemView.findViewById(R.id.iv_item_big);
            tv_item_title_big = itemView.findViewById(R.id.tv_item_title_big);
            tv_favorite_num_big = itemView.findViewById(R.id.tv_favorite_num_big);
        }

        public void setData(DisGoodsBean.ArticleListBean articleListBean) {
            // A null entry leaves the views and the click handler as they were.
            if (articleListBean != null){
                String picPath = articleListBean.getPicPath();
                String title = articleListBean.getTitle();
                String articleId = articleListBean.getArticleId();
                int collectionNum = articleListBean.getCollectionNum();

                tv_item_title_big.setText(title);
                // Prefixing an empty string turns the int count into text; passing the int itself
                // would be taken as a resource id.
                tv_favorite_num_big.setText("" + collectionNum);
                // Asks the image server for a copy 270 pixels wide through the appended query.
                GlideUtils.loadImgWithHolder(mContext, picPath+"?x-oss-process=image/resize,w_"+270, iv_item_big);

                // A new listener replaces the old one on each bind, so a recycled row opens the
                // article it now shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转详情页
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        mContext.startActivity(intent);

                    }
                });
            }
        }
    }

    //小图
    class MyViewHolder2 extends RecyclerView.ViewHolder {
        private ShapedImageView iv_item_small;
        private TextView tv_item_title_small;
        private TextView tv_favorite_num_small;

        public MyViewHolder2(View itemView) {
            super(itemView);
            iv_item_small = itemView.findViewById(R.id.iv_item_small);
            tv_item_title_small = itemView.findViewById(R.id.tv_item_title_small);
            tv_favorite_num_small = itemView.findViewById(R.id.tv_favorite_num_small);
        }

        public void setData(DisGoodsBean.ArticleListBean articleListBean) {
            // Follows the same flow as the big holder, bound to the small layout's views instead.
            if (articleListBean != null){
                String picPath = articleListBean.getPicPath();
                String title = articleListBean.getTitle();
                String articleId = articleListBean.getArticleId();
                int collectionNum = articleListBean.getCollectionNum();

                tv_item_title_small.setText(title);
                tv_favorite_num_small.setText("" + collectionNum);
                // Uses the same 270 width as the big layout.
                GlideUtils.loadImgWithHolder(mContext, picPath+"?x-oss-process=image/resize,w_"+270, iv_item_small);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转详情页
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        mContext.startActivity(intent);

                    }
                });
            }

        }
    }
}
