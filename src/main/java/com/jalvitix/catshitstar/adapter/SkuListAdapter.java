/*
 * Binds a RecyclerView of SKU cards. Each holder looks up its views once. setData fills in the
 * picture, title, price, optional original price, sold-out badge and promotion label, sets margins
 * based on position, and makes the card open the item's article. The list is kept by reference
 * from the constructor, so the adapter must be notified after the caller changes it.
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
import com.jalvitix.catshitstar.bean.SkuInfoBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;

import java.util.List;

public class SkuListAdapter extends RecyclerView.Adapter<SkuListAdapter.MyViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<SkuInfoBean> mList;

    public SkuListAdapter(Context mContext, List<SkuInfoBean> list) {
        this.mContext = mContext;
        this.mList = list;
        // The inflater is created once and reused for every new holder.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params,
        // which setData later casts and edits.
        View itemView = mLayoutInflater.inflate(R.layout.item_sku_info_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SkuInfoBean skuInfoBean = mList.get(position);
        holder.setData(skuInfoBean, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_item_sku_pic;
        private TextView tv_sku_label;
        private TextView tv_subtitle_sku;
        private TextView tv_price_sku;
        private TextView tv_ori_price_sku;
        private ImageView iv_sku_sold_out;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_item_sku_pic = (ImageView) itemView.findViewById(R.id.iv_item_sku_pic);
            iv_sku_sold_out = (ImageView) itemView.findViewById(R.id.iv_sku_sold_out);
            tv_sku_label = (TextView) itemView.findViewById(R.id.tv_sku_label);
            tv_subtitle_sku = (TextView) itemView.findViewById(R.id.tv_subtitle_sku);
            tv_price_sku = (TextView) itemView.findViewById(R.id.tv_price_sku);
            tv_ori_price_sku = (TextView) itemView.findViewById(R.id.tv_ori_price_sku);
            //设置中划线
            tv_ori_price_sku.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void setData(SkuInfoBean bean, int position) {

            final String articleId = bean.getArticleId();
            String picPath = bean.getPicPath();
            String label = bean.getPromotionLabel();
            String title = bean.getTitle();
            double price = bean.getPrice();
            double priceOri = bean.getOriginalPrice();
            int stock = bean.getStock();

            //设置商品图片
            GlideUtils.loadImg(mContext, picPath, iv_item_sku_pic);

            //产品描述
            tv_subtitle_sku.setText(title);

            //价格
            tv_price_sku.setText(MyUtils.getPriceStrFromDouble(price, false));

            // Only a stock of exactly 0 shows the sold-out image.
            if (stock == 0) {
                iv_sku_sold_out.setVisibility(View.VISIBLE);
            } else {
                iv_sku_sold_out.setVisibility(View.GONE);
            }

            // An original price of 0 hides the struck-through original price.
            if (priceOri != 0) {
                tv_ori_price_sku.setVisibility(View.VISIBLE);
                tv_ori_price_sku.setText(MyUtils.getPriceStrFromDouble(priceOri, true));
            } else {
                tv_ori_price_sku.setVisibility(View.GONE);
            }

            //标签处理
            if (!TextUtils.isEmpty(label)) {
                tv_sku_label.setVisibility(View.VISIBLE);
                tv_sku_label.setText(label);
            } else {
                tv_sku_label.setVisibility(View.GONE);
            }

            // Margins are assigned in every branch because holders are recycled. A holder first
            // bound at position 0 and reused at position 4 must drop its 15dp top margin.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

            //间距的处理
            if (position == 0 || position == 1) {
                layoutParams.topMargin = SizeUtils.dip2px(mContext, 15);
            } else {
                layoutParams.topMargin = 0;
            }

            // Even positions get 20dp start and 15dp end, odd ones 0dp start and 20dp end. For
            // example, position 3 ends up with top 0, start 0 and end 20.
            if (position % 2 == 0) {
                layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 20));
                layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 15));
            } else {
                layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 0));
                layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 20));
            }
            // Setting the params again requests a new layout, so the changed margins take effect.
            itemView.setLayoutParams(layoutParams);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the cart rows, only the article id is sent, with no "flag" extra.
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", articleId);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
