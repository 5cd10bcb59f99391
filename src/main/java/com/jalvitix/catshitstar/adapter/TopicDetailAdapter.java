/*
 * Drives a RecyclerView for one discussion topic: a title row, text and image content rows, a
 * footer with participants and a tag, a comment sort header, comment rows with sub-replies and
 * pictures, and an empty-comment placeholder. The adapter reads one mixed List<Object>.
 * getItemViewType picks a view type from each element's class, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the same element back and calls that
 * holder's setData. Follow, sort, comment and row clicks go out through the CommentClickCallback,
 * while tag taps, reply panels and pictures start activities directly.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.DailyTopicActivity;
import com.jalvitix.catshitstar.bean.CommentTopBean;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.TopicContentBtmBean;
import com.jalvitix.catshitstar.bean.TopicDetailContentBean;
import com.jalvitix.catshitstar.bean.TopicTitleBean;
import com.jalvitix.catshitstar.call.CommentClickCallback;
import com.jalvitix.catshitstar.ui.activity.CommentActivity;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each element's class decides its row, so the order of items in mList is the on-screen order of
 * the page's sections. Holders are recycled across positions, so each setData must reset any view
 * state that a previous element may have changed.
 */
public class TopicDetailAdapter extends RecyclerView.Adapter {


    /**
     * The caller's list, kept by reference rather than copied. The adapter itself only reads it
     * through get and size, so the caller changes it and then notifies the adapter.
     */
    private List<Object> mList;

    /**
     * Used for inflating, resources, Glide and starting activities. MyViewHolder2 and
     * MyViewHolder5 cast it to Activity to measure the screen, so it must be an Activity.
     */
    private Context mContext;

    /**
     * View type ids produced by getItemViewType and switched on in onCreateViewHolder; only their
     * distinctness matters.
     */
    public static final int TYPE_TOPIC_TITLE = 0;
    public static final int TYPE_TOPIC_CONTENT_ITEM = 1;
    public static final int TYPE_TOPIC_CONTENT_BOTTOM = 2;
    public static final int TYPE_TOPIC_COMMENT_TOP = 3;
    public static final int TYPE_TOPIC_COMMENT_CONTENT = 4;
    public static final int TYPE_TOPIC_COMMENT_EMPTY = 5;


    private LayoutInflater mLayoutInflater;
    /**
     * Receives follow, sort-order, comment and row-click events. It is used without a null check,
     * so it must be non-null whenever a row can be tapped.
     */
    private CommentClickCallback mClickCallback;
    /**
     * Shared across holders: the title holder writes topicTitle and topicId, and its follow click
     * reads topicId.
     */
    private String topicTitle;
    private String topicId;
    /**
     * Written by the footer holder with the participant count.
     */
    private int talkNum;


    /**
     * Stores the list, context and callback, and builds one LayoutInflater that every
     * onCreateViewHolder call reuses.
     */
    public TopicDetailAdapter(List<Object> dataList, Context context, CommentClickCallback callback) {
        this.mList = dataList;
        this.mContext = context;
        this.mClickCallback = callback;
        mLayoutInflater = LayoutInflater.from(context);
    }

