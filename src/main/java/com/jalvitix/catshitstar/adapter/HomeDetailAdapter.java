/*
 * Feeds a RecyclerView from one mixed list. Content beans become text, image, video, goods or
 * topic rows, message beans become a header and comment rows, an SKU bean becomes a shipping-info
 * row, and the strings "EMPTY", "BOTTOM" and "LEAVE" become fixed rows. getItemViewType maps each
 * element's class, and for content beans its content type, to a view-type constant.
 * onCreateViewHolder inflates the matching layout and inner holder, and onBindViewHolder reads the
 * element back by position and passes it to that holder's setData. Image long-press, like,
 * more-messages and leave-message actions go to the DetailClickCallback, while the buy and topic
 * buttons start activities directly.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ray.common.lang.Strings;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.TopicDetailActivity;
import com.jalvitix.catshitstar.bean.ArticleDetailBean;
import com.jalvitix.catshitstar.bean.ArticleMsgBean;
import com.jalvitix.catshitstar.bean.MsgHeadBean;
import com.jalvitix.catshitstar.call.DetailClickCallback;
import com.jalvitix.catshitstar.customview.SampleCoverVideo;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

/**
 * Every holder is a non-static inner class, so it reads mList, mContext and mCallback of the
 * adapter directly instead of receiving them.
 */
public class HomeDetailAdapter extends RecyclerView.Adapter {

    public static final String TAG = "HomeDetailAdapter";
    /**
     * Elements of several classes share this list, which is stored as given and not copied.
     * Holders cast elements back by position, so each element must be of the class that
     * getItemViewType matched for it.
     */
    private List<Object> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives image long-press, like, more-messages and leave-message events from the rows.
     */
    private DetailClickCallback mCallback;

