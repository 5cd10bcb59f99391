/*
 * Fills a ListView with similar-goods cards from a list of SearchBean, using the convertView plus
 * ViewHolder pattern. setmDate swaps in a new list and refreshes. getView inflates a row and
 * caches its view lookups once, then binds image, title, prices, promotion label, collection count
 * and a sold-out overlay on every call. Only the first row shows the divider block.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.SearchBean;

import java.util.ArrayList;
import java.util.List;

public class SameGoodsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Scratch reference that getView overwrites with the current row's bean before reading it; no
     * other method here uses it.
     */
    private SearchBean bean;
    private List<SearchBean> mData = new ArrayList<>();

    public SameGoodsAdapter(Context context) {
        mContext = context;
    }

    public void setmDate(List<SearchBean> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder vh;
        if (convertView == null) { // if it's not recycled, initialize some
            vh = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_like_goods, null);
            vh.siv_goods_img_cart = (ShapedImageView) view.findViewById(R.id.siv_search_item);
            vh.rl_goods_holder_cart = (RelativeLayout) view.findViewById(R.id.rl_sold_out_layout_search);
            vh.rl_divider_layout = (RelativeLayout) view.findViewById(R.id.rl_divider_layout);
            vh.tv_title_same_cart = (TextView) view.findViewById(R.id.tv_title_search);
            vh.tv_price_same_cart = (TextView) view.findViewById(R.id.tv_price_search);
            vh.tv_ori_price_same_cart = (TextView) view.findViewById(R.id.tv_ori_price_search);
            vh.tv_num_same_cart = (TextView) view.findViewById(R.id.tv_num_search);
            vh.tv_label_same_cart = (TextView) view.findViewById(R.id.tv_label_search);

            // The strike-through flag is set once at inflation, because it stays on the paint when
            // the row is reused.
            vh.tv_ori_price_same_cart.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            view.setTag(vh);
        } else { // Otherwise re-use the converted view
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }

        bean = mData.get(position);
        // A fixed image-processing query string is appended to the stored path before it is handed
        // to the image loader.
        String picPath = bean.getPicPath() + "?x-oss-process=image/resize,w_540";
        String title = bean.getTitle();
        String label = bean.getPromotionsLabel();
        double price = bean.getPrice();
        double originalPrice = bean.getOriginalPrice();
        int num = bean.getCollectionNum();
        int articleType = bean.getArticleType();
        boolean stockStatus = bean.isStockStatus();

        if (position == 0) {
            vh.rl_divider_layout.setVisibility(View.VISIBLE);
        } else {
            vh.rl_divider_layout.setVisibility(View.GONE);
        }

        // The sold-out overlay appears only for article type 101 whose stock status is false;
        // every other type hides it whatever its stock status.
        if (articleType == 101) {// 商品
            if (stockStatus) {
                vh.rl_goods_holder_cart.setVisibility(View.GONE);
            } else {
                vh.rl_goods_holder_cart.setVisibility(View.VISIBLE);
            }
        } else {
            vh.rl_goods_holder_cart.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(picPath).into(vh.siv_goods_img_cart);
        vh.tv_title_same_cart.setText(title);
        // Prices use the default double-to-string form, so 12.5 becomes "¥ 12.5" and 12 becomes "¥
        // 12.0".
        vh.tv_price_same_cart.setText("¥ " + price);
        // An original price of exactly 0 hides that line instead of showing a zero.
        if (originalPrice == 0) {
            vh.tv_ori_price_same_cart.setVisibility(View.GONE);
        } else {
            vh.tv_ori_price_same_cart.setVisibility(View.VISIBLE);
            vh.tv_ori_price_same_cart.setText("¥ " + originalPrice);
        }
        if (TextUtils.isEmpty(label)) {
            vh.tv_label_same_cart.setVisibility(View.GONE);
        } else {
            vh.tv_label_same_cart.setVisibility(View.VISIBLE);
            vh.tv_label_same_cart.setText(label);
        }

        // The count is turned into text by concatenation, because setText with a bare int would be
        // read as a string resource id.
        vh.tv_num_same_cart.setText(num + "");
        return view;
    }

    static class ViewHolder {
        public ShapedImageView siv_goods_img_cart;
        public RelativeLayout rl_goods_holder_cart;
        public RelativeLayout rl_divider_layout;
        public TextView tv_title_same_cart;
        public TextView tv_price_same_cart;
        public TextView tv_ori_price_same_cart;
        public TextView tv_num_same_cart;
        public TextView tv_label_same_cart;
    }

}
