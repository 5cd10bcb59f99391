/*
 * Shows search results in a RecyclerView whose list mixes Strings and SearchBean objects, choosing
 * a row layout from each element's type and content. A SearchBean becomes a goods card that opens
 * a detail screen when tapped. A String becomes an empty-result row with a feedback link, or a
 * header row for one specific marker text. The isOutDate flag given to the constructor applies to
 * all goods cards and picks the type value passed to the detail screen.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.SuggestionActivity;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read in place, so its order and contents decide the rows directly. onBindViewHolder casts an
     * element to SearchBean only when its holder is a goods card.
     */
    private List<Object> mList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * View type ids; TYPE1 is 0, the same value that RecyclerView's default getItemViewType
     * returns.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    private boolean isOutDate;

    public SearchResultAdapter(List<Object> list, Context context, boolean isOutDate) {
        mList = list;
        mContext = context;
        this.isOutDate = isOutDate;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: the exact marker string gives TYPE3, and any other string, even an empty one,
        // gives TYPE1. A SearchBean gives TYPE2, and any other object gets the default type 0,
        // which equals TYPE1 and so uses the empty-result layout.
        Object item = mList.get(position);
        if (item instanceof String) {
            if (((String) item).equals("不喜欢算我输")) {
                return TYPE3;
            } else {
                return TYPE1;
            }
        } else if (item instanceof SearchBean) {
            return TYPE2;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_empty, parent, false);
            return new MyViewHolder1(view);
        } else if (viewType == TYPE2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, parent, false);
            return new MyViewHolder2(view);
        } else if (viewType == TYPE3) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_out_date_header, parent, false);
            return new MyViewHolder3(view);
        }
        // Not reached for the types produced by getItemViewType above, since every value it
        // returns is one of the three handled here.
        return null;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The empty-result row gets a listener that opens the suggestion screen. The header row
        // matches neither branch and binds nothing.
        if (holder instanceof MyViewHolder1) {

            ((MyViewHolder1) holder).tv_report_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SuggestionActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof MyViewHolder2) {

            final SearchBean searchBean = (SearchBean) mList.get(position);
            final String id = searchBean.getArticleId();
            final String navigationBarColor = searchBean.getNavigationBarColor();
            final String fontColor = searchBean.getFontColor();

            // A fresh listener is installed on each bind, so it captures this position's bean, id
            // and colors rather than those of a recycled row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Article type 103 goes through MyUtils.openDetailActivity with the bean's bar
                    // and font colors. Every other type opens the detail screen with type 90 when
                    // isOutDate is set and 50 otherwise, plus empty param extras and a search
                    // flag.
                    if (searchBean.getArticleType() == 103) {
                        MyUtils.openDetailActivity(id, mContext, navigationBarColor, fontColor);
                    } else {
                        Intent intent = new Intent(mContext, HomeDetailActivity.class);
                        intent.putExtra("id", id);
                        if (isOutDate) {
                            intent.putExtra("type", 90);
                        } else {
                            intent.putExtra("type", 50);
                        }
                        intent.putExtra("param_no", "");
                        intent.putExtra("param_value", "");
                        intent.putExtra("flag", "search");
                        mContext.startActivity(intent);
                    }
                }
            });
            ((MyViewHolder2) holder).setData(searchBean);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //  无搜索结果时的条目, 可反馈商品
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        TextView tv_report_goods;

        public MyViewHolder1(View view) {
            super(view);
            tv_report_goods = (TextView) view.findViewById(R.id.tv_report_goods);
        }
    }

    //  搜索结果的商品
    class MyViewHolder2 extends RecyclerView.ViewHolder {

        private ShapedImageView siv_search_item;
        private TextView tv_title_search, tv_price_search, tv_num_search;
        private RelativeLayout rl_sold_out_search;

        public MyViewHolder2(View view) {
            super(view);
            siv_search_item = (ShapedImageView) view.findViewById(R.id.siv_search_item);
            tv_title_search = (TextView) view.findViewById(R.id.tv_title_search);
            tv_price_search = (TextView) view.findViewById(R.id.tv_price_search);
            tv_num_search = (TextView) view.findViewById(R.id.tv_num_search);
            rl_sold_out_search = (RelativeLayout) view.findViewById(R.id.rl_sold_out_layout_search);
        }

        public void setData(SearchBean bean) {

            String picPath = bean.getPicPath();
            String itemTitle = bean.getItemTitle();
            double price = bean.getPrice();
            int articleType = bean.getArticleType();
            int collectionNum = bean.getCollectionNum();
            boolean stockStatus = bean.isStockStatus();

            // The sold-out overlay shows only for article type 101 whose stock status is false;
            // other types always hide it.
            if (articleType == 101) {// 商品
                if (stockStatus) {
                    rl_sold_out_search.setVisibility(View.GONE);
                } else {
                    rl_sold_out_search.setVisibility(View.VISIBLE);
                }
            } else {
                rl_sold_out_search.setVisibility(View.GONE);
            }

            // An empty picPath clears the image; title, price and count are always bound.
            if (!TextUtils.isEmpty(picPath)) {
                GlideUtils.loadImgWithHolder(mContext, picPath, siv_search_item);
            } else {
                Glide.with(mContext).clear(siv_search_item);
            }
            tv_title_search.setText(itemTitle);

            // A price of exactly 0 hides the price line rather than showing zero.
            if (price == 0) {
                tv_price_search.setVisibility(View.GONE);
            } else {
                tv_price_search.setVisibility(View.VISIBLE);
                tv_price_search.setText(MyUtils.getPriceStrFromDouble(price, true));
            }

            // Concatenation makes the count a string, avoiding the setText overload that treats an
            // int as a resource id.
            tv_num_search.setText(collectionNum + "");
        }
    }

    // 不喜欢输header
    class MyViewHolder3 extends RecyclerView.ViewHolder {

        public MyViewHolder3(View view) {
            super(view);
        }
    }
}
