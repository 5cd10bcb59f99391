/*
 * Shows the goods tied to one coupon in a RecyclerView, one card per CoupSkuBean. onBindViewHolder
 * sets the card's top margin and hands the bean to the holder's setData. setData fills the image,
 * title, prices, label and sold-out marker, and installs a click handler. The coupon id given to
 * the constructor is shared by all cards and travels into the detail screen on click, together
 * with the item's article id.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.OutDateActivity;
import com.jalvitix.catshitstar.bean.CoupSkuBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;

import java.util.List;

public class PreGoodsAdapter extends RecyclerView.Adapter<PreGoodsAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference, and getItemCount reads its size on each call, so changes made by the
     * caller need an adapter notify call to appear.
     */
    private List<CoupSkuBean> mList;
    private LayoutInflater layoutInflater;
    private String coupId;


    public PreGoodsAdapter(Context mContext, List<CoupSkuBean> mList, String coupId) {
        this.mContext = mContext;
        this.mList = mList;
        this.coupId = coupId;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_prefer_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        CoupSkuBean bean = mList.get(position);
        // The first two positions get an 11dp top margin, which suggests a two-column grid where
        // both cells of the first row need it. Other positions reset it, as holders are recycled.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(0, position == 0 || position == 1 ? SizeUtils.dip2px(mContext, 11) : 0, 0, 0);
        holder.itemView.setLayoutParams(layoutParams);
        // A null entry skips setData, so only the margin is applied to that card.
        if (bean != null) {
            holder.setData(bean);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_item_prefer_goods;
        private TextView tv_item_title;
        private TextView tv_item_price;
        private TextView tv_item_ori_price;
        private TextView tv_item_label;
        private ImageView iv_item_goods_holder;

        public MyViewHolder(View view) {
            super(view);
            iv_item_prefer_goods = (ImageView) view.findViewById(R.id.iv_item_prefer_goods);
            iv_item_goods_holder = (ImageView) view.findViewById(R.id.iv_item_goods_holder);
            tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);
            tv_item_price = (TextView) view.findViewById(R.id.tv_item_price);
            tv_item_label = (TextView) view.findViewById(R.id.tv_item_label);
            tv_item_ori_price = (TextView) view.findViewById(R.id.tv_item_ori_price);
        }

        /**
         * Every view touched here is set in both its shown and hidden cases, since the holder may
         * carry another item's state. The click listener is also replaced on each bind, so it
         * captures this item's article id.
         */
        public void setData(CoupSkuBean bean) {

            String picPath = bean.getPicPath();
            String title = bean.getTitle();
            String label = bean.getPromotionLabel();
            final String articleId = bean.getArticleId();
            double price = bean.getPrice();
            double oriPrice = bean.getOriginalPrice();
            int stock = bean.getStock();

            GlideUtils.loadImg(mContext, picPath, iv_item_prefer_goods);
            tv_item_title.setText(title);
            tv_item_price.setText(MyUtils.getPriceStrFromDouble(price, false));
            // An original price of exactly 0 counts as none and hides the line. Any non-zero value
            // is shown with a strike-through, e.g. 0 hides it while 59.0 shows it crossed out.
            if (oriPrice != 0) {
                tv_item_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_item_ori_price.setVisibility(View.VISIBLE);
                tv_item_ori_price.setText(MyUtils.getPriceStrFromDouble(oriPrice, true));
            } else {
                tv_item_ori_price.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(label)) {
                tv_item_label.setVisibility(View.GONE);
            } else {
                tv_item_label.setVisibility(View.VISIBLE);
                tv_item_label.setText(label);
            }
            // Only a stock of exactly 0 shows the overlay image; any other value, negative
            // included, hides it.
            if (stock == 0) {
                iv_item_goods_holder.setVisibility(View.VISIBLE);
            } else {
                iv_item_goods_holder.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an article id, the detail screen opens with type 80, the coupon id and
                    // empty param extras. With an empty or null id, the expired-item screen opens
                    // instead.
                    if (!TextUtils.isEmpty(articleId)) {
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", articleId);
                        intent.putExtra("coup_id", coupId);
                        intent.putExtra("type", 80);
                        intent.putExtra("param_no", "");
                        intent.putExtra("param_value", "");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OutDateActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

}
