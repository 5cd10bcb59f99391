/*
 * Binds article briefings to cards showing an image, a title and a price, on top of
 * BaseRecyclerAdapter, which supplies the context and getItem. Each tap opens HomeDetailActivity
 * with the article id. Unlike the home-page adapter, it sends no stock status and no null check is
 * made on the id.
 */
package com.jalvitix.catshitstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.bean.SortInfoListDto;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;

public class NoviceZhihuV2GoodsAdapter extends
        BaseRecyclerAdapter<SortInfoListDto.ArticleBriefingsBean,NoviceZhihuV2GoodsAdapter.ZhihuV2PageViewHolder> {




    public NoviceZhihuV2GoodsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ZhihuV2PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView  = LayoutInflater.from(context).inflate( R.layout.item_novice_article_zhihu_v2,parent,false );
        return new ZhihuV2PageViewHolder( itemView );
    }

    @Override
    public void onBindViewHolder(ZhihuV2PageViewHolder holder, int position) {
        // Runs the base class's binding first; this card's views are filled only afterwards.
        super.onBindViewHolder(holder, position);

        // dataBean is final so the click listener below captures the bean bound at this moment,
        // not a later position lookup.
        final SortInfoListDto.ArticleBriefingsBean dataBean = getItem( position );
        GlideUtils.loadImgWithHolder(context, dataBean.getPicPath(), holder.siv_article_img);
        holder.tv_article_title.setText( dataBean.getTitle() );
        // Formatting of the price is left entirely to MyUtils.getPriceStrFromDouble, called with
        // the flag true.
        holder.tv_article_price.setText(MyUtils.getPriceStrFromDouble(dataBean.getPrice() , true));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeDetailActivity.class);
                intent.putExtra("id", dataBean.getArticleId() );
                context.startActivity(intent);
            }
        });
    }


    /**
     * Caches the three views looked up once per inflated card, so binding avoids repeated
     * findViewById calls.
     */
    public class ZhihuV2PageViewHolder extends RecyclerView.ViewHolder{

        private ShapedImageView siv_article_img;
        private TextView tv_article_title,tv_article_price;

        public ZhihuV2PageViewHolder(@NonNull View itemView) {
            super(itemView);
            siv_article_img = itemView.findViewById( R.id.siv_article_img );
            tv_article_title = itemView.findViewById( R.id.tv_article_title );
            tv_article_price = itemView.findViewById( R.id.tv_article_price );

        }

    }

}
