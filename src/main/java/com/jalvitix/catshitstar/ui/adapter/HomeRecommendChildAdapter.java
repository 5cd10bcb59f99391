/*
 * Shows article briefings as image-and-title cards in a RecyclerView. Each bind loads the picture,
 * applies a vertical parallax style, sets the item title, and installs a click listener with the
 * same two destinations as ArticleListAdapter: H5Activity after a detail fetch for type 103,
 * HomeDetailActivity otherwise. Unlike that adapter, the click handler looks up the item by the
 * holder's layout position when the tap happens instead of capturing the item bound earlier.
 */
package com.jalvitix.catshitstar.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gjiazhe.scrollparallaximageview.ScrollParallaxImageView;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.ArticleDetailBean;
import com.jalvitix.catshitstar.bean.goods.ArticleBriefingListDto;
import com.jalvitix.catshitstar.customview.MyVerticalStyle;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.squareup.picasso.Picasso;

import rx.functions.Action1;

public class HomeRecommendChildAdapter extends BaseRecyclerAdapter<ArticleBriefingListDto,HomeRecommendChildAdapter.RecommendChildViewHolder> {

    public HomeRecommendChildAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecommendChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homefragment_list_recommend_child,parent,false);
        return new RecommendChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecommendChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ArticleBriefingListDto itemData = getItem(position);
        // The picture path is loaded exactly as stored, with no resize query added, and a grey
        // placeholder shows until it arrives.
        Picasso.with(context).load(itemData.getPicPath())
                .placeholder(R.color.grey_f5f5f5).into(holder.siv_item_img);
        holder.siv_item_img.setParallaxStyles(new MyVerticalStyle());
        // Uses the item title field, not the article title that ArticleListAdapter displays.
        holder.tv_item_title.setText(itemData.getItemTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at click time from the holder's current layout position, so if
                // rows shifted after binding, the click acts on whatever item now occupies that
                // position.
                ArticleBriefingListDto dataBean = getItem(holder.getLayoutPosition());
                int articleType = dataBean.getArticleType();
                final String navigationBarColor = dataBean.getNavigationBarColor();
                final String fontColor = dataBean.getFontColor();
                // For type 103 the H5 page opens only once the detail request emits, taking its
                // activity URL as the id and the item's bar and font colours.
                if (articleType == 103) {
                    String articleId = dataBean.getArticleId();
                    HttpUtils.getObserveHeadHttpService(context).getArticleDetailData(articleId)
                            .compose(RxTransformerHelper.verifyBasicBusiness(context))
                            .subscribe(new Action1<ArticleDetailBean>() {
                                @Override
                                public void call(ArticleDetailBean articleDetailBean) {
                                    Intent intent = new Intent(context, H5Activity.class);
                                    intent.putExtra("id",articleDetailBean.getActivityUrl());
                                    intent.putExtra("img_url","");
                                    intent.putExtra("color_bar",navigationBarColor);
                                    intent.putExtra("color_font",fontColor);
                                    context.startActivity(intent);
                                }
                            });
                } else {
                    Intent intent = new Intent(context, HomeDetailActivity.class);
                    // A null article id shows a short toast instead of opening the detail screen;
                    // otherwise type 20, empty param extras and the stock flag are passed.
                    if (dataBean.getArticleId() != null) {
                        intent.putExtra("id", dataBean.getArticleId());
                        intent.putExtra("type", 20);
                        intent.putExtra("param_no", "");
                        intent.putExtra("param_value", "");
                        boolean stockStatus = dataBean.isStockStatus();
                        intent.putExtra("stockStatus", stockStatus);
                        dataBean.getArticleId();
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "该文章消失在了异次元", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Holds the image and title views, looked up once when the card layout is inflated.
     */
    public class RecommendChildViewHolder extends RecyclerView.ViewHolder{
        ScrollParallaxImageView siv_item_img;
        TextView tv_item_title;
        public RecommendChildViewHolder(@NonNull View itemView) {
            super(itemView);
            siv_item_img = (ScrollParallaxImageView) itemView.findViewById(R.id.siv_item_img);
            tv_item_title = (TextView) itemView.findViewById(R.id.tv_item_title);
        }
    }
}