    //转义用户文本，防止被当作HTML解析
    private static String escapeHtml(String text) {
        // String.valueOf turns a null argument into the four letters "null", so a null name or
        // reply is shown as that text rather than throwing.
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    @Override
    public int getItemViewType(int position) {
        // The instanceof chain maps element classes to view types; a String element, whatever its
        // text, stands for the empty-comment placeholder. Any other class falls back to the base
        // adapter's value of 0, so every element should be one of these six classes for
        // onBindViewHolder's casts to match.
        Object bean = mList.get(position);
        if (bean instanceof TopicTitleBean) {
            return TYPE_TOPIC_TITLE;
        } else if (bean instanceof TopicDetailContentBean.TopicContentInfoListBean) {
            return TYPE_TOPIC_CONTENT_ITEM;
        } else if (bean instanceof TopicContentBtmBean) {
            return TYPE_TOPIC_CONTENT_BOTTOM;
        } else if (bean instanceof String) {
            return TYPE_TOPIC_COMMENT_EMPTY;
        } else if (bean instanceof CommentaryBean) {
            return TYPE_TOPIC_COMMENT_CONTENT;
        } else if (bean instanceof CommentTopBean) {
            return TYPE_TOPIC_COMMENT_TOP;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case pairs one layout with one holder class. viewHolder stays null for a type
        // outside the six constants, so only ids from getItemViewType should reach here.
        View itemRootView;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_TOPIC_TITLE:
                itemRootView = mLayoutInflater.inflate(R.layout.item_topic_title, parent, false);
                viewHolder = new MyViewHolder1(itemRootView);
                break;
            case TYPE_TOPIC_CONTENT_ITEM:
                itemRootView = mLayoutInflater.inflate(R.layout.item_topic_content, parent, false);
                viewHolder = new MyViewHolder2(itemRootView);
                break;
            case TYPE_TOPIC_CONTENT_BOTTOM:
                itemRootView = mLayoutInflater.inflate(R.layout.item_topic_content_btm, parent, false);
                viewHolder = new MyViewHolder3(itemRootView);
                break;
            case TYPE_TOPIC_COMMENT_TOP:
                itemRootView = mLayoutInflater.inflate(R.layout.item_topic_comment_head, parent, false);
                viewHolder = new MyViewHolder4(itemRootView);
                break;
            case TYPE_TOPIC_COMMENT_CONTENT:
                itemRootView = mLayoutInflater.inflate(R.layout.item_topic_comment_item, parent, false);
                viewHolder = new MyViewHolder5(itemRootView);
                break;
            case TYPE_TOPIC_COMMENT_EMPTY:
                itemRootView = mLayoutInflater.inflate(R.layout.item_comment_empty, parent, false);
                viewHolder = new MyViewHolder6(itemRootView);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class and casts mList.get(position) to the bean that
        // getItemViewType matched for that holder type. MyViewHolder6 has no branch because the
        // placeholder layout has nothing to fill.
        if (holder instanceof MyViewHolder1) {
            MyViewHolder1 viewHolder1 = (MyViewHolder1) holder;
            viewHolder1.setData((TopicTitleBean) mList.get(position));
        } else if (holder instanceof MyViewHolder2) {
            MyViewHolder2 viewHolder2 = (MyViewHolder2) holder;
            viewHolder2.setData((TopicDetailContentBean.TopicContentInfoListBean) mList.get(position));
        } else if (holder instanceof MyViewHolder3) {
            MyViewHolder3 viewHolder3 = (MyViewHolder3) holder;
            viewHolder3.setData((TopicContentBtmBean) mList.get(position));
        } else if (holder instanceof MyViewHolder4) {
            MyViewHolder4 viewHolder4 = (MyViewHolder4) holder;
            viewHolder4.setData((CommentTopBean) mList.get(position));
        } else if (holder instanceof MyViewHolder5) {
            MyViewHolder5 viewHolder5 = (MyViewHolder5) holder;
            // The comment holder also gets the adapter position so the callback can tell the
            // caller which row was acted on.
            viewHolder5.setData((CommentaryBean) mList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Title row: shows the topic title and a follow button whose look follows the bean's follow
     * flag.
     */
    private class MyViewHolder1 extends RecyclerView.ViewHolder {

        TextView tv_topic_title;
        TextView tv_follow;

        public MyViewHolder1(View itemView) {
            super(itemView);
            tv_topic_title = itemView.findViewById(R.id.tv_topic_title);
            tv_follow = itemView.findViewById(R.id.tv_follow);
        }

        public void setData(final TopicTitleBean dataBean) {
            // topicTitle and topicId are refreshed only when the title is non-empty, so with an
            // empty title the follow click reports whatever id the adapter held already.
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                tv_topic_title.setText(dataBean.getTitle());
                topicTitle = dataBean.getTitle();
                topicId = dataBean.getTopicId();
            } else {
                tv_topic_title.setText("今日话题");
            }

            // Followed shows a pink label on a pink outline background; not followed shows a white
            // label on the commit-button background.
            if (dataBean.isFollowed()) {
                tv_follow.setText("已关注");
                tv_follow.setTextColor(mContext.getResources().getColor(R.color.pink_fe4f6d));
                tv_follow.setBackgroundResource(R.drawable.bg_tag_pink_circle);
            } else {
                tv_follow.setText("+ 关注");
                tv_follow.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tv_follow.setBackgroundResource(R.drawable.bg_btn_commit);
            }

            // The click only reports the current follow state to the callback. The button is not
            // redrawn here; its new look appears when the caller updates the bean and the row is
            // bound again.
            tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.isFollowed()) { //已关注
                        mClickCallback.onFollowClick(topicId, true);
                    } else { //未关注
                        mClickCallback.onFollowClick(topicId, false);
                    }
                }
            });
        }
    }

