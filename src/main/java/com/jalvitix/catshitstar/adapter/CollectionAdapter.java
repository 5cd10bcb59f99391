/*
 * Drives a RecyclerView list of collected items built from one mixed list, where the runtime class
 * of each entry picks the row kind. A CollectionBean becomes a clickable item row. A
 * CollectionOutBean becomes the same layout drawn in a muted color with no click handling. Any
 * other object becomes a header row whose button issues a clear request to the server.
 * getItemViewType maps each entry to a type constant, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder casts the entry and hands it to that holder's setData. All user
 * actions are reported through the shared CollectionClickCallback.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.CollectionBean;
import com.jalvitix.catshitstar.bean.CollectionOutBean;
import com.jalvitix.catshitstar.call.CollectionClickCallback;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.List;

import rx.Subscriber;

public class CollectionAdapter extends RecyclerView.Adapter {


    public static final String TAG = "HomePageAdapter";


    private Context mContext;
    /**
     * The caller's list object is stored as is, not copied. getItemCount reads its size, and only
     * each entry's class decides its row kind.
     */
    private List<Object> mList;
    private LayoutInflater inflater;

    /**
     * These values only need to differ from one another, since they pass from getItemViewType to
     * onCreateViewHolder.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;

    /**
     * Receives item clicks, long clicks and the reload request after a successful clear. It is
     * called without a null check, so one must be supplied.
     */
    private CollectionClickCallback callback;


    public CollectionAdapter(List<Object> mList, Context mContext, CollectionClickCallback callback) {
        this.mList = mList;
        this.mContext = mContext;
        this.callback = callback;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemViewType(int position) {
        // Checks run in order: a CollectionBean gives TYPE1 and a CollectionOutBean gives TYPE3.
        // Everything else falls through to TYPE2, the header, including a null entry, because
        // instanceof is false for null.
        Object object = mList.get(position);
        if (object instanceof CollectionBean) {
            return TYPE1;
        }
        if(object instanceof CollectionOutBean){
            return TYPE3;
        }
        return TYPE2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;
        RecyclerView.ViewHolder vh = null;

        switch (viewType) {

            // Regular and invalid rows share one layout but get separate types. This way recycled
            // holders never switch between the clickable bind and the muted bind that has no
            // listeners.
            case TYPE1:

                itemView = inflater.inflate(R.layout.item_topic_goods_layout, parent, false);
                vh = new MyViewHolder1(itemView);

                break;

            case TYPE2:

                itemView = inflater.inflate(R.layout.item_divider_collection, parent, false);
                vh = new MyViewHolder2(itemView);

                break;
                
            case TYPE3:

                itemView = inflater.inflate(R.layout.item_topic_goods_layout, parent, false);
                vh = new MyViewHolder3(itemView);

                break;

        }


        // getItemViewType only returns the three constants, so the switch covers every type it can
        // receive.
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder1) {

            // The cast holds because this holder's type was derived from the class of the entry at
            // this same position.
            CollectionBean collectionBean = (CollectionBean) mList.get(position);

            MyViewHolder1 holder1 = (MyViewHolder1) holder;

            holder1.setData(collectionBean);

        }else if(holder instanceof MyViewHolder3){

            CollectionOutBean collectionOutBean = (CollectionOutBean) mList.get(position);

            MyViewHolder3 holder3 = (MyViewHolder3) holder;

            holder3.setData(collectionOutBean);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 分组头
     */
    class MyViewHolder2 extends RecyclerView.ViewHolder {

        /**
         * Header button that triggers the clearInvalidArticle request.
         */
        ImageView iv_clear_out;

        public MyViewHolder2(View itemView) {
            super(itemView);

            iv_clear_out = (ImageView) itemView.findViewById(R.id.iv_clear_out);

            // The listener is attached once in the constructor because the request uses no row
            // data. For the same reason, onBindViewHolder does nothing for header rows.
            iv_clear_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The response passes through verifyBasicBusiness before reaching the
                    // subscriber. onCompleted and onError are empty, so only onNext can change the
                    // screen.
                    HttpUtils.getObserveHeadHttpService(mContext).clearInvalidArticle()
                            .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(String s) {

                                    // Only the exact string "success" shows the toast and asks the
                                    // callback to reload. Any other value leaves the list as it
                                    // is.
                                    if (s.equals("success")) {
                                        ToastUtils.showShort(mContext, "已清空失效商品");
                                        callback.onReloadData();
                                    }

                                }
                            });

                }
            });

        }
    }


    /**
     * 分组数据
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        ShapedImageView siv_item_topic_goods;
        TextView tv_title_item_topic;
        TextView tv_price_item_topic;
        TextView tv_item_num;
        RelativeLayout rl_sold_out_layout;

        public MyViewHolder1(View itemView) {
            super(itemView);

            siv_item_topic_goods = (ShapedImageView) itemView.findViewById(R.id.siv_item_topic_goods);
            tv_price_item_topic = (TextView) itemView.findViewById(R.id.tv_price_item_topic);
            tv_title_item_topic = (TextView) itemView.findViewById(R.id.tv_title_item_topic);
            tv_item_num = (TextView) itemView.findViewById(R.id.tv_item_num);
            rl_sold_out_layout = (RelativeLayout) itemView.findViewById(R.id.rl_sold_out_layout);
        }

        public void setData(CollectionBean collectionBean) {

            // Final so that the click and long-click listeners created below can capture it.
            final String articleId = collectionBean.getArticleId();

            String picPath = collectionBean.getPicPath();
            String title = collectionBean.getTitle();
            double price = collectionBean.getPrice();
            int collectionNum = collectionBean.getCollectionNum();

            int articleType = collectionBean.getArticleType();

            boolean isStock = collectionBean.isStockStatus();


            // Every branch sets the sold-out overlay explicitly, because a recycled holder would
            // otherwise keep an earlier row's overlay. For example, type 101 with isStock false
            // gives VISIBLE, while type 101 with isStock true, or any other type, gives GONE.
            if (articleType == 101) {
                if (isStock) {

                    rl_sold_out_layout.setVisibility(View.GONE);

                } else {

                    rl_sold_out_layout.setVisibility(View.VISIBLE);
                }
            } else {
                rl_sold_out_layout.setVisibility(View.GONE);
            }


            GlideUtils.loadImgWithHolder(mContext, picPath, siv_item_topic_goods);


            tv_title_item_topic.setText(title);


            tv_price_item_topic.setText(MyUtils.getPriceStrFromDouble(price, false));

            // Listeners are replaced on every bind, so a recycled row opens the article it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", articleId);
                    intent.putExtra("type", 70);
                    intent.putExtra("param_value", "");
                    intent.putExtra("param_no", "");

                    // The callback hears of the click before the detail screen is started.
                    callback.onItemClick(articleId);

                    mContext.startActivity(intent);

                }
            });


            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    callback.onItemLongClick(articleId);

                    // Returning true consumes the long press, so the ordinary click listener does
                    // not fire as well.
                    return true;
                }
            });


            // Concatenating with an empty string passes a CharSequence. A plain int would select
            // setText(int), which treats the number as a string resource id.
            tv_item_num.setText(collectionNum + "");

        }
    }


    /**
     * 分组数据
     */
    class MyViewHolder3 extends RecyclerView.ViewHolder {

        ShapedImageView siv_item_topic_goods;
        TextView tv_title_item_topic;
        TextView tv_price_item_topic;
        TextView tv_item_num;
        TextView tv_price_label;
        RelativeLayout rl_sold_out_layout;

        public MyViewHolder3(View itemView) {
            super(itemView);

            siv_item_topic_goods = (ShapedImageView) itemView.findViewById(R.id.siv_item_topic_goods);
            tv_price_item_topic = (TextView) itemView.findViewById(R.id.tv_price_item_topic);
            tv_title_item_topic = (TextView) itemView.findViewById(R.id.tv_title_item_topic);
            tv_item_num = (TextView) itemView.findViewById(R.id.tv_item_num);
            tv_price_label = (TextView) itemView.findViewById(R.id.tv_price_label);
            rl_sold_out_layout = (RelativeLayout) itemView.findViewById(R.id.rl_sold_out_layout);
        }

        /**
         * No click or long-click listener is set here, and this holder is only built for
         * CollectionOutBean rows, so these rows stay inert.
         */
        public void setData(CollectionOutBean collectionOutBean) {

            String picPath = collectionOutBean.getPicPath();
            String title = collectionOutBean.getTitle();
            double price = collectionOutBean.getPrice();
            int collectionNum = collectionOutBean.getCollectionNum();
            int articleType = collectionOutBean.getArticleType();
            boolean isStock = collectionOutBean.isStockStatus();

            if (articleType == 101) {
                if (isStock) {

                    rl_sold_out_layout.setVisibility(View.GONE);

                } else {

                    rl_sold_out_layout.setVisibility(View.VISIBLE);
                }
            } else {
                rl_sold_out_layout.setVisibility(View.GONE);
            }


            GlideUtils.loadImgWithHolder(mContext, picPath, siv_item_topic_goods);


            tv_title_item_topic.setText(title);

            tv_price_item_topic.setText(MyUtils.getPriceStrFromDouble(price, false));

            tv_item_num.setText(collectionNum + "");


            // All four text views are switched to one fixed color. Only TYPE3 holders do this, so
            // the color does not carry over into regular item rows.
            tv_price_label.setTextColor(Color.parseColor("#999999"));
            tv_title_item_topic.setTextColor(Color.parseColor("#999999"));
            tv_price_item_topic.setTextColor(Color.parseColor("#999999"));
            tv_item_num.setTextColor(Color.parseColor("#999999"));


        }
    }


}
