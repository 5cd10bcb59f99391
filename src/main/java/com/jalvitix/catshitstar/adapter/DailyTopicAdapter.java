/*
 * Binds a list of daily-topic beans into rows of item_daily_topic_layout, one ViewHolder per row.
 * Each holder finds its views once and sizes the topic image in its constructor. setData then
 * rebuilds the whole row from one bean: a subtitle joined from the TEXT content entries, the title
 * with an optional first-row tag, the cover image, a discussion count, up to three commenter
 * avatars and the time since the topic started. Tapping a row opens TopicDetailActivity with the
 * topic id.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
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

import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.TopicDetailActivity;
import com.jalvitix.catshitstar.bean.DailyTopicItemBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;

import java.util.List;

/**
 * @Title: 日常话题
 */

public class DailyTopicAdapter extends RecyclerView.Adapter<DailyTopicAdapter.ViewHolder> {

    private Context mContext;
    private List<DailyTopicItemBean> mList;
    private LayoutInflater mInflater;
    /**
     * When true, only the row at position 0 shows the new-topic icon and a space-padded title;
     * when false, no row does.
     */
    private boolean needFirstTag;

    public DailyTopicAdapter(Context context, List<DailyTopicItemBean> list, boolean needFirstTag) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        this.needFirstTag = needFirstTag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_daily_topic_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is passed along because setData styles row 0 differently from every other
        // row.
        holder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title_topic;
        TextView tv_sub_title_topic;
        TextView tv_update_time;
        TextView tv_online_num;
        ShapedImageView siv_topic_img;
        ShapedImageView siv_left, siv_mid, siv_right;
        ImageView iv_new_topic;
        ImageView iv_divider_topic;
        RelativeLayout rl_user_container;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_title_topic = (TextView) itemView.findViewById(R.id.tv_title_topic);
            tv_online_num = (TextView) itemView.findViewById(R.id.tv_online_num);
            tv_update_time = (TextView) itemView.findViewById(R.id.tv_update_time);
            tv_sub_title_topic = (TextView) itemView.findViewById(R.id.tv_sub_title_topic);
            siv_topic_img = (ShapedImageView) itemView.findViewById(R.id.siv_topic_img);
            siv_left = (ShapedImageView) itemView.findViewById(R.id.siv_left);
            siv_mid = (ShapedImageView) itemView.findViewById(R.id.siv_mid);
            siv_right = (ShapedImageView) itemView.findViewById(R.id.siv_right);
            iv_new_topic = (ImageView) itemView.findViewById(R.id.iv_new_topic);
            iv_divider_topic = (ImageView) itemView.findViewById(R.id.iv_divider_topic);
            rl_user_container = (RelativeLayout) itemView.findViewById(R.id.rl_user_container);