    /**
     * Values 0 to 7 are the view types returned by getItemViewType, and onCreateViewHolder
     * switches on the same values.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_MSG_HEAD = 1;
    public static final int TYPE_MSG_ITEM = 2;
    public static final int TYPE_LEAVE_MSG = 3;
    public static final int TYPE_EMPTY = 4;
    public static final int TYPE_BOTTOM = 5;
    public static final int TYPE_SELF_SUPPORT = 6;
    public static final int TYPE_Topic = 7;

    public HomeDetailAdapter(Context context, List<Object> list, DetailClickCallback callback) {
        this.mContext = context;
        this.mList = list;
        this.mCallback = callback;
        // The inflater is built once from the context and reused for every row created.
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemViewType(int position) {
        Object object = mList.get(position);
        // Content beans of type TOPIC get their own layout. Every other content type shares
        // TYPE_ITEM and is told apart later inside MyViewHolder1.setData.
        if (object instanceof ArticleDetailBean.ArticleContentListBean) {
            String contentType = ((ArticleDetailBean.ArticleContentListBean) object).getContentType();
            if ("TOPIC".equals(contentType)) {
                return TYPE_Topic;
            } else {
                return TYPE_ITEM;
            }
        } else if (object instanceof String) {
            // These marker strings produce fixed rows that carry no data of their own.
            if (object.equals("EMPTY")) {
                return TYPE_EMPTY;
            } else if (object.equals("BOTTOM")) {
                return TYPE_BOTTOM;
            } else if (object.equals("LEAVE")) {
                return TYPE_LEAVE_MSG;
            }
        } else {
            if (object instanceof MsgHeadBean) {
                return TYPE_MSG_HEAD;
            } else if (object instanceof ArticleMsgBean) {
                return TYPE_MSG_ITEM;
            } else if (object instanceof ArticleDetailBean.ArticleSkuInfoBean) {
                return TYPE_SELF_SUPPORT;
            }
        }
        // Anything unmatched, including other strings, falls through to the default view type 0,
        // which is the same value as TYPE_ITEM.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Stays null only for a view type outside 0 to 7, and getItemViewType returns nothing
        // outside that range.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_home_detail, parent, false);
                viewHolder = new MyViewHolder1(view);
                break;
            case TYPE_MSG_HEAD:
                view = mInflater.inflate(R.layout.item_detail_msg_head, parent, false);
                viewHolder = new MyViewHolder2(view);
                break;
            case TYPE_MSG_ITEM:
                view = mInflater.inflate(R.layout.item_detail_msg_layout, parent, false);
                viewHolder = new MyViewHolder3(view);
                break;
            case TYPE_LEAVE_MSG:
                view = mInflater.inflate(R.layout.item_detail_leave_msg, parent, false);
                viewHolder = new MyViewHolder4(view);
                break;
            case TYPE_EMPTY:
                view = mInflater.inflate(R.layout.item_detail_msg_empty, parent, false);
                viewHolder = new MyViewHolder5(view);
                break;
            case TYPE_BOTTOM:
                view = mInflater.inflate(R.layout.item_detail_bottom, parent, false);
                viewHolder = new MyViewHolder6(view);
                break;
            case TYPE_SELF_SUPPORT:
                view = mInflater.inflate(R.layout.item_detail_self, parent, false);
                viewHolder = new MyViewHolder7(view);
                break;
            case TYPE_Topic:
                view = mInflater.inflate(R.layout.item_article_detail_list_topic, parent, false);
                viewHolder = new TopicInfoViewHolder(view);
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, not view type. MyViewHolder5 and MyViewHolder6
        // hold no per-position data, so no branch binds them.
        if (holder instanceof MyViewHolder1) {
            ((MyViewHolder1) holder).setData(position);
        } else if (holder instanceof MyViewHolder2) {
            // These casts rely on getItemViewType having mapped this position to the holder's
            // layout.
            MsgHeadBean msgHeadBean = (MsgHeadBean) mList.get(position);
            ((MyViewHolder2) holder).setData(msgHeadBean);
        } else if (holder instanceof MyViewHolder3) {
            ArticleMsgBean articleMsgBean = (ArticleMsgBean) mList.get(position);
            ((MyViewHolder3) holder).setData(articleMsgBean, position);
        } else if (holder instanceof MyViewHolder4) {
            ((MyViewHolder4) holder).setData();
        } else if (holder instanceof MyViewHolder7) {
            ((MyViewHolder7) holder).setData((ArticleDetailBean.ArticleSkuInfoBean) mList.get(position));
        } else if (holder instanceof TopicInfoViewHolder) {
            ((TopicInfoViewHolder) holder).setData(position);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class MyViewHolder1 extends RecyclerView.ViewHolder {

        private ShapedImageView iv_item_pic;
        private TextView tv_item_text;
        private SampleCoverVideo vv_item_video;
        private TextView tv_item_title;


        private TextView tv_buy;
        private View ll_goods;
        private TextView tv_goodsTitle;
        private RoundedImageView iv_goodsPic;

        public MyViewHolder1(View view) {
            super(view);
            iv_item_pic = view.findViewById(R.id.iv_item_pic);
            tv_item_title = view.findViewById(R.id.tv_item_title);
            tv_item_text = view.findViewById(R.id.tv_item_text);
            vv_item_video = view.findViewById(R.id.vv_item_video);


            ll_goods = view.findViewById(R.id.ll_goods);
            iv_goodsPic = view.findViewById(R.id.iv_goodsPic);
            tv_goodsTitle = view.findViewById(R.id.tv_goodsTitle);
            tv_buy = view.findViewById(R.id.tv_buy);


        }


        public void setData(int position) {

            ArticleDetailBean.ArticleContentListBean dataBean = (ArticleDetailBean.ArticleContentListBean) mList.get(position);
            // The title is reset on every bind because holders are recycled, and only the first
            // IMAGE row turns it back on.
            tv_item_title.setVisibility(View.GONE);
            // Each branch sets the visibility of all four content views (picture, text, video,
            // goods), so a recycled holder keeps nothing from the content type it showed before.
            switch (dataBean.getContentType()) {
                case "VIDEO":
                    iv_item_pic.setVisibility(View.GONE);
                    tv_item_text.setVisibility(View.GONE);
                    vv_item_video.setVisibility(View.VISIBLE);
                    ll_goods.setVisibility(View.GONE);
                    String coverUrl = dataBean.getVideoCover();
                    String videoUrl = dataBean.getVideoSource();
                    vv_item_video.setUpLazy(videoUrl, true, null, null, "");
                    vv_item_video.getTitleTextView().setVisibility(View.GONE);//设置标题栏的隐藏
                    vv_item_video.getBackButton().setVisibility(View.GONE);//设置返回键的隐藏

                    // The player's own fullscreen button opens window fullscreen from mContext.
                    vv_item_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vv_item_video.startWindowFullscreen(mContext, false, true);
                        }
                    });


                    //防止错位的setting
                    vv_item_video.setPlayTag("HomeDetailAdapter");
                    vv_item_video.setPlayPosition(position);
                    vv_item_video.setAutoFullWithSize(true);
                    vv_item_video.setReleaseWhenLossAudio(false);
                    vv_item_video.setShowFullAnimation(true);
                    vv_item_video.setIsTouchWiget(false);//屏蔽触屏操作
                    vv_item_video.loadCoverImage(coverUrl, R.color.grey_f5f5f5);
                    // Mute follows fullscreen state through the shared GSYVideoManager instance:
                    // muted when prepared inline, unmuted on entering fullscreen, and muted again
                    // on leaving it.
                    vv_item_video.setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (!vv_item_video.isIfCurrentIsFullscreen()) {//非全屏时静音
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(true);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    });

                    //修改进度条颜色
                    vv_item_video.setBottomShowProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.bg_seekbar_progress),
                            mContext.getResources().getDrawable(R.drawable.bg_seekbar_btn));
                    vv_item_video.setBottomProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.bg_progress_video));
                    vv_item_video.setDialogVolumeProgressBar(mContext.getResources().getDrawable(R.drawable.bg_progress_volume));
                    vv_item_video.setDialogProgressBar(mContext.getResources().getDrawable(R.drawable.bg_seekbar_progress));
                    vv_item_video.setDialogProgressColor(Color.parseColor("#FE4F6D"), Color.parseColor("#FFFFFF"));

                    break;


                case "GOODS":
                    iv_item_pic.setVisibility(View.GONE);
                    tv_item_text.setVisibility(View.GONE);
                    vv_item_video.setVisibility(View.GONE);
                    ll_goods.setVisibility(View.VISIBLE);

                    String picPath = dataBean.getPicUrl();
                    String title = dataBean.getTitle();
                    // The id is captured as a final local so the click listener below can use it
                    // after bind returns.
                    final String id = dataBean.getId();
                    tv_goodsTitle.setText(title);
                    GlideUtils.loadImgWithHolder(mContext, picPath, iv_goodsPic);

                    // Buying opens HomeDetailActivity with the goods bean's id in the "id" extra.
                    tv_buy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", id);
                            mContext.startActivity(intent);
                        }
                    });

                    break;
                case "IMAGE":
                    iv_item_pic.setVisibility(View.VISIBLE);
                    tv_item_text.setVisibility(View.GONE);
                    vv_item_video.setVisibility(View.GONE);
                    ll_goods.setVisibility(View.GONE);
                    final String imgUrl = dataBean.getPicPath();

                    // The URL is captured at bind time. Returning true consumes the long press so
                    // no normal click follows.
                    iv_item_pic.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            mCallback.onImageLongClick(imgUrl);
                            return true;
                        }
                    });


                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv_item_pic.getLayoutParams();
                    // Only position 0 is treated as the header image. It gets square corners, a
                    // visible title from the bean's text, no side margins, a 20 dip bottom margin
                    // and its own height rule.
                    if (position == 0) {
                        iv_item_pic.setShapeRadius(0);
                        tv_item_title.setVisibility(View.VISIBLE);
                        tv_item_title.setText(dataBean.getText());
                        lp.setMargins(
                                SizeUtils.dip2px(mContext, 0),
                                SizeUtils.dip2px(mContext, 0),
                                SizeUtils.dip2px(mContext, 0),
                                SizeUtils.dip2px(mContext, 20));


                        // A height of 0 means the image was never measured. A non-zero height is
                        // reused to size the view before loading, which skips the extra bitmap
                        // download.
                        if (dataBean.getImgHeight() != 0) {
                            MyUtils.setViewSize(iv_item_pic, -1, dataBean.getImgHeight());
                            GlideUtils.loadImgWithHolder(mContext, imgUrl, iv_item_pic);
                        } else {
                            // If the holder has moved on to another row before the download
                            // finishes, only the bean captured here gets the cached height.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                            //首图高度固定为屏幕宽度的 2/3
                                            int imgHeight = MyUtils.getDeviceWidth((Activity) mContext) * 2 / 3;
                                            dataBean.setImgHeight(imgHeight);
                                            // getAdapterPosition differs from the captured
                                            // position when this holder was rebound to another row
                                            // during the download. In that case the view is left
                                            // untouched and only the cached height is kept.
                                            if (getAdapterPosition() != position) {
                                                return;
                                            }

                                            GlideUtils.loadImgWithHolder(mContext, imgUrl, iv_item_pic);
                                            // The bitmap just downloaded is set directly and the
                                            // view is resized to the computed height.
                                            iv_item_pic.setImageBitmap(resource);
                                            MyUtils.setViewSize(iv_item_pic, -1, imgHeight);
                                        }
                                    });

                        }
                    } else {
                        // Rows after the first get rounded corners of 4 dip and 16 dip side
                        // margins. The 32 dip used in the width below matches those two margins.
                        iv_item_pic.setShapeRadius(SizeUtils.dip2px(mContext, 4));
                        tv_item_title.setVisibility(View.GONE);
                        lp.setMargins(
                                SizeUtils.dip2px(mContext, 16),
                                SizeUtils.dip2px(mContext, 0),
                                SizeUtils.dip2px(mContext, 16),
                                SizeUtils.dip2px(mContext, 0));

                        // The grey fill is set first so a recycled view does not show the previous
                        // row's picture while the new one loads.
                        iv_item_pic.setImageResource(R.color.grey_f5f5f5);

                        //图片缓存过先复用 否则重新获取
                        if (dataBean.getImgHeight() != 0) {
                            MyUtils.setViewSize(iv_item_pic, -1, dataBean.getImgHeight());
                            GlideUtils.loadImgWithHolder(mContext, imgUrl, iv_item_pic);

                        } else {

                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                            //获取缩略图的宽高比
                                            int bitmap_width = resource.getWidth();
                                            int bitmap_height = resource.getHeight();

                                            //计算目标Item的高度
                                            int imgHeight = MyUtils.getDeviceWidth((Activity) mContext)
                                                    - SizeUtils.dip2px(mContext, 32);

                                            //根据比例获取应该显示的pic高度
                                            imgHeight = imgHeight * bitmap_height / bitmap_width;
                                            // Cached on the bean so later binds of this row take
                                            // the fast branch above.
                                            dataBean.setImgHeight(imgHeight);
                                            if (getAdapterPosition() != position) {
                                                return;
                                            }

                                            GlideUtils.loadImgWithHolder(mContext, imgUrl, iv_item_pic);
                                            iv_item_pic.setImageBitmap(resource);
                                            MyUtils.setViewSize(iv_item_pic, -1, imgHeight);
                                        }
                                    });

                        }
                    }


                    break;

                case "TEXT":
                    String text = dataBean.getText();
                    iv_item_pic.setVisibility(View.GONE);
                    tv_item_text.setVisibility(View.VISIBLE);
                    vv_item_video.setVisibility(View.GONE);
                    ll_goods.setVisibility(View.GONE);
                    // Null or empty text, and text that is exactly one newline, are all shown as a
                    // single space.
                    if (!TextUtils.isEmpty(text)) {
                        if (text.equals("\n")) {
                            tv_item_text.setText(" ");
                        } else {
                            tv_item_text.setText(text);
                        }
                    } else {
                        tv_item_text.setText(" ");
                    }
                    break;


            }


        }


    }

    private class MyViewHolder2 extends RecyclerView.ViewHolder {

        private TextView tv_get_more;


        public MyViewHolder2(View view) {
            super(view);
            tv_get_more = view.findViewById(R.id.tv_get_more);

        }


        public void setData(MsgHeadBean msgHeadBean) {

            // The more link appears only when the count exceeds 3: a count of 3 hides it and 4
            // shows it.
            if (msgHeadBean.getMsgNum() > 3) {
                tv_get_more.setVisibility(View.VISIBLE);
                tv_get_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onMoreClick();
                    }
                });

            } else {
                tv_get_more.setVisibility(View.GONE);
            }

        }
    }


    private class MyViewHolder3 extends RecyclerView.ViewHolder {

        private ShapedImageView iv_user_avatar;//头像
        private ShapedImageView iv_role_avatar;//头像
        private TextView tv_user_name;//用户名
        private TextView tv_role_name;//角色名

        private TextView tv_create_time;
        private TextView tv_like_num;

        private TextView tv_msg_content;
        private TextView tv_is_top;//置顶
        private TextView tv_role_content;//角色回复内容

        private RelativeLayout rl_comment_container;
        private LinearLayout ll_like_layout;
        private ImageView iv_like_icon;

        public MyViewHolder3(View view) {
            super(view);
            iv_user_avatar = view.findViewById(R.id.iv_user_avatar);
            iv_role_avatar = view.findViewById(R.id.iv_role_avatar);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_role_name = view.findViewById(R.id.tv_role_name);
            tv_create_time = view.findViewById(R.id.tv_create_time);
            tv_like_num = view.findViewById(R.id.tv_like_num);
            tv_msg_content = view.findViewById(R.id.tv_msg_content);
            tv_is_top = view.findViewById(R.id.tv_is_top);
            tv_role_content = view.findViewById(R.id.tv_role_content);
            rl_comment_container = view.findViewById(R.id.rl_comment_container);
            ll_like_layout = view.findViewById(R.id.ll_like_layout);
            iv_like_icon = view.findViewById(R.id.iv_like_icon);
        }

        public void setData(ArticleMsgBean bean, final int position) {

            GlideUtils.loadAvatarWithHolder(mContext, bean.getUserAvatarPicPath(), iv_user_avatar);

            final String messageBoardId = bean.getMessageBoardId();
            String userName = bean.getUserName();
            String createTime;
            String content = bean.getContent();
            String roleName = bean.getRoleNickname();
            String roleAvatar = bean.getRoleAvatarPicPath();
            String roleContent = bean.getReplyContent();
            int likeNum = bean.getPraiseCount();
            final boolean isLike = bean.isPraised();
            boolean isTop = bean.isTop();

            // The elapsed milliseconds since the reply time are passed to TimeUtil.timeFromNow,
            // and the row's time label is built from that result.
            long relativeTime = System.currentTimeMillis() - bean.getReplyTime();
            createTime = TimeUtil.timeFromNow(relativeTime);


            //没有回复
            if (TextUtils.isEmpty(roleName) || TextUtils.isEmpty(roleAvatar) || TextUtils.isEmpty(roleContent)) {
                rl_comment_container.setVisibility(View.GONE);
            } else {
                rl_comment_container.setVisibility(View.VISIBLE);
                GlideUtils.loadAvatarWithHolder(mContext, roleAvatar, iv_role_avatar);
                tv_role_name.setText(roleName);
                tv_role_content.setText(roleContent);

            }

            if (isTop) {
                tv_is_top.setVisibility(View.VISIBLE);
            } else {
                tv_is_top.setVisibility(View.GONE);
            }

            // The icon and count colour reflect the liked flag read at bind time.
            if (!isLike) {
                iv_like_icon.setImageResource(R.drawable.ic_like_normal);
                tv_like_num.setTextColor(mContext.getResources().getColor(R.color.grey_b2b2b2));
            } else {
                iv_like_icon.setImageResource(R.drawable.ic_like_highlight);
                tv_like_num.setTextColor(mContext.getResources().getColor(R.color.pink_D83E49));
            }
            // Concatenating turns the count into a String. TextView.setText(int) would treat the
            // number as a resource id.
            tv_like_num.setText(likeNum + "");


            tv_user_name.setText(userName + "");
            tv_create_time.setText(createTime + "");

            //去掉开头的换行符
            if (content.startsWith("\n")) {
                // replaceFirst removes only the first newline, so "\n\nhi" becomes "\nhi".
                content = content.replaceFirst("\n", "");
            }


            tv_msg_content.setText(content + "");

            // isLike and position are captured at bind time. The listener only calls the callback
            // and never changes the icon, so the shown state changes only when the row is bound
            // again.
            ll_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onLikeClick(isLike, position, messageBoardId);
                }
            });


        }
    }


    private class MyViewHolder4 extends RecyclerView.ViewHolder {

        private ImageView iv_leave_msg;

        public MyViewHolder4(View view) {
            super(view);
            iv_leave_msg = view.findViewById(R.id.iv_leave_msg);

        }

        public void setData() {

            // The button forwards to the callback with no data from the list.
            iv_leave_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onLeaveMsgClick();
                }
            });

        }

    }

    private class MyViewHolder5 extends RecyclerView.ViewHolder {

        /**
         * The holder holds no views and is never bound, so the layout is shown as inflated.
         */
        public MyViewHolder5(View view) {
            super(view);

        }

    }

    private class MyViewHolder6 extends RecyclerView.ViewHolder {

        private ImageView iv_questions;

        public MyViewHolder6(View view) {
            super(view);
            iv_questions = view.findViewById(R.id.iv_questions);
            // The picture is loaded once, when the holder is created, because onBindViewHolder has
            // no branch for this holder.
            GlideUtils.loadImgResWithHolder(mContext, R.drawable.pic_detail_questions, iv_questions);

        }

    }


    private class MyViewHolder7 extends RecyclerView.ViewHolder {

        private TextView tv_msg1;
        private TextView tv_msg2;
        private TextView tv_msg3;

        public MyViewHolder7(View view) {
            super(view);
            tv_msg1 = view.findViewById(R.id.tv_msg1);
            tv_msg2 = view.findViewById(R.id.tv_msg2);
            tv_msg3 = view.findViewById(R.id.tv_msg3);


        }

        /**
         * The two flags act independently: isSelfSupport picks the tv_msg1 and tv_msg2 texts and
         * isAfterSaleEnable picks tv_msg3, giving four possible combinations.
         */
        public void setData(ArticleDetailBean.ArticleSkuInfoBean bean) {
            boolean isSelfSupport = bean.isSelfSupport();
            boolean isAfterSale = bean.isAfterSaleEnable();

            if (isSelfSupport) {
                tv_msg1.setText("24小时");
                tv_msg2.setText("该商品由猫屎星球自主发货");
            } else {
                tv_msg1.setText("1-5个工作日");
                tv_msg2.setText("该商品由合作商家自主发货");
            }

            if (isAfterSale) {
                tv_msg3.setText("支持七天无忧退换货");
            } else {
                tv_msg3.setText("不支持七天无忧退换货");
            }
        }
    }

    private class TopicInfoViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_topicTitle;
        private RoundedImageView riv_topicHead, riv_userHead;
        private TextView tv_topicContent, tv_userName, tv_tags, tv_goTopic;

        public TopicInfoViewHolder(View itemView) {
            super(itemView);
            tv_topicTitle = itemView.findViewById(R.id.tv_topicTitle);
            riv_topicHead = itemView.findViewById(R.id.riv_topicHead);
            riv_userHead = itemView.findViewById(R.id.riv_userHead);
            tv_topicContent = itemView.findViewById(R.id.tv_topicContent);
            tv_userName = itemView.findViewById(R.id.tv_userName);
            tv_tags = itemView.findViewById(R.id.tv_tags);
            tv_goTopic = itemView.findViewById(R.id.tv_goTopic);
        }

        public void setData(int position) {
            final ArticleDetailBean.ArticleContentListBean dataBean = (ArticleDetailBean.ArticleContentListBean) mList.get(position);
            // Returns early if the element is null or not a TOPIC bean, leaving the holder's
            // previous texts and images in place.
            if (dataBean == null || !"TOPIC".equals(dataBean.getContentType())) {
                return;
            }
            //话题标题
            tv_topicTitle.setText(dataBean.getTopicTitle());
            //话题描述
            tv_topicContent.setText(dataBean.getContent());
            //话题创造者
            tv_userName.setText(dataBean.getUsername());
            //来自分类
            tv_tags.setText("来自分类" + "#" + (Strings.isBlank(dataBean.getSortName()) ? "" : dataBean.getSortName()) + "#");
            // A blank avatar path gets the pink placeholder drawable instead of a Glide load.
            if (Strings.isBlank(dataBean.getAvatarPicPath())) {
                riv_userHead.setImageResource(R.drawable.pic_avatar_holder_pink);
            } else {
                //创者建头像
                Glide.with(mContext).load(dataBean.getAvatarPicPath()).into(riv_userHead);
            }
            //话题头
            Glide.with(mContext).load(dataBean.getPicPathList()).into(riv_topicHead);

            // The bean is captured as final, and the button opens TopicDetailActivity with its
            // topic id in the "topic_id" extra.
            tv_goTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id", dataBean.getTopicId());
                    mContext.startActivity(intent);
                }
            });
        }
    }


}