    /**
     * Content row: shows either a text block or a full-width image, depending on the resource
     * type.
     */
    private class MyViewHolder2 extends RecyclerView.ViewHolder {

        TextView tv_item_content;
        ShapedImageView siv_item_content;
        /**
         * The bean this holder was last bound to, compared inside the async image callback to
         * detect that the holder has been recycled.
         */
        private TopicDetailContentBean.TopicContentInfoListBean boundBean;

        public MyViewHolder2(View itemView) {
            super(itemView);
            tv_item_content = itemView.findViewById(R.id.tv_item_content);
            siv_item_content = itemView.findViewById(R.id.siv_item_content);
        }

        /**
         * For TEXT the image view is hidden and the content is used as text; for IMAGE the text
         * view is hidden and the content is used as the image URL.
         */
        public void setData(final TopicDetailContentBean.TopicContentInfoListBean dataBean) {

            boundBean = dataBean;
            String type = dataBean.getResourceType();
            String url = dataBean.getContent();

            // getResourceType must be non-null. A type other than TEXT or IMAGE matches neither
            // branch and leaves both views as the previous bind set them.
            if (type.equals("TEXT")) {
                tv_item_content.setVisibility(View.VISIBLE);
                siv_item_content.setVisibility(View.GONE);
                // An empty TEXT content skips setText, so the view keeps whatever text it held
                // before.
                if (!TextUtils.isEmpty(url)) {
                    tv_item_content.setText(url);
                }
            } else if (type.equals("IMAGE")) {
                tv_item_content.setVisibility(View.GONE);
                siv_item_content.setVisibility(View.VISIBLE);
                //动态设置ImageView的宽高，高度也能随着拉伸缩短
                if (!TextUtils.isEmpty(url)) {
                    // A known height, cached on the bean by an earlier load, lets the view be
                    // sized before the image arrives, so the row does not jump while loading.
                    if (dataBean.getImgHeight() != 0) {
                        int height = dataBean.getImgHeight();
                        MyUtils.setViewSize(siv_item_content, ViewGroup.LayoutParams.MATCH_PARENT, height);
                        // A resize query is appended to the URL, so the image host is asked for a
                        // narrower copy of the image.
                        GlideUtils.loadImgWithHolder(mContext, url + "?x-oss-process=image/resize,w_720", siv_item_content);
                    } else {
                        // With no known height, the bitmap is loaded directly so its real size can
                        // be read; animated images are loaded as a still frame.
                        Glide.with(mContext)
                                .asBitmap() // 设置只使用静态图片
                                .load(url + "?x-oss-process=image/resize,w_720")
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        int picWidth = resource.getWidth();
                                        int picHeight = resource.getHeight();
                                        // Scales the image to the screen width minus 40dp of
                                        // margin. Example: screen 1080px at density 3 gives 1080 -
                                        // 120 = 960; a 1080x720 bitmap then gets height 720 * 960
                                        // / 1080 = 640.
                                        int deviceWidth = MyUtils.getDeviceWidth((Activity) mContext) - SizeUtils.dip2px(mContext, 40.0f);
                                        int height = picHeight * deviceWidth / picWidth;
                                        // The height is cached on the bean before the recycle
                                        // check, so even a discarded load lets the next bind of
                                        // this bean take the fixed-height path.
                                        dataBean.setImgHeight(height);
                                        // Recycling may have bound this holder to another bean
                                        // while the load ran; drawing then would show the wrong
                                        // picture in that row.
                                        if (boundBean != dataBean) {
                                            return;
                                        }
                                        siv_item_content.setImageBitmap(resource);
                                        MyUtils.setViewSize(siv_item_content, ViewGroup.LayoutParams.MATCH_PARENT, height);
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Footer row under the content: the topic tag, up to three participant avatars and a
     * participant count.
     */
    private class MyViewHolder3 extends RecyclerView.ViewHolder {

        ShapedImageView siv_user_left, siv_user_mid, siv_user_right;
        TextView tv_user_num, tv_start_time;
        TextView tv_awarded_user1, tv_awarded_user2, tv_awarded_user3;
        LinearLayout ll_awarded_user1, ll_awarded_user2, ll_awarded_user3;
        RelativeLayout rl_user_head_container;
        LinearLayout ll_awarded_container;
        ImageView iv_divider_1, iv_divider_2;

        public MyViewHolder3(View itemView) {
            super(itemView);
            siv_user_left = itemView.findViewById(R.id.siv_user_left);
            siv_user_mid = itemView.findViewById(R.id.siv_user_mid);
            siv_user_right = itemView.findViewById(R.id.siv_user_right);
            tv_user_num = itemView.findViewById(R.id.tv_user_num);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_awarded_user1 = itemView.findViewById(R.id.tv_awarded_user1);
            tv_awarded_user2 = itemView.findViewById(R.id.tv_awarded_user2);
            tv_awarded_user3 = itemView.findViewById(R.id.tv_awarded_user3);
            rl_user_head_container = itemView.findViewById(R.id.rl_user_head_container);
            ll_awarded_container = itemView.findViewById(R.id.ll_awarded_container);
            ll_awarded_user1 = itemView.findViewById(R.id.ll_awarded_user1);
            ll_awarded_user2 = itemView.findViewById(R.id.ll_awarded_user2);
            ll_awarded_user3 = itemView.findViewById(R.id.ll_awarded_user3);
            iv_divider_1 = itemView.findViewById(R.id.iv_divider_1);
            iv_divider_2 = itemView.findViewById(R.id.iv_divider_2);
        }

        public void setData(TopicContentBtmBean dataBean) {

            System.currentTimeMillis();
            // The avatar list must be non-null, since its size is read without a check.
            List<TopicDetailContentBean.LatestCommentatorListBean> commentUserBeanList = dataBean.getCommentUserBeanList();
            int userNum = dataBean.getUserNum();
            final String label = dataBean.getLabel();
            // Stores the participant count in the adapter-wide talkNum field.
            talkNum = userNum;

            // With no label, the tag view becomes INVISIBLE rather than GONE, so it keeps its
            // space in the layout; it still gets a click listener.
            if (TextUtils.isEmpty(label)) {
                tv_start_time.setVisibility(View.INVISIBLE);
                tv_start_time.setText("# 每日话题");
            } else {
                tv_start_time.setVisibility(View.VISIBLE);
                tv_start_time.setText("#" + label);
            }
            // Opens DailyTopicActivity with flag 0 and the label, which may be null or empty when
            // no tag is shown.
            tv_start_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DailyTopicActivity.class);
                    intent.putExtra("flag", 0);
                    intent.putExtra("label", label);
                    mContext.startActivity(intent);
                }
            });

            // One avatar view is shown per commenter, left to right, for one to three entries.
            // Lists of any other size match no case and leave the three avatar views as the
            // previous bind left them.
            switch (commentUserBeanList.size()) {
                case 1:
                    siv_user_left.setVisibility(View.VISIBLE);
                    siv_user_mid.setVisibility(View.GONE);
                    siv_user_right.setVisibility(View.GONE);
                    // For the signed-in user's own avatar, BaseApplication.avatarSingature is
                    // appended to the path; other users' paths are used unchanged. The same rule
                    // repeats for every slot below.
                    if (commentUserBeanList.get(0).getUserId().equals(BaseApplication.userID)) {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(0).getAvatarPicPath() + BaseApplication.avatarSingature, siv_user_left);
                    } else {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(0).getAvatarPicPath(), siv_user_left);
                    }
                    break;
                case 2:
                    siv_user_left.setVisibility(View.VISIBLE);
                    siv_user_mid.setVisibility(View.VISIBLE);
                    siv_user_right.setVisibility(View.GONE);
                    if (commentUserBeanList.get(0).getUserId().equals(BaseApplication.userID)) {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(0).getAvatarPicPath() + BaseApplication.avatarSingature, siv_user_left);
                    } else {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(0).getAvatarPicPath(), siv_user_left);
                    }