            // The adapter's context is cast to Activity here, so the adapter must be built with an
            // Activity or creating a holder throws ClassCastException.
            int deviceWidth = MyUtils.getDeviceWidth((Activity) mContext);
            // Half of the width left after 40dp is taken off; for example, a 1080px screen at
            // density 3 loses 120px, giving (1080 - 120) / 2 = 480, which is passed with -1 to
            // setViewSize.
            int imgWidth = (deviceWidth - SizeUtils.dip2px(mContext, 40)) / 2;
            MyUtils.setViewSize(siv_topic_img, -1, imgWidth);

        }

        /**
         * Reads everything from the bean first, then sets every view on every call, since a
         * recycled holder still carries the previous row's text, images and visibility.
         */
        public void setData(DailyTopicItemBean dailyTopicItemBean, int position) {

            long currentTimeMillis = System.currentTimeMillis();

            String topicTitle = dailyTopicItemBean.getTitle();
            final String topicID = dailyTopicItemBean.getId();
            String topicImgUrl = dailyTopicItemBean.getMainPicPath();

            int onlinNum = dailyTopicItemBean.getCommentatorCount();
            long updateTime = dailyTopicItemBean.getStartTime();

            List<DailyTopicItemBean.TopicContentInfoListBean> topicContentInfoList = dailyTopicItemBean.getTopicContentInfoList();
            List<DailyTopicItemBean.LatestCommentatorListBean> latestCommentatorList = dailyTopicItemBean.getLatestCommentatorList();


            //获取副标题
            String contentText = "";
            // Appends the content of every entry whose resource type is TEXT, in list order; the
            // content list must not be null and each entry needs a non-null resource type.
            for (int i = 0; i < topicContentInfoList.size(); i++) {
                if (topicContentInfoList.get(i).getResourceType().equals("TEXT")) {
                    contentText += topicContentInfoList.get(i).getContent();

                    // Repeats the replace until no blank line remains, because a single replace
                    // can leave new pairs behind: "a\n\n\n\nb" becomes "a\n\nb" after one pass and
                    // "a\nb" after the next; the loop stops early through break once none are
                    // left.
                    for (int j = 0; j < contentText.length(); j++) {
                        if (contentText.contains("\n\n")) {
                            contentText = contentText.replace("\n\n", "\n");
                        } else {
                            break;
                        }
                    }

                }
            }


            //标题栏设置
            if (position == 0) {

                // The leading spaces move the title text along while the new-topic icon is
                // visible; without the flag the first row looks like any other title.
                if (needFirstTag) {
                    tv_title_topic.setText("          " + topicTitle);
                    iv_new_topic.setVisibility(View.VISIBLE);
                } else {
                    tv_title_topic.setText(topicTitle);
                    iv_new_topic.setVisibility(View.GONE);
                }

                // The first row has no divider above it.
                iv_divider_topic.setVisibility(View.GONE);

            } else {
                // Both the icon and the divider are set here too, so a holder reused from position
                // 0 loses its tag and regains its divider.
                tv_title_topic.setText(topicTitle);
                iv_new_topic.setVisibility(View.GONE);
                iv_divider_topic.setVisibility(View.VISIBLE);
            }

            //子标题设置
            if (!TextUtils.isEmpty(contentText)) {
                // When the joined text is empty, for example when there are no TEXT entries, the
                // subtitle view is hidden.
                tv_sub_title_topic.setVisibility(View.VISIBLE);
                tv_sub_title_topic.setText(contentText);
            } else {
                tv_sub_title_topic.setVisibility(View.GONE);
            }

            //图片设置
            if (!TextUtils.isEmpty(topicImgUrl)) {
                // An empty or null cover path hides the image instead of loading it.
                siv_topic_img.setVisibility(View.VISIBLE);
                GlideUtils.loadImgWithHolder(mContext, topicImgUrl, siv_topic_img);
            } else {
                siv_topic_img.setVisibility(View.GONE);
            }


            if (onlinNum > 3) {
                rl_user_container.setVisibility(View.VISIBLE);
                tv_online_num.setVisibility(View.VISIBLE);
                // Counts above three get the "等" prefix, so 5 shows "等5人正在讨论", while 2 shows
                // "2人正在讨论".
                tv_online_num.setText("等" + onlinNum + "人正在讨论");
            } else if (onlinNum > 0 && onlinNum <= 3) {
                rl_user_container.setVisibility(View.VISIBLE);
                tv_online_num.setVisibility(View.VISIBLE);
                tv_online_num.setText(onlinNum + "人正在讨论");
            } else {
                // INVISIBLE keeps the user container's space in the layout, while the count text
                // is removed with GONE.
                rl_user_container.setVisibility(View.INVISIBLE);
                tv_online_num.setVisibility(View.GONE);
            }

            // Avatar slots fill from left to right: one commenter shows only the left slot, two
            // show left and middle, and three or more show all three using only the first three
            // entries.
            if (latestCommentatorList != null && latestCommentatorList.size() != 0) {
                switch (latestCommentatorList.size()) {
                    case 1:
                        siv_left.setVisibility(View.VISIBLE);
                        siv_mid.setVisibility(View.GONE);
                        siv_right.setVisibility(View.GONE);
                        // When the commenter is the signed-in user,
                        // BaseApplication.avatarSingature is appended to their avatar path before
                        // loading.
                        if (latestCommentatorList.get(0).getUserId().equals(BaseApplication.userID)) {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(0).getAvatarPicPath() + BaseApplication.avatarSingature, siv_left);
                        } else {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(0).getAvatarPicPath(), siv_left);
                        }
                        break;
                    case 2:
                        siv_left.setVisibility(View.VISIBLE);
                        siv_mid.setVisibility(View.VISIBLE);
                        siv_right.setVisibility(View.GONE);

                        if (latestCommentatorList.get(0).getUserId().equals(BaseApplication.userID)) {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(0).getAvatarPicPath() + BaseApplication.avatarSingature, siv_left);
                        } else {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(0).getAvatarPicPath(), siv_left);
                        }

                        if (latestCommentatorList.get(1).getUserId().equals(BaseApplication.userID)) {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(1).getAvatarPicPath() + BaseApplication.avatarSingature, siv_mid);
                        } else {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(1).getAvatarPicPath(), siv_mid);
                        }
                        break;
                    default:
                        siv_left.setVisibility(View.VISIBLE);
                        siv_mid.setVisibility(View.VISIBLE);
                        siv_right.setVisibility(View.VISIBLE);
                        if (latestCommentatorList.get(0).getUserId().equals(BaseApplication.userID)) {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(0).getAvatarPicPath() + BaseApplication.avatarSingature, siv_left);
                        } else {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(0).getAvatarPicPath(), siv_left);
                        }
                        if (latestCommentatorList.get(1).getUserId().equals(BaseApplication.userID)) {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(1).getAvatarPicPath() + BaseApplication.avatarSingature, siv_mid);
                        } else {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(1).getAvatarPicPath(), siv_mid);
                        }
                        if (latestCommentatorList.get(2).getUserId().equals(BaseApplication.userID)) {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(2).getAvatarPicPath() + BaseApplication.avatarSingature, siv_right);
                        } else {
                            GlideUtils.loadAvatarWithHolder(mContext, latestCommentatorList.get(2).getAvatarPicPath(), siv_right);
                        }
                        break;
                }
            }

            // Passes the elapsed milliseconds since the topic's start time, so getStartTime must
            // be in epoch milliseconds like System.currentTimeMillis.
            tv_update_time.setText(TimeUtil.timeFromNow(currentTimeMillis - updateTime));

            // A new listener replaces the old one on each bind; it captures this row's topicID,
            // which is why that local is final.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id", topicID);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
