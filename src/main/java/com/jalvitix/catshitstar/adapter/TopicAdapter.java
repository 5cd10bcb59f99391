/*
 * Lays out a topic page as one list of two row kinds: detail blocks, each an optional picture with
 * an optional text paragraph, and goods cards with image, title, price, collection count and stock
 * overlay. Any element that is not a TopicDetailBean is treated as a TopicListBean, so the list
 * must hold only these two types. The constructor flags change only the goods cards: needRank adds
 * TOP badges to the first three positions, and needRecord adds tracking extras, carrying menu as a
 * value, to the detail screen opened on tap.
 */
package com.jalvitix.catshitstar.adapter;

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
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.TopicDetailBean;
import com.jalvitix.catshitstar.bean.TopicListBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter {

    public static final int TYPE1 = 0;
    public static final int TYPE2 = 1;
    private Context mContext;
    private List<Object> mList;
    private LayoutInflater layoutInflater;
    /**
     * needRank, menu and needRecord are fixed at construction and read at bind and click time;
     * menu matters only when needRecord is true.
     */
    private boolean needRank;
    private String menu;
    private boolean needRecord;

    public TopicAdapter(Context context, List<Object> list, String menu, boolean needRank, boolean needRecord) {
        this.mContext = context;
        this.mList = list;
        this.menu = menu;
        this.needRank = needRank;
        this.needRecord = needRecord;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only two outcomes: TYPE1 for detail blocks and TYPE2 for everything else, which
        // onBindViewHolder then casts to TopicListBean.
        if (mList.get(position) instanceof TopicDetailBean) {
            return TYPE1;
        }
        return TYPE2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == TYPE1) {
            view = layoutInflater.inflate(R.layout.item_topic_detail, parent, false);
            viewHolder = new MyViewHolder1(view);
        } else if (viewType == TYPE2) {
            view = layoutInflater.inflate(R.layout.item_topic_goods_layout, parent, false);
            viewHolder = new MyViewHolder2(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder1) {
            final TopicDetailBean topicDetailBean = (TopicDetailBean) mList.get(position);
            int width = topicDetailBean.getWidth();
            int height = topicDetailBean.getHeight();
            // The resize suffix asks the image service for a 720px-wide version. The GONE branch
            // below is taken when no picture path is set.
            String imgUrl = topicDetailBean.getMainPicPath() + "?x-oss-process=image/resize,w_720";
            String text = topicDetailBean.getContent();
            int type = topicDetailBean.getType();

            // Every part of a detail block sets its visibility both ways, because a recycled
            // holder may have hidden the picture, text or top shadow for an earlier block; only
            // type 2 shows the shadow.
            if (!TextUtils.isEmpty(topicDetailBean.getMainPicPath())) {
                ((MyViewHolder1) holder).iv_topic_detail.setVisibility(View.VISIBLE);
                MyUtils.setViewSize(((MyViewHolder1) holder).iv_topic_detail, width, height);
                GlideUtils.loadImgWithHolder(mContext, imgUrl, ((MyViewHolder1) holder).iv_topic_detail);
            } else {
                ((MyViewHolder1) holder).iv_topic_detail.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(text)) {
                ((MyViewHolder1) holder).tv_topic_content.setVisibility(View.VISIBLE);
                ((MyViewHolder1) holder).tv_topic_content.setText(text);
            } else {
                ((MyViewHolder1) holder).tv_topic_content.setVisibility(View.GONE);
            }

            if (type == 2) {
                ((MyViewHolder1) holder).iv_shadow_topic_top.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder1) holder).iv_shadow_topic_top.setVisibility(View.GONE);
            }

        } else if (holder instanceof MyViewHolder2) {
            final TopicListBean topicListBean = (TopicListBean) mList.get(position);
            final String id = topicListBean.getArticleId();
            final String navigationBarColor = topicListBean.getNavigationBarColor();
            final String fontColor = topicListBean.getFontColor();

            // The listener is replaced on every bind and reads the captured bean, so a tap always
            // acts on the card currently shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Article type 103 goes through MyUtils.openDetailActivity with the card's bar
                    // and font colours; every other type opens HomeDetailActivity by article id.
                    if (topicListBean.getArticleType() == 103) {
                        MyUtils.openDetailActivity(id, mContext, navigationBarColor, fontColor);
                    } else {
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", id);
                        // With needRecord off, HomeDetailActivity receives only the id; with it
                        // on, the extras also carry type 56, an empty param_no and the menu given
                        // to the constructor.
                        if (needRecord) {
                            intent.putExtra("type", 56);
                            intent.putExtra("param_no", "");
                            intent.putExtra("param_value", menu);
                        }
                        mContext.startActivity(intent);
                    }
                }
            });
            ((MyViewHolder2) holder).setData(topicListBean, position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder1 extends RecyclerView.ViewHolder {

        ImageView iv_shadow_topic_top;
        ImageView iv_topic_detail;
        TextView tv_topic_content;

        public MyViewHolder1(View view) {
            super(view);
            iv_topic_detail = (ImageView) view.findViewById(R.id.iv_topic_detail);
            iv_shadow_topic_top = (ImageView) view.findViewById(R.id.iv_shadow_topic_top);
            tv_topic_content = (TextView) view.findViewById(R.id.tv_topic_content);
        }
    }

    class MyViewHolder2 extends RecyclerView.ViewHolder {

        RelativeLayout rl_sold_out_layout;
        ShapedImageView siv_item_topic_goods;
        TextView tv_item_num;
        TextView tv_price_item_topic;
        TextView tv_title_item_topic;
        TextView tv_hot_sale;

        public MyViewHolder2(View view) {
            super(view);
            siv_item_topic_goods = (ShapedImageView) view.findViewById(R.id.siv_item_topic_goods);
            tv_price_item_topic = (TextView) view.findViewById(R.id.tv_price_item_topic);
            tv_title_item_topic = (TextView) view.findViewById(R.id.tv_title_item_topic);
            tv_item_num = (TextView) view.findViewById(R.id.tv_item_num);
            tv_hot_sale = (TextView) view.findViewById(R.id.tv_hot_sale);
            rl_sold_out_layout = (RelativeLayout) view.findViewById(R.id.rl_sold_out_layout);
        }

        public void setData(TopicListBean dataBean, int position) {
            // Same resize suffix as the detail picture, here asking for a 270px-wide version of
            // the card image.
            String picPath = dataBean.getPicPath() + "?x-oss-process=image/resize,w_270";
            String title = dataBean.getItemTitle();
            double price = dataBean.getPrice();
            int collectionNum = dataBean.getCollectionNum();
            int articleType = dataBean.getArticleType();
            boolean isStockStatus = dataBean.isStockStatus();

            // Position counts every element of mList, detail blocks included, so badges go to
            // positions 0 to 2 whatever their kind: position 0 shows TOP 1, position 2 shows TOP
            // 3. When needRank is false the badge view is left as the layout inflated it.
            if (needRank) {
                if (position < 3) {
                    tv_hot_sale.setVisibility(View.VISIBLE);
                    tv_hot_sale.setText("TOP " + (position + 1));
                } else {
                    tv_hot_sale.setVisibility(View.GONE);
                }
            }

            // The sold-out overlay appears only for article type 101 with the stock flag false;
            // other article types never show it, whatever their stock flag.
            if (articleType == 101) {
                if (isStockStatus) {
                    rl_sold_out_layout.setVisibility(View.GONE);
                } else {
                    rl_sold_out_layout.setVisibility(View.VISIBLE);
                }
            } else {
                rl_sold_out_layout.setVisibility(View.GONE);
            }

            GlideUtils.loadImgWithHolder(mContext, picPath, siv_item_topic_goods);
            tv_title_item_topic.setText(title);

            // A price of exactly 0 hides the price line instead of showing a zero amount.
            if (price != 0) {
                tv_price_item_topic.setVisibility(View.VISIBLE);
                tv_price_item_topic.setText(MyUtils.getPriceStrFromDouble(price, false));
            } else {
                tv_price_item_topic.setVisibility(View.GONE);
            }

            // Appending an empty string turns the int into text; passing the int alone to setText
            // would be read as a string resource id.
            tv_item_num.setText(collectionNum + "");
        }
    }
}