                    if (commentUserBeanList.get(1).getUserId().equals(BaseApplication.userID)) {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(1).getAvatarPicPath() + BaseApplication.avatarSingature, siv_user_mid);
                    } else {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(1).getAvatarPicPath(), siv_user_mid);
                    }
                    break;
                case 3:
                    siv_user_left.setVisibility(View.VISIBLE);
                    siv_user_mid.setVisibility(View.VISIBLE);
                    siv_user_right.setVisibility(View.VISIBLE);
                    if (commentUserBeanList.get(0).getUserId().equals(BaseApplication.userID)) {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(0).getAvatarPicPath() + BaseApplication.avatarSingature, siv_user_left);
                    } else {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(0).getAvatarPicPath(), siv_user_left);
                    }

                    if (commentUserBeanList.get(1).getUserId().equals(BaseApplication.userID)) {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(1).getAvatarPicPath() + BaseApplication.avatarSingature, siv_user_mid);
                    } else {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(1).getAvatarPicPath(), siv_user_mid);
                    }

                    if (commentUserBeanList.get(2).getUserId().equals(BaseApplication.userID)) {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(2).getAvatarPicPath() + BaseApplication.avatarSingature, siv_user_right);
                    } else {
                        GlideUtils.loadAvatarWithHolder(mContext, commentUserBeanList.get(2).getAvatarPicPath(), siv_user_right);
                    }
                    break;
            }

            //设置参与人数
            rl_user_head_container.setVisibility(View.VISIBLE);
            tv_user_num.setVisibility(View.VISIBLE);
            // Example: 5 gives "等5人正在讨论", 2 gives "2人正在讨论", while 0 or a negative count hides the
            // avatars (keeping their space) and removes the count text.
            if (userNum > 3) {
                tv_user_num.setText("等" + userNum + "人正在讨论");
            } else if (userNum > 0 && userNum <= 3)
                tv_user_num.setText("" + userNum + "人正在讨论");
            else {
                rl_user_head_container.setVisibility(View.INVISIBLE);
                tv_user_num.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Comment sort header with two tabs, hot and time; the active tab is pink and bold, the other
     * grey and regular.
     */
    private class MyViewHolder4 extends RecyclerView.ViewHolder {

        TextView tv_obey_hot, tv_obey_time;
        public MyViewHolder4(View itemView) {
            super(itemView);
            tv_obey_hot = itemView.findViewById(R.id.tv_obey_hot);
            tv_obey_time = itemView.findViewById(R.id.tv_obey_time);

            // Default styling before any bind: the hot tab is bold.
            tv_obey_hot.getPaint().setFakeBoldText(true);
            tv_obey_time.getPaint().setFakeBoldText(false);
        }

        public void setData(CommentTopBean dataBean) {

            // Order type 1 highlights the time tab; every other value highlights the hot tab.
            if (dataBean.getOrderType() == 1) { //按时间排序
                tv_obey_hot.setTextColor(mContext.getResources().getColor(R.color.grey_b2b2b2));
                tv_obey_time.setTextColor(mContext.getResources().getColor(R.color.pink_fe4f6d));

                tv_obey_hot.getPaint().setFakeBoldText(false);
                tv_obey_time.getPaint().setFakeBoldText(true);
            } else {
                tv_obey_hot.setTextColor(mContext.getResources().getColor(R.color.pink_fe4f6d));
                tv_obey_time.setTextColor(mContext.getResources().getColor(R.color.grey_b2b2b2));

                tv_obey_hot.getPaint().setFakeBoldText(true);
                tv_obey_time.getPaint().setFakeBoldText(false);
            }

            // Each tab sends its sort key to the callback, even when that order is already active;
            // the caller is left to reload and rebind.
            tv_obey_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickCallback.changeOrder("praiseCount");
                }
            });

            tv_obey_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickCallback.changeOrder("createTime");
                }
            });
        }
    }

    /**
     * Comment row: commenter avatar, name, age, text, like count, up to three pictures and up to
     * two inline sub-replies.
     */
    private class MyViewHolder5 extends RecyclerView.ViewHolder {

        ShapedImageView siv_user_avatar, iv_left, iv_mid, iv_right;
        TextView tv_user_name, tv_apply_time, tv_praise_count, tv_comment_content;
        LinearLayout ll_comment_container;
        RelativeLayout rl_pic_container;
        ImageView iv_like_icon, iv_comment_icon;
        ImageView iv_top_comment;

        public MyViewHolder5(View itemView) {
            super(itemView);
            siv_user_avatar = itemView.findViewById(R.id.siv_user_avatar);
            iv_like_icon = itemView.findViewById(R.id.iv_like_icon);
            iv_comment_icon = itemView.findViewById(R.id.iv_comment_icon);
            iv_top_comment = itemView.findViewById(R.id.iv_top_comment);
            iv_left = itemView.findViewById(R.id.iv_left);
            iv_mid = itemView.findViewById(R.id.iv_mid);
            iv_right = itemView.findViewById(R.id.iv_right);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_apply_time = itemView.findViewById(R.id.tv_apply_time);
            tv_praise_count = itemView.findViewById(R.id.tv_praise_count);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            ll_comment_container = itemView.findViewById(R.id.ll_comment_container);
            rl_pic_container = itemView.findViewById(R.id.rl_pic_container);

            // Three square pictures fit the screen width minus 60dp. Example: screen 1080px at
            // density 3 gives (1080 - 180) / 3 = 300px per side, and the picture container is made
            // 300px tall.
            int width = (MyUtils.getDeviceWidth((Activity) mContext) - SizeUtils.dip2px(mContext, 60)) / 3;
            MyUtils.setViewSize(rl_pic_container, ViewGroup.LayoutParams.MATCH_PARENT, width);
            MyUtils.setViewSize(iv_left, width, width);
            MyUtils.setViewSize(iv_mid, width, width);
            MyUtils.setViewSize(iv_right, width, width);
        }

        public void setData(final CommentaryBean dataBean, final int position) {

            final String userName;
            String photoUrl;
            // Captured once so the age shown is measured from this bind.
            long currentTimeMillis = System.currentTimeMillis();
            final String content = dataBean.getContent();
            final String rootId = dataBean.getId();
            long createTime = dataBean.getCreateTime();
            final int likeNum = dataBean.getPraiseCount();
            final int commentNum = dataBean.getSubCommentaryCount();
            final boolean isLiked = dataBean.isLike();
            final List<CommentaryBean.SubCommentaryListBean> subCommentaryList = dataBean.getSubCommentaryList();
            final List<String> picPathList = dataBean.getPicPathList();
            final String userId;

            //空对象防止报错
            if (dataBean.getCommentatorInfo() != null) {
                userName = dataBean.getCommentatorInfo().getUsername();
                userId = dataBean.getCommentatorInfo().getUserId();
                // As in the footer, the signed-in user's own avatar path gets
                // BaseApplication.avatarSingature appended.
                if (userId.equals(BaseApplication.userID)) {
                    photoUrl = dataBean.getCommentatorInfo().getAvatarPicPath() + BaseApplication.avatarSingature;
                } else {
                    photoUrl = dataBean.getCommentatorInfo().getAvatarPicPath();
                }
            } else {
                userName = "";
                photoUrl = "";
                userId = "";
            }

            // The heart icon and count colour follow the bean's like flag; the count itself is set
            // further down.
            if (isLiked) { //点赞
                iv_like_icon.setImageResource(R.drawable.ic_like_highlight);
                tv_praise_count.setTextColor(Color.parseColor("#D83E49"));
            } else {
                iv_like_icon.setImageResource(R.drawable.ic_like_normal);
                tv_praise_count.setTextColor(Color.parseColor("#B2B2B2"));
            }

            // A null picture list changes nothing here, so the container keeps its previous
            // visibility.
            if (picPathList != null) {
                if (picPathList.size() > 0) {
                    rl_pic_container.setVisibility(View.VISIBLE);
                    // Pictures fill left, mid and right in order, and each step sets mid and right
                    // visibility for the count reached so far. Example: two URLs show left and mid
                    // with right gone; four or more stop after the third, so the viewer opens from
                    // index 0, 1 or 2.
                    for (int i = 0; i < picPathList.size(); i++) {
                        final String url = picPathList.get(i);
                        if (i == 0) {
                            iv_mid.setVisibility(View.GONE);
                            iv_right.setVisibility(View.GONE);
                            GlideUtils.loadImgWithHolder(mContext, url, iv_left);
                            iv_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click opens the full list in the viewer at the tapped
                                    // index; the list object is cast to ArrayList for the viewer's
                                    // builder.
                                    openBigPicViewer((ArrayList<String>) picPathList, 0);
                                }
                            });
                        } else if (i == 1) {
                            iv_mid.setVisibility(View.VISIBLE);
                            iv_right.setVisibility(View.GONE);
                            GlideUtils.loadImgWithHolder(mContext, url, iv_mid);
                            iv_mid.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openBigPicViewer((ArrayList<String>) picPathList, 1);
                                }
                            });
                        } else {
                            iv_mid.setVisibility(View.VISIBLE);
                            iv_right.setVisibility(View.VISIBLE);
                            GlideUtils.loadImgWithHolder(mContext, url, iv_right);
                            iv_right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openBigPicViewer((ArrayList<String>) picPathList, 2);
                                }
                            });
                            break;
                        }
                    }
                } else {
                    rl_pic_container.setVisibility(View.GONE);
                }
            }

            //设置不同评论框内容
            if (subCommentaryList != null) {
                if (subCommentaryList.size() > 0) {
                    // Recycled holders still hold the reply views from their previous comment, so
                    // the container is emptied before new rows are added.
                    ll_comment_container.removeAllViews();
                    ll_comment_container.setVisibility(View.VISIBLE);
                    // Tapping the reply panel opens CommentActivity with this comment's id and the
                    // whole bean as extras.
                    ll_comment_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //跳转详情评论
                            Intent intent = new Intent(mContext, CommentActivity.class);
                            intent.putExtra("Key_Comment_Id", dataBean.getId());
                            intent.putExtra("need_jump", false);
                            intent.putExtra("key_bean", dataBean);
                            mContext.startActivity(intent);
                        }
                    });

                    // Each reply becomes a new TextView: the first has no top margin, later ones
                    // 10dp, and every line gets 5dp of extra spacing.
                    for (int i = 0; i < subCommentaryList.size(); i++) {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (i == 0) {
                            params.setMargins(0, 0, 0, 0);
                        } else {
                            params.setMargins(0, SizeUtils.dip2px(mContext, 10), 0, 0);
                        }
                        textView.setLayoutParams(params);
                        textView.setLineSpacing(SizeUtils.dip2px(mContext, 5), 1.0f);

                        textView.setText(subCommentaryList.get(i).getCommentator().getUsername() + ": ");
                        String replyName = subCommentaryList.get(i).getReplyToCommentary().getCommentator().getUsername();
                        String str;
                        // When the reply targets someone other than the row's commenter, it reads
                        // "name 回复 target: text"; otherwise just "name: text". Names and text are
                        // escaped first, so only the adapter's own font tags are parsed as HTML.
                        if (!replyName.equals(userName))
                            str = "<font color = '#666666'>" + escapeHtml(subCommentaryList.get(i).getCommentator().getUsername()) + "</font>"
                                    + "<font color = '#111111'> 回复 </font>"
                                    + "<font color = '#666666'>" + escapeHtml(replyName) + ": " + "</font>"
                                    + "<font color = '#111111' style='font-weight:bold'>" + escapeHtml(subCommentaryList.get(i).getContent()) + "</font>";
                        else
                            str = "<font color = '#666666'>" + escapeHtml(subCommentaryList.get(i).getCommentator().getUsername()) + ": " + "</font>"
                                    + "<font color = '#111111' style='font-weight:bold'>" + escapeHtml(subCommentaryList.get(i).getContent()) + "</font>";
                        textView.setText(Html.fromHtml(str));
                        ll_comment_container.addView(textView);
                        // After the second reply the loop adds a blue "更多评论" label and stops, when
                        // the total reply count is above two or more than two replies are in the
                        // list. Example: three replies show the first two plus the label. With one
                        // reply and a count of five, i never reaches 1, so no label appears.
                        if (commentNum > 2 && i == 1) {
                            TextView textView2 = new TextView(mContext);
                            textView2.setTextColor(mContext.getResources().getColor(R.color.blue_4a90e2));
                            textView2.setText("更多评论");
                            params.setMargins(0, SizeUtils.dip2px(mContext, 10), 0, 0);
                            textView2.setLayoutParams(params);
                            ll_comment_container.addView(textView2);
                            break;
                        } else if (subCommentaryList.size() > 2 && i == 1) {
                            TextView textView2 = new TextView(mContext);
                            textView2.setTextColor(mContext.getResources().getColor(R.color.blue_4a90e2));
                            params.setMargins(0, SizeUtils.dip2px(mContext, 10), 0, 0);
                            textView2.setLayoutParams(params);
                            textView2.setText("更多评论");
                            ll_comment_container.addView(textView2);
                            break;
                        }
                    }
                } else {
                    ll_comment_container.setVisibility(View.GONE);
                }
            }

            // The avatar, name and age are set on every bind, so recycled rows never keep the
            // previous commenter's values.
            GlideUtils.loadAvatarWithHolder(mContext, photoUrl, siv_user_avatar);
            tv_user_name.setText(userName);
            // TimeUtil receives the elapsed milliseconds between now and the comment's creation
            // time.
            tv_apply_time.setText(TimeUtil.timeFromNow(currentTimeMillis - createTime));
            // An empty comment body hides the text view entirely, which suits picture-only
            // comments.
            if (!TextUtils.isEmpty(content)) {
                tv_comment_content.setVisibility(View.VISIBLE);
                tv_comment_content.setText(content);
            } else {
                tv_comment_content.setVisibility(View.GONE);
            }

            tv_praise_count.setText(likeNum + "");
            // The comment icon reports the comment id, its adapter position and the commenter's
            // name, so the caller can start a reply to this row.
            iv_comment_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickCallback.onCommentClick(rootId, position, userName);
                }
            });

            // A tap anywhere on the row asks the callback for a dialog, with the first flag true
            // only when the commenter is the signed-in user, plus the current like state and
            // count.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userId.equals(BaseApplication.userID)) {
                        mClickCallback.showDialog(true, rootId, position, userName, isLiked, likeNum);
                    } else {
                        mClickCallback.showDialog(false, rootId, position, userName, isLiked, likeNum);
                    }
                }
            });
        }

        //打开图片浏览器
        public void openBigPicViewer(ArrayList<String> list, int i) {
            PictureConfig dc = new PictureConfig.Builder()
                    .setListData(list)//图片数据List<String> list
                    .setPosition(i)//图片下标（从第position张图片开始浏览）
                    .setDownloadPath("Cat233")//图片下载文件夹地址
                    .setIsShowNumber(true)//是否显示数字下标
                    .needDownload(true)//是否支持图片下载
                    .build();
            ImagePagerActivity.startActivity(mContext, dc);
        }
    }

    /**
     * Holder for the empty-comment placeholder; its layout is static, so it keeps no views and is
     * never bound.
     */
    private class MyViewHolder6 extends RecyclerView.ViewHolder {

        public MyViewHolder6(View itemView) {
            super(itemView);
        }
    }
}
