/*
 * Renders a vertical list that mixes marker strings with article beans for one topic on the
 * discover page. getItemViewType maps "HEADER" to the header layout, "FOOTER" to the "more" layout
 * and any non-String element to an article row. Only article rows bind data: an image, a title and
 * a click handler. A click sends a record request in the background and at once opens the article
 * with the topic id. setData swaps the topic id and the list contents in place and refreshes the
 * whole list.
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
import com.jalvitix.catshitstar.bean.TopicBean;
import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Title: 发现页话题item的adapter
 * @PackageName: com.jalvitix.catshitstar.adapter
 */

public class DisTopicItemAdapter extends RecyclerView.Adapter {

    private List<Object> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This id is read when a row is tapped, not when it is bound, so after setData every visible
     * row reports the new topic id.
     */
    private String id;//话题id
    private String title; //话题item标题
    private String imgUrl; //话题图片
    /**
     * These constants match the numbers getItemViewType returns: 0 for header, 1 for article and 2
     * for footer.
     */
    private final static int TYPE1 = 0;
    private final static int TYPE2 = 1;
    private final static int TYPE3 = 2;

    public DisTopicItemAdapter(List<Object> list, Context context, String topicId, String imgUrl, String title) {
        mList = list;
        mContext = context;
        id = topicId;
        this.title = title;
        this.imgUrl = imgUrl;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemViewType(int position) {
        // Any non-String element is treated as an article and later cast to
        // ArticleBriefingListBean, so only that bean class may sit beside the marker strings.
        Object object = mList.get(position);
        if (object instanceof String) {

            if (object.equals("HEADER")) {
                return 0;
            } else if (object.equals("FOOTER")) {
                return 2;
            } else {
                // Any other String falls back to RecyclerView.Adapter's default type 0, so it is
                // shown with the header layout.
                return super.getItemViewType(position);
            }
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder stays null only for a view type outside 0 to 2, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE1:
                View view1 = mInflater.inflate(R.layout.item_holder_topic, parent, false);
                holder = new MyViewHolder1(view1);
                break;
            case TYPE2:
                View view2 = mInflater.inflate(R.layout.item_topic_layout, parent, false);
                holder = new MyViewHolder2(view2);
                break;
            case TYPE3:
                View view3 = mInflater.inflate(R.layout.item_topic_more, parent, false);
                holder = new MyViewHolder3(view3);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders hold no data, so only article holders are bound.
        if (holder instanceof MyViewHolder2) {
            ((MyViewHolder2) holder).setData((TopicBean.DataBean.ArticleBriefingListBean) mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<Object> list, String id, String imgUrl, String title) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.id = id;
        // The list is cleared and refilled in place, so the list passed in must not be mList
        // itself: clear would empty it before addAll copies anything.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private class MyViewHolder1 extends RecyclerView.ViewHolder {
        public MyViewHolder1(View itemView) {
            super(itemView);
        }
    }

    private class MyViewHolder2 extends RecyclerView.ViewHolder {

        ShapedImageView siv_item_topic;
        TextView tv_title_topic;

        public MyViewHolder2(View itemView) {
            super(itemView);

            siv_item_topic = (ShapedImageView) itemView.findViewById(R.id.siv_item_topic);
            tv_title_topic = (TextView) itemView.findViewById(R.id.tv_item_topic_title);
        }

        public void setData(TopicBean.DataBean.ArticleBriefingListBean dataBean) {

            final String articleId = dataBean.getArticleId();
            // Appends an image-processing query to the path that asks for a resized image 540
            // pixels wide.
            final String imageUrl = dataBean.getPicPath() + "?x-oss-process=image/resize,w_540";
            String title = dataBean.getTitle();

            GlideUtils.loadImgWithHolder(mContext, imageUrl, siv_item_topic);
            tv_title_topic.setText(title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The record call runs on a new thread and reports back on the main thread,
                    // but both callbacks are empty, so success and failure are ignored and
                    // navigation does not wait for it.
                    HttpUtils.getObserveHeadHttpService(mContext).addRecord(3, DisTopicItemAdapter.this.id, articleId)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<BaseResponse<String>>() {
                                @Override
                                public void call(BaseResponse<String> response) {

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });

                    // Opens the article with its id, a fixed type of 51, an empty param_no and the
                    // current topic id as param_value.
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", articleId);
                    intent.putExtra("type", 51);
                    intent.putExtra("param_no", "");
                    intent.putExtra("param_value", DisTopicItemAdapter.this.id);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    private class MyViewHolder3 extends RecyclerView.ViewHolder {
        public MyViewHolder3(View itemView) {
            super(itemView);
        }
    }
}
