/*
 * Shows a comment thread as a RecyclerView list built from one mixed List<Object>: a head item
 * with the post, root comments, second-level replies, and a fallback empty row. getItemViewType
 * maps each element's runtime class to a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the element back to that class for the holder's setData. User
 * actions such as reply, long press, like, title tap and share are not handled here; they are
 * forwarded to the CommentDetailCallback given to the constructor. Content rows and reply rows
 * share the rootUserName field, which content rows write and reply rows read.
 */
package com.jalvitix.catshitstar.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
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
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.CommentHeadDto;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.call.CommentDetailCallback;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论的详情页适配器
 */
public class CommentDetailAdapter extends RecyclerView.Adapter {

    /**
     * Receives every user action from all row types; none of the click handlers here change data
     * themselves.
     */
    private CommentDetailCallback mCallBack;
    private Context mContext;
    /**
     * Held by reference, not copied, so the owner can change it and then notify the adapter; its
     * element classes decide the row types.
     */
    private List<Object> mList;
    private LayoutInflater mInflater;
    /**
     * These four values are both the results of getItemViewType and the cases in
     * onCreateViewHolder, so any new value must be added in both places.
     */
    public static final int TYPE_COMMENT_HEAD = 0;
    public static final int TYPE_COMMENT_CONTENT = 1;
    public static final int TYPE_COMMENT_REPLY = 2;
    public static final int TYPE_COMMENT_EMPTY = 3;
    /**
     * Written by each content row when it binds and read by reply rows when they bind, so a reply
     * is compared against the author of the content row bound most recently.
     */
    private String rootUserName;

