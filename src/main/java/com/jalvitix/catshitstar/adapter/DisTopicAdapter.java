/*
 * Shows a horizontal strip of topic cover images for the discover page, built from a list of
 * untyped objects. The type field, fixed at construction, decides which bean class every element
 * is cast to when a row is bound. Each holder sizes its image once and remembers the layout's
 * original margins. Every bind restores those margins, then widens the first and last items.
 * Tapping a cover opens TopicDetailActivity with that topic's id.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.TopicDetailActivity;
import com.jalvitix.catshitstar.bean.DisDailyTopicBean;
import com.jalvitix.catshitstar.bean.HomeHotTopicBean;
import com.jalvitix.catshitstar.bean.HomeNewTopicBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;

import java.util.List;

/**
 * @Title: 发现页话题adapter
 * 这里适配 【每日话题，最新话题，最热话题】，所以list中是一个Object对象，需要在这里强转类型
 */

public class DisTopicAdapter extends RecyclerView.Adapter<DisTopicAdapter.MyViewHolder> {

    private Context mContext;
    private List<Object> mList;
    private LayoutInflater mInflater;
    /**
     * Every element of mList must match this type: 0 expects DisDailyTopicBean.DataBean, 1 expects
     * HomeNewTopicBean, and any other value expects HomeHotTopicBean; a mismatch throws
     * ClassCastException in setData.
     */
    private int type; //0代表每日话题，1为最新话题，2热门话题


    public DisTopicAdapter(Context context, List<Object> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        // The two-argument form defaults to the daily-topic bean type.
        type = 0;
    }

    public DisTopicAdapter(Context context, List<Object> list, int type) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    public DisTopicAdapter(Context context, List<Object> list, int type, @Nullable String showImgSize) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dis_topic_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ShapedImageView siv_dis_topic;
        /**
         * These initializers run once per holder and use the adapter's context, which must be an
         * Activity for the cast to succeed.
         */
        int deviceWidth = MyUtils.getDeviceWidth((Activity) mContext);
        /**
         * For example, a 1080px screen at density 3 takes off 55dp = 165px, giving a width of
         * (1080 - 165) / 2 = 457 by integer division and a height of 228.
         */
        int imgWidth = (deviceWidth - SizeUtils.dip2px(mContext, 55)) / 2;
        int imgHeight = imgWidth / 2;
        private int originalMarginStart;
        private int originalMarginEnd;

        public MyViewHolder(View itemView) {
            super(itemView);

            siv_dis_topic = (ShapedImageView) itemView.findViewById(R.id.siv_dis_topic);

            // The XML margins are saved before any bind changes them, so later binds can return a
            // reused holder to its base spacing.
            ViewGroup.MarginLayoutParams originalParams = (ViewGroup.MarginLayoutParams) siv_dis_topic.getLayoutParams();
            originalMarginStart = originalParams.getMarginStart();
            originalMarginEnd = originalParams.getMarginEnd();

            MyUtils.setViewSize(siv_dis_topic, imgWidth, imgHeight);
        }

        public void setData(int position) {

            String topicID = "";
            String coverPath = "";

            // The three branches read the same two fields from different bean classes, because
            // mList is held as plain Object.
            if (type == 0) {

                DisDailyTopicBean.DataBean dataBean = (DisDailyTopicBean.DataBean) mList.get(position);
                topicID = dataBean.getId();
                coverPath = dataBean.getCoverPicPath();

            } else if (type == 1) {

                HomeNewTopicBean topicBean = (HomeNewTopicBean) mList.get(position);
                topicID = topicBean.getId();
                coverPath = topicBean.getCoverPicPath();

            } else {

                HomeHotTopicBean topicBean = (HomeHotTopicBean) mList.get(position);
                topicID = topicBean.getId();
                coverPath = topicBean.getCoverPicPath();

            }


            // Casting to RecyclerView.LayoutParams works only while the image's parent hands out
            // that class, as RecyclerView does for an item's root view; the saved margins are
            // restored first so a holder reused from an edge keeps no wider margin.
            RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) siv_dis_topic.getLayoutParams();
            linearParams.setMarginStart(originalMarginStart);
            linearParams.setMarginEnd(originalMarginEnd);

            // The first item gets 20dp before it and 15dp after it; in a one-item list only this
            // branch runs, so its end margin is 15dp, not 20dp.
            if (position == 0) {
                linearParams.setMarginStart(SizeUtils.dip2px(mContext, 20));
                linearParams.setMarginEnd(SizeUtils.dip2px(mContext, 15));
                siv_dis_topic.setLayoutParams(linearParams);
            } else if (position == mList.size() - 1) {
                linearParams.setMarginEnd(SizeUtils.dip2px(mContext, 20));
                siv_dis_topic.setLayoutParams(linearParams);
            } else {
                // setLayoutParams is called in all three branches so the restored or changed
                // margins take effect in layout.
                siv_dis_topic.setLayoutParams(linearParams);
            }


            GlideUtils.loadImgWithHolder(mContext, coverPath, siv_dis_topic);

            // topicID is reassigned above, so it is copied into a final local that the anonymous
            // listener can capture.
            final String finalTopicID = topicID;
            siv_dis_topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id", finalTopicID);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
