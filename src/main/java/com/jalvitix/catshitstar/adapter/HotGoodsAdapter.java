/*
 * Binds a list of limited-goods SKUs to rows of item_hot_goods_layout. Each bind fills in the
 * image, title and prices, toggles the original-price, price-cut and sold-out views, and sets
 * margins by position. A tap on the row opens HomeDetailActivity for the SKU's article id. Because
 * holders are recycled, each optional view is set to visible or gone on every bind so that no
 * state carries over from an earlier row.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.LimitedGoodsBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;

import java.util.List;

public class HotGoodsAdapter extends RecyclerView.Adapter<HotGoodsAdapter.MyViewHolder> {

    private Context mContext;
    private List<LimitedGoodsBean.SkuInfoListBean> mList;
    private LayoutInflater mInflater;

    public HotGoodsAdapter(Context context, List<LimitedGoodsBean.SkuInfoListBean> list) {
        this.mContext = context;
        this.mList = list;
        // The inflater is created once and reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_hot_goods_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Passes the position so that setData can tell the first and last rows apart when setting
        // margins.
        holder.setData(mList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ShapedImageView siv_item_hot_good;
        private TextView tv_subtitle_hot_good;
        private TextView tv_price_hot_good;
        private TextView tv_ori_price;
        private TextView tv_price_label;
        private ImageView iv_sold_out;

        public MyViewHolder(View itemView) {
            super(itemView);
            siv_item_hot_good = itemView.findViewById(R.id.siv_item_collection_good);
            tv_subtitle_hot_good = itemView.findViewById(R.id.tv_subtitle_hot_good);
            tv_price_hot_good = itemView.findViewById(R.id.tv_price_hot_good);
            tv_ori_price = itemView.findViewById(R.id.tv_ori_price);
            tv_price_label = itemView.findViewById(R.id.tv_price_label);
            iv_sold_out = itemView.findViewById(R.id.iv_sold_out);
        }

        public void setData(LimitedGoodsBean.SkuInfoListBean skuInfoListBean,int position) {
            String id = skuInfoListBean.getArticleId();
            String title = skuInfoListBean.getTitle();
            String picPath = skuInfoListBean.getPicPath();
            double price = skuInfoListBean.getPrice();
            double originalPrice = skuInfoListBean.getOriginalPrice();
            // The amount shown in the cut label, taken from MyUtils.sub of the original and
            // current price.
            double priceReduce = MyUtils.sub(originalPrice, price);
            int stock = skuInfoListBean.getStock();
            GlideUtils.loadImg(mContext, picPath, siv_item_hot_good);
            tv_subtitle_hot_good.setText(title);
            // With an original price of exactly 0, the struck-through price is hidden.
            if (originalPrice != 0) {
                tv_ori_price.setVisibility(View.VISIBLE);
                tv_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
                tv_ori_price.setText(MyUtils.getPriceStrFromDouble(originalPrice,true));
            }else {
                tv_ori_price.setVisibility(View.GONE);
            }

            // The label appears only when priceReduce is above zero; a zero or negative value
            // hides it.
            if (priceReduce > 0) {
                tv_price_label.setVisibility(View.VISIBLE);
                tv_price_label.setText("立减" + MyUtils.getPriceStrFromDouble(priceReduce,false) + "元");
            }else {
                tv_price_label.setVisibility(View.GONE);
            }

            // Only a stock of exactly 0 shows the sold-out marker.
            if (stock == 0) {
                iv_sold_out.setVisibility(View.VISIBLE);
            }else {
                iv_sold_out.setVisibility(View.GONE);
            }

            tv_price_hot_good.setText(MyUtils.getPriceStrFromDouble(price,true));

            // Edits the row's existing RecyclerView layout params in place rather than setting new
            // ones.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

            // Margins are 14dp start and 4dp end for the first row, 14dp end for the last row, and
            // 4dp end for the others. The last-row check comes first, so a single-item list gets
            // only the 14dp end margin.
            if (position == mList.size()-1){
                //最后一个条目
                layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 14));
            }else if (position == 0){
                layoutParams.setMarginStart(SizeUtils.dip2px(mContext, 14));
                layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 4));
            } else {
                layoutParams.setMarginEnd(SizeUtils.dip2px(mContext, 4));
            }


            // The article id is captured at bind time, so the tap opens the SKU the row showed
            // when it was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