    /**
     * The context is also cast to Activity when content rows are built, so it must be an Activity
     * for that row type to work.
     */
    public CommentDetailAdapter(Context mContext, List<Object> list, CommentDetailCallback callback) {
        this.mContext = mContext;
        this.mList = list;
        mCallBack = callback;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and anything that is none of the three bean classes falls through to
        // TYPE_COMMENT_EMPTY; a null element also ends up there, since instanceof is false for
        // null.
        Object object = mList.get(position);
        if (object instanceof CommentHeadDto) {
            return TYPE_COMMENT_HEAD;
        } else if (object instanceof CommentaryBean) {
            return TYPE_COMMENT_CONTENT;
        } else if (object instanceof CommentaryBean.SubCommentaryListBean) {
            return TYPE_COMMENT_REPLY;
        } else {
            return TYPE_COMMENT_EMPTY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each case inflates without attaching to the parent (false), because RecyclerView
        // attaches the row itself.
        switch (viewType) {
            case TYPE_COMMENT_HEAD:
                View view = mInflater.inflate(R.layout.item_comment_head, parent, false);
                return new MyViewHolder1(view);
            case TYPE_COMMENT_CONTENT:
                View view2 = mInflater.inflate(R.layout.item_comment_content, parent, false);
                return new MyViewHolder2(view2);
            case TYPE_COMMENT_REPLY:
                View view3 = mInflater.inflate(R.layout.item_comment_reply, parent, false);
                return new MyViewHolder3(view3);
            case TYPE_COMMENT_EMPTY:
                View view4 = mInflater.inflate(R.layout.item_comment_empty, parent, false);
                return new MyViewHolder4(view4);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class was chosen from the same list element's type, so each cast matches;
        // MyViewHolder4 has no branch because the empty row shows no data.
        if (holder instanceof MyViewHolder1) {
            ((MyViewHolder1) holder).setData((CommentHeadDto) mList.get(position));
        } else if (holder instanceof MyViewHolder2) {
            ((MyViewHolder2) holder).setData((CommentaryBean) mList.get(position));
        } else if (holder instanceof MyViewHolder3) {
            ((MyViewHolder3) holder).setData((CommentaryBean.SubCommentaryListBean) mList.get(position));
        }
    }

    /**
     * 评论二级回复
     */
    private class MyViewHolder3 extends RecyclerView.ViewHolder {
        private ShapedImageView siv_reply_avatar;
        private TextView tv_reply_content;
        private TextView tv_reply_name;
        private TextView tv_reply_time;

        /**
         * Binds one second-level reply: avatar, name, relative time, and content that may carry a
         * reply prefix.
         */
        public MyViewHolder3(View itemView) {
            super(itemView);
            siv_reply_avatar = itemView.findViewById(R.id.siv_reply_avatar);
            tv_reply_content = itemView.findViewById(R.id.tv_reply_content);
            tv_reply_name = itemView.findViewById(R.id.tv_reply_name);
            tv_reply_time = itemView.findViewById(R.id.tv_reply_time);
        }

        /**
         * The content is first set as plain text and later replaced by the HTML version, so the
         * second setText is the one the user sees.
         */
        public void setData(final CommentaryBean.SubCommentaryListBean subCommentaryListBean) {
            long currentTime = System.currentTimeMillis();
            long createTime = subCommentaryListBean.getCreateTime();
            String content = subCommentaryListBean.getContent();
            String avatar = "";
            String username = "";
            final String userId;
            // With no commentator, name and avatar stay empty and userId becomes "", so the click
            // callbacks still get non-null strings.
            if (subCommentaryListBean.getCommentator() != null) {
                username = subCommentaryListBean.getCommentator().getUsername();//评论者
                userId = subCommentaryListBean.getCommentator().getUserId();
                if (subCommentaryListBean.getCommentator().getUserId().equals(BaseApplication.userID)) {//判断用户id是不是本人ID，是的话拼接头像签名
                    avatar = subCommentaryListBean.getCommentator().getAvatarPicPath() + BaseApplication.avatarSingature;
                } else {
                    avatar = subCommentaryListBean.getCommentator().getAvatarPicPath();
                }
            } else {
                userId = "";
            }
            GlideUtils.loadAvatarWithHolder(mContext, avatar, siv_reply_avatar);
            tv_reply_content.setText(content);
            tv_reply_name.setText(username);
            // The elapsed time in milliseconds is passed, for example a reply created 90000 ms
            // before now passes 90000.
            tv_reply_time.setText(TimeUtil.timeFromNow(currentTime - createTime));
            String name = "";
            // Target name stays "" when the replied-to comment has no commentator.
            if (subCommentaryListBean.getReplyToCommentary().getCommentator() != null) {
                name = subCommentaryListBean.getReplyToCommentary().getCommentator().getUsername();
            }
            // 用户输入需转义后再拼进 HTML
            String safeContent = TextUtils.htmlEncode(String.valueOf(subCommentaryListBean.getContent()));
            // The prefix is left out when the reply targets its own author or the root comment's
            // author; for example, A replying to B under C's root comment shows "回复 @B: text",
            // while A replying to C shows only the bold text.
            if (name.equals(username) || name.equals(rootUserName)) {//如果回复的是同一个人，则不显示回复。
                content = "<font color = '#111111' style='font-weight:bold'>" + safeContent + "</font>";
            } else {
                content = "<font color = '#111111'> 回复 </font>" + "<font color = '#111111'>@" + TextUtils.htmlEncode(String.valueOf(name)) + ": </font>" + "<font color = '#111111' style='font-weight:bold'>" + safeContent + "</font>";
            }
            // The name and content were escaped with htmlEncode before being placed in the markup,
            // so characters such as < or & in user text show literally instead of being parsed as
            // tags.
            tv_reply_content.setText(Html.fromHtml(content));
            final String finalUserName = username;//为了在监听中使用，只能取这一步了，，，

            final String finalUserId = userId;
            // A tap starts a reply to this reply: the callback gets its author, its root comment
            // id and its own id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rootCommentId = subCommentaryListBean.getRootCommentaryId();
                    String subCommentId = subCommentaryListBean.getId();
                    mCallBack.onReply(finalUserName, rootCommentId, subCommentId);
                }
            });
            // A long press also passes the author's id, which a tap does not.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String rootCommentId = subCommentaryListBean.getRootCommentaryId();
                    String subCommentId = subCommentaryListBean.getId();
                    mCallBack.onLongClick(finalUserId, finalUserName, rootCommentId, subCommentId);
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        }

    }

    /**
     * 评论内容
     */
    private class MyViewHolder2 extends RecyclerView.ViewHolder {
        private ShapedImageView siv_user_avatar;
        private ShapedImageView iv_left;
        private ShapedImageView iv_mid;
        private ShapedImageView iv_right;
        private ImageView iv_like_icon;
        private TextView tv_user_name;
        private TextView tv_like_num;
        private TextView tv_comment_content;
        private TextView tv_create_time;
        private RelativeLayout rl_pic_container;
        private LinearLayout ll_like_comment;

        /**
         * Builds the root comment row and sizes its three picture slots once per holder, not on
         * every bind.
         */
        public MyViewHolder2(View itemView) {
            super(itemView);
            siv_user_avatar = itemView.findViewById(R.id.siv_user_avatar);
            iv_left = itemView.findViewById(R.id.iv_left);
            iv_mid = itemView.findViewById(R.id.iv_mid);
            iv_right = itemView.findViewById(R.id.iv_right);
            iv_like_icon = itemView.findViewById(R.id.iv_like_icon);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_like_num = itemView.findViewById(R.id.tv_like_num);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            rl_pic_container = itemView.findViewById(R.id.rl_pic_container);
            ll_like_comment = itemView.findViewById(R.id.ll_like_comment);
            int deviceWidth = MyUtils.getDeviceWidth((Activity) mContext);
            // Splits the width left after 60dp into three equal squares; on a 1080px wide screen
            // at density 3, 60dp is 180px, so w = (1080 - 180) / 3 = 300px.
            int w = (deviceWidth - SizeUtils.dip2px(mContext, 60)) / 3;
            // Passes -1, the value of MATCH_PARENT, as the container width and w as its height so
            // the row fits one line of squares.
            MyUtils.setViewSize(rl_pic_container, -1, w);
            MyUtils.setViewSize(iv_left, w, w);
            MyUtils.setViewSize(iv_mid, w, w);
            MyUtils.setViewSize(iv_right, w, w);
        }

        /**
         * Also records this comment's author in rootUserName, which later reply rows compare
         * against.
         */
        public void setData(final CommentaryBean commentaryBean) {
            final String rootCommentId = commentaryBean.getId();//根评论的ID
            long currentTime = System.currentTimeMillis();
            String content = commentaryBean.getContent();//评论
            long createTime = commentaryBean.getCreateTime();
            int praiseCount = commentaryBean.getPraiseCount();//点赞量
            final List picPathList = commentaryBean.getPicPathList();
            boolean like = commentaryBean.isLike();
            String username = "";
            String avatar = "";
            if (commentaryBean.getCommentatorInfo() != null) {
                username = commentaryBean.getCommentatorInfo().getUsername();//评论者
                if (commentaryBean.getCommentatorInfo().getUserId().equals(BaseApplication.userID)) {//判断用户id是不是本人ID，是的话拼接头像签名
                    avatar = commentaryBean.getCommentatorInfo().getAvatarPicPath() + BaseApplication.avatarSingature;
                } else {
                    avatar = commentaryBean.getCommentatorInfo().getAvatarPicPath();
                }
            }
            // Set on every bind, even when there is no commentator info, in which case it becomes
            // "".
            rootUserName = username;
            // Only the icon and count colour follow the like flag; the like area's click listener
            // does nothing.
            if (like) {
                iv_like_icon.setImageResource(R.drawable.ic_like_highlight);
                tv_like_num.setTextColor(Color.parseColor("#D83E49"));
            } else {
                iv_like_icon.setImageResource(R.drawable.ic_like_normal);
                tv_like_num.setTextColor(Color.parseColor("#B2B2B2"));
            }

            GlideUtils.loadAvatarWithHolder(mContext, avatar, siv_user_avatar);
            tv_user_name.setText(username);
            tv_comment_content.setText(content);
            tv_create_time.setText(TimeUtil.timeFromNow(currentTime - createTime));
            // Clamps the count for display: a negative value shows "0", 1500 shows "999+", 42
            // shows "42".
            if (praiseCount < 0) {
                tv_like_num.setText("0");
            } else if (praiseCount > 999) {
                tv_like_num.setText("999+");
            } else {
                tv_like_num.setText(praiseCount + "");
            }

            // An empty list hides the whole picture strip with GONE so it takes no space.
            if (picPathList.size() > 0) {
                rl_pic_container.setVisibility(View.VISIBLE);
                // Unused slots are INVISIBLE, not GONE, so the shown pictures keep their
                // left-to-right positions; with two pictures only the right slot is blank.
                iv_mid.setVisibility(picPathList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                iv_right.setVisibility(picPathList.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                // Only the first three pictures get slots: the branch for index 2 and above breaks
                // after filling the right slot, so with five pictures indices 3 and 4 are never
                // loaded.
                for (int i = 0; i < picPathList.size(); i++) {
                    String url = (String) picPathList.get(i);
                    if (i == 0) {
                        GlideUtils.loadImgWithHolder(mContext, url, iv_left);
                        iv_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The whole list goes to the viewer, so pictures beyond the third
                                // can still be reached there; the cast needs the list to be an
                                // ArrayList.
                                openBigPicViewer((ArrayList<String>) picPathList, 0);
                            }
                        });
                    } else if (i == 1) {
                        GlideUtils.loadImgWithHolder(mContext, url, iv_mid);
                        iv_mid.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openBigPicViewer((ArrayList<String>) picPathList, 1);
                            }
                        });
                    } else {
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
            final String finalUserName = username;
            ll_like_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Tapping the root comment starts a reply to it; the comment's own id is passed both
            // as the root id and as the target id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String subCommentaryId = commentaryBean.getId();
                    mCallBack.onReply(finalUserName, rootCommentId, subCommentaryId);
                }
            });
        }

        /**
         * Opens the full-screen pager at the given index with a page number shown and downloading
         * enabled to the "Cat233" path.
         */
        public void openBigPicViewer(ArrayList<String> picPathList, int index) {
            PictureConfig pictureConfig = new PictureConfig.Builder().
                    setListData(picPathList).
                    setPosition(index).
                    setDownloadPath("Cat233").
                    setIsShowNumber(true).
                    needDownload(true).
                    build();
            ImagePagerActivity.startActivity(mContext, pictureConfig);
        }
    }

    /**
     * 详情内容
     */
    private class MyViewHolder1 extends RecyclerView.ViewHolder {
        private TextView tv_topic_title;
        private TextView tv_content;
        private LinearLayout ll_title_layout;
        private LinearLayout ll_vp_indicator;
        private ViewPager vp_comment;
        private TextView tv_praise_count;
        private TextView tv_create_time;
        private ImageView iv_praise_status;
        private TextView tv_user_name;
        private ShapedImageView siv_user_avatar;
        private RelativeLayout rl_like;
        private TextView tv_praise_msg;
        private TextView tv_has_praised;
        private ImageView iv_is_featured;
        /**
         * Holds this holder's indicator dots so the page listener can restyle them; it is rebuilt
         * on each bind.
         */
        private List<ImageView> mDotList = new ArrayList<>();

        public MyViewHolder1(View itemView) {
            super(itemView);
            tv_topic_title = itemView.findViewById(R.id.tv_topic_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_title_layout = itemView.findViewById(R.id.ll_title_layout);
            ll_vp_indicator = itemView.findViewById(R.id.ll_vp_indicator);
            vp_comment = itemView.findViewById(R.id.vp_comment);
            tv_praise_count = itemView.findViewById(R.id.tv_praise_count);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            iv_praise_status = itemView.findViewById(R.id.iv_praise_status);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            siv_user_avatar = itemView.findViewById(R.id.siv_user_avatar);
            rl_like = itemView.findViewById(R.id.rl_like);
            tv_praise_msg = itemView.findViewById(R.id.tv_praise_msg);
            tv_has_praised = itemView.findViewById(R.id.tv_has_praised);
            iv_is_featured = itemView.findViewById(R.id.iv_is_featured);
        }

        /**
         * Binds the head: title, text, author, time, like state and count, admin-like label, and a
         * picture pager with dots.
         */
        public void setData(final CommentHeadDto commentHeadBean) {

            String content = commentHeadBean.getContent(); //文本内容
            String userName = commentHeadBean.getUserName();//用户名字
            String userId = commentHeadBean.getUserId();
            String adminUserName = commentHeadBean.getAdminUserName();//管理员点赞

            int likeNum = commentHeadBean.getLikeNum();
            final boolean isLike = commentHeadBean.isLike();
            boolean featured = commentHeadBean.isFeatured();

            // Turns a null or empty id into "" so the later equals call against the current user's
            // id cannot throw.
            if (TextUtils.isEmpty(userId))
                userId = "";

            // The "@name赞过" label is shown only when an admin name is present; otherwise it is
            // removed with GONE.
            if (!TextUtils.isEmpty(adminUserName)) {
                tv_has_praised.setVisibility(View.VISIBLE);
                tv_has_praised.setText("@" + adminUserName + "赞过");
            } else {
                tv_has_praised.setVisibility(View.GONE);
            }

            tv_topic_title.setText(commentHeadBean.getTitle());
            tv_content.setText(commentHeadBean.getContent());
            if (featured) {
                iv_is_featured.setVisibility(View.VISIBLE);
            } else {
                iv_is_featured.setVisibility(View.GONE);
            }
            tv_create_time.setText(TimeUtil.timeFromNow(System.currentTimeMillis() - commentHeadBean.getCreateTime()));
            tv_user_name.setText(userName);
            GlideUtils.loadAvatarWithHolder(mContext, commentHeadBean.getAvatar(), siv_user_avatar);
            // Same clamping as the content row but in parentheses, for example 1200 becomes
            // "(999+)" and 7 becomes "(7)".
            if (likeNum < 0) {
                tv_praise_count.setText("(0)");
            } else if (likeNum > 999) {
                tv_praise_count.setText("(999+)");
            } else {
                tv_praise_count.setText("(" + likeNum + ")");
            }

            //判断点赞没
            if (!isLike) {
                // When not yet liked, the button uses the pink style with the highlighted icon and
                // the first message.
                rl_like.setBackgroundResource(R.drawable.bg_btn_light_pink_c22);
                iv_praise_status.setImageResource(R.drawable.ic_like_highlight);
                tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.pink_D83E49));
                tv_praise_msg.setTextColor(mContext.getResources().getColor(R.color.black_999999));
                tv_praise_msg.setText(R.string.tv_praise_msg1);
                tv_praise_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                rl_like.setBackgroundResource(R.drawable.bg_btn_gray_c22);
                iv_praise_status.setImageResource(R.drawable.ic_like_gray);
                tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.black_999999));
                // When already liked, the message depends on ownership: other users' posts keep
                // the first message, while the author's own post gets the second message in blue
                // and its tap calls onShareClick.
                if (!userId.equals(BaseApplication.userID)) {
                    tv_praise_msg.setTextColor(mContext.getResources().getColor(R.color.black_999999));
                    tv_praise_msg.setText(R.string.tv_praise_msg1);
                    tv_praise_msg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    tv_praise_msg.setTextColor(mContext.getResources().getColor(R.color.blue_4a90e2));
                    tv_praise_msg.setText(R.string.tv_praise_msg2);
                    tv_praise_msg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCallBack.onShareClick();
                        }
                    });
                }

            }
            if (TextUtils.isEmpty(content)) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
            }
            ll_title_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.onTitleClick();
                }
            });
            // The like flag passed is the one captured at bind time, along with the id, a fixed 0,
            // the count and the icon view so the callback can update the icon.
            rl_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.onLikeClick(isLike, commentHeadBean.getId(), 0, commentHeadBean.getLikeNum(), iv_praise_status);
                }
            });
            // The cast needs getPicUrls to return an ArrayList; null or empty hides the pager and
            // returns early, which is why every listener above is set before this point.
            final ArrayList<String> picUrls = (ArrayList<String>) commentHeadBean.getPicUrls();
            List<View> pageViews = new ArrayList<>();
            if (picUrls == null || picUrls.size() <= 0) {
                vp_comment.setVisibility(View.GONE);
                return;
            } else {
                vp_comment.setVisibility(View.VISIBLE);
            }
            // The indicator is INVISIBLE, not GONE, for a single picture, so the layout below
            // keeps the same position.
            if (picUrls.size() > 1) {
                ll_vp_indicator.setVisibility(View.VISIBLE);
            } else {
                ll_vp_indicator.setVisibility(View.INVISIBLE);
            }
            // Clears the dots and indicator children left from an earlier bind before adding new
            // ones; without this a recycled head row would keep old dots.
            mDotList.clear();
            ll_vp_indicator.removeAllViews();
            // Each URL gets one page view and one dot at the same index, so page i and dot i
            // always match.
            for (int i = 0; i < picUrls.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                ViewPager.LayoutParams params = new ViewPager.LayoutParams();
                params.width = -1;
                params.height = -1;
                GlideUtils.loadAvatarWithHolder(mContext, picUrls.get(i), imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final int positon = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBigPicViewer(picUrls, positon);
                    }
                });
                pageViews.add(imageView);

                // Dot 0 starts filled because the new adapter starts on the first page; the rest
                // start as rings.
                ImageView dotView = new ImageView(mContext);
                if (i == 0) {
                    dotView.setBackgroundResource(R.drawable.bg_dot_white);
                } else {
                    dotView.setBackgroundResource(R.drawable.bg_dot_white_ring);
                }
                // Each dot is 6dp square with an 8dp start margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SizeUtils.dip2px(mContext, 6), SizeUtils.dip2px(mContext, 6));
                lp.setMarginStart(SizeUtils.dip2px(mContext, 8));
                dotView.setLayoutParams(lp);
                mDotList.add(dotView);
                ll_vp_indicator.addView(dotView);
            }


            // The page views built above are handed to GuideAdapter in the same order as the URLs.
            vp_comment.setAdapter(new GuideAdapter(pageViews));
            vp_comment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(final int positon) {
                    // Only the dot at the selected index is filled; with three pictures, moving to
                    // page 1 gives ring, filled, ring.
                    for (int i = 0; i < mDotList.size(); i++) {
                        if (i == positon) {
                            mDotList.get(i).setBackgroundResource(R.drawable.bg_dot_white);
                        } else {
                            mDotList.get(i).setBackgroundResource(R.drawable.bg_dot_white_ring);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        /**
         * Same viewer setup as in the content row, with the head's picture list and the tapped
         * page index.
         */
        public void openBigPicViewer(ArrayList<String> picPathList, int index) {
            PictureConfig pictureConfig = new PictureConfig.Builder().
                    setListData(picPathList).
                    setPosition(index).
                    setDownloadPath("Cat233").
                    setIsShowNumber(true).
                    needDownload(true).
                    build();
            ImagePagerActivity.startActivity(mContext, pictureConfig);
        }
    }

    /**
     * Has nothing to bind: the view type sends every element that is not one of the three bean
     * classes here.
     */
    private class MyViewHolder4 extends RecyclerView.ViewHolder {

        public MyViewHolder4(View itemView) {
            super(itemView);
        }
    }
}
