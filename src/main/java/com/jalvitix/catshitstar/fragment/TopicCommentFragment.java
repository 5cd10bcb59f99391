/*
 * Shows a topic's comments as a paged vertical list that loads more as the user nears the end, and
 * lets the user like, unlike, reply to or delete a comment. onViewCreated calls initData, which
 * builds the adapter and scroll listener and asks the presenter for the topic details. The
 * presenter's getTopicDetailData callback then requests page 1, and loadTopicCommentData appends
 * each page to mList. mList mixes CommentaryBean rows with the marker strings "BOTTOM" and
 * "EMPTY", which the adapter turns into a footer view or an empty view. Row actions store
 * clickPos, and for likes iv_gif, before a presenter call; the success callbacks read them back to
 * patch that row, while a delete or a reply made on the detail screen reloads from page 1 through
 * refreshData.
 */
package com.jalvitix.catshitstar.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.blankj.utilcode.util.ActivityUtils;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.TopicDetailContentBean;
import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;
import com.jalvitix.catshitstar.presenter.TopicCommentPresenterImpl;
import com.jalvitix.catshitstar.ui.activity.CommentActivity;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.ITopicCommentView;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentFragment extends BaseFragment implements ITopicCommentView {

    /**
     * View types returned by getItemViewType: TYPE_ITEM for CommentaryBean rows, TYPE_BOTTOM for
     * the "BOTTOM" marker and TYPE_EMPTY for any other string in mList.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_BOTTOM = 1;
    public static final int TYPE_EMPTY = 2;
    private String topicId;
    private RecyclerView rv_topic_comment;
    /**
     * Backing list shared by the adapter and the presenter callbacks. A marker string is appended
     * only in the same step that sets isOver, so it always sits last.
     */
    private List<Object> mList = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * Page numbers start at 1. The scroll listener increments page before each request, and
     * loadTopicCommentData uses it to work out where the new rows go.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Starts true so the scroll listener cannot ask for page 2 before page 1 has arrived.
     * loadTopicCommentData clears it.
     */
    private boolean isLoadding = true;
    /**
     * Set once a page comes back short or empty. It stops scroll loading until refreshData resets
     * it.
     */
    private boolean isOver;
    private int lvip;
    private int itemCount;
    /**
     * Sort type from the arguments, sent with every page request.
     */
    private String orderBy;

    private TopicCommentPresenterImpl mPresenter;
    private int talkNum;
    /**
     * Adapter position of the row last acted on. sendPraiseSuccess, cancelPraiseSuccess and
     * replySuccess cast mList.get(clickPos) to CommentaryBean, so it must point at a comment row,
     * not a marker.
     */
    private int clickPos;
    /**
     * Used only to delay the row refresh until the like animation has played.
     */
    private Handler mHandler = new Handler();
    /**
     * Like icon of the row last tapped, set by the row's click handlers. sendPraiseSuccess
     * animates it and cancelPraiseSuccess resets it.
     */
    private ImageView iv_gif;
    /**
     * Request code for the comment detail screen. onActivityResult handles only this code.
     */
    public static final int REQUEST_CODE_DETAIL = 1000;
    public static final int REQUEST_CODE_PUBLISH = 101;
    private AnimationDrawable animationDrawable;
    private AlertDialog commentDialog;
    private AlertDialog replyDialog;
    private String replyContent;
    private String replyUser;
    private String topicTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            topicId = bundle.getString("topic_id");
            orderBy = bundle.getString("sort_type");
        } else {
            topicId = "";
            orderBy ="";
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; the container attaches the returned view.
        return inflater.inflate(R.layout.fragment_topic_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv_topic_comment = view.findViewById(R.id.rv_topic_comment);
        // initData has to run after the RecyclerView is found, because it sets the adapter and
        // layout manager on it.
        initData();
    }

    /**
     * Builds a new adapter, layout manager, scroll listener and presenter on every call.
     * refreshData calls it again, so each refresh swaps in a fresh adapter over the cleared mList
     * and starts the details-then-page-1 sequence over.
     */
    private void initData() {
        mAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemViewType(int position) {
                // Marker entries are plain strings: "BOTTOM" maps to the footer, and any other
                // string, in practice "EMPTY", maps to the empty view.
                if (mList.get(position) instanceof String) {
                    if (mList.get(position).equals("BOTTOM")) {
                        return TYPE_BOTTOM;
                    } else {
                        return TYPE_EMPTY;
                    }
                } else {
                    return TYPE_ITEM;
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                if (viewType == TYPE_ITEM) {
                    return new MyViewHolder1(getLayoutInflater().inflate(R.layout.item_topic_comment_item, parent, false));
                } else if (viewType == TYPE_BOTTOM) {
                    return new MyViewHolder2(getLayoutInflater().inflate(R.layout.item_holder_66dp, parent, false));
                } else {
                    return new MyViewHolder3(getLayoutInflater().inflate(R.layout.item_comment_empty, parent, false));
                }

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Only comment rows bind data. The footer and empty holders show their layouts as
                // inflated.
                if (holder instanceof MyViewHolder1) {
                    MyViewHolder1 viewHolder1 = (MyViewHolder1) holder;
                    viewHolder1.setData(position);
                }
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }

            @Override
            public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                // Makes the footer and empty views span every column when a
                // StaggeredGridLayoutManager is in use. With the LinearLayoutManager set below,
                // the params are not staggered, so nothing changes.
                if (holder instanceof MyViewHolder2 || holder instanceof MyViewHolder3) {
                    ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                    if (lp != null
                            && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                        StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                        p.setFullSpan(true);
                    }
                }
            }
        };
        mManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_topic_comment.setAdapter(mAdapter);
        rv_topic_comment.setLayoutManager(mManager);
        rv_topic_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both values are refreshed on every scroll event and read only by the check
                // below.
                lvip = mManager.findLastVisibleItemPosition();
                itemCount = mManager.getItemCount();

                // Loads ahead once six or fewer items remain past the last visible one. For
                // example, with 20 items and the last visible at position 14, 20 - 14 = 6, so page
                // 2 is requested.
                if (itemCount - lvip <= 6) {
                    if (!isLoadding && !isOver) {
                        // Raised before the request so that later scroll events do not ask for the
                        // same page again while it is in flight.
                        isLoadding = true;
                        page++;
                        // 加载数据
                        mPresenter.getTopicCommentData(topicId, orderBy, page, pageSize);
                    }
                }


            }
        });
        // The presenter is created before any request. Comment loading waits for the topic
        // details, and the comment request is then made in getTopicDetailData.
        mPresenter = new TopicCommentPresenterImpl(mContext, this);
        mPresenter.getTopicDetailData(topicId);

    }

    @Override
    public void getTopicDetailData(TopicDetailContentBean bean) {
        talkNum = bean.getCommentatorCount();
        topicTitle = bean.getTitle();
        mPresenter.getTopicCommentData(topicId, orderBy, page, pageSize);

    }

    @Override
    public void loadTopicCommentData(List<CommentaryBean> list) {
        if (list.size() > 0) {
            mList.addAll(list);
            if (list.size() < pageSize) {
                isOver = true;
                mList.add("BOTTOM");
                mAdapter.notifyItemRangeInserted(((page - 1) * pageSize), list.size() + 1);
            } else {
                mAdapter.notifyItemRangeInserted(((page - 1) * pageSize), list.size());
            }

        } else {
            // An empty page marks the end. On page 1 the "EMPTY" marker shows the empty view; on
            // later pages the "BOTTOM" footer ends the list, as after a short page.
            isOver = true;
            mList.add(page == 1 ? "EMPTY" : "BOTTOM");
            mAdapter.notifyDataSetChanged();
        }
        // Cleared on both paths so that the next scroll can request more, unless isOver now blocks
        // it.
        isLoadding = false;

    }

    @Override
    public void sendPraiseSuccess() {

        CommentaryBean bean = (CommentaryBean) mList.get(clickPos);
        bean.setPraiseCount(bean.getPraiseCount() + 1);
        bean.setLike(true);

        iv_gif.setImageResource(R.drawable.my_praise_anim);
        // The cast requires my_praise_anim to be a frame animation.
        animationDrawable = (AnimationDrawable) iv_gif.getDrawable();
        animationDrawable.setOneShot(true);
        animationDrawable.start();
        int duration = 0;
        // Sums the frame durations to get the delay. For example, 10 frames of 50 ms give 500 ms.
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        // The runnable reads clickPos when it runs, not when it is posted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(clickPos);
            }
        }, duration);

    }

    @Override
    public void replySuccess(boolean needTips) {
        // needTips only controls the toast; the row is patched either way.
        if (needTips) {
            ToastUtils.showShort(mContext, "回复成功");
        }
        // This builds the new reply locally instead of reloading. It uses replyContent and
        // replyUser, which showReplyDialog saves before sending.
        List<CommentaryBean.SubCommentaryListBean> replyList = new ArrayList<>();

        CommentaryBean.SubCommentaryListBean.ReplyToCommentaryBean replyBean = new CommentaryBean.SubCommentaryListBean.ReplyToCommentaryBean();
        CommentaryBean.SubCommentaryListBean.ReplyToCommentaryBean.CommentatorBeanX replyNickName = new CommentaryBean.SubCommentaryListBean.ReplyToCommentaryBean.CommentatorBeanX();

        CommentaryBean.SubCommentaryListBean subBean = new CommentaryBean.SubCommentaryListBean();
        CommentaryBean.SubCommentaryListBean.CommentatorBean subNickName = new CommentaryBean.SubCommentaryListBean.CommentatorBean();

        // The reply-to user is the name passed to showReplyDialog, which is the author of the
        // top-level comment. setData therefore renders this reply in the short "name: text" form.
        replyNickName.setUsername(replyUser);
        replyBean.setCommentator(replyNickName);

        // The logged-in user's name, taken from BaseApplication, becomes the author of the new
        // reply.
        subNickName.setUsername(BaseApplication.userName);

        subBean.setContent(replyContent);
        subBean.setCommentator(subNickName);
        subBean.setReplyToCommentary(replyBean);


        // The new reply goes first and the existing replies follow, so the freshly sent reply is
        // among the ones setData shows.
        replyList.add(subBean);
        CommentaryBean replyUpData = (CommentaryBean) mList.get(clickPos);

        replyList.addAll(replyUpData.getSubCommentaryList());
        replyUpData.setSubCommentaryList(replyList);
        // Raising the count lets setData's commentNum > 2 check add the more-comments link once a
        // third reply exists.
        replyUpData.setSubCommentaryCount(replyUpData.getSubCommentaryCount() + 1);

        mAdapter.notifyItemChanged(clickPos);

    }

    @Override
    public void cancelPraiseSuccess() {

        CommentaryBean bean = (CommentaryBean) mList.get(clickPos);
        bean.setPraiseCount(bean.getPraiseCount() - 1);
        if (bean.getPraiseCount() < 0) {
            bean.setPraiseCount(0);
        }
        bean.setLike(false);
        mAdapter.notifyItemChanged(clickPos);
        iv_gif.setImageResource(R.drawable.ic_like_normal);

    }

    @Override
    public void deleteSuccess() {
        refreshData();
    }

    /**
     * Jumps straight to the first position without a smooth scroll.
     */
    public void rollToTop() {
        rv_topic_comment.scrollToPosition(0);
    }

    /**
     * Holder for one comment row. The views are looked up once here, and setData rewires every
     * listener on each bind because holders are recycled.
     */
    private class MyViewHolder1 extends RecyclerView.ViewHolder {
        private ShapedImageView siv_user_avatar;
        private TextView tv_user_name;
        private TextView tv_apply_time;
        private TextView tv_praise_count;
        private TextView tv_comment_count;
        private TextView tv_comment_content;
        private LinearLayout ll_comment_container;
        private RelativeLayout rl_pic_container;
        private LinearLayout ll_comment_layout;
        private LinearLayout ll_praise_layout;
        private ImageView iv_top_comment;
        private ShapedImageView iv_left;
        private ShapedImageView iv_mid;
        private ShapedImageView iv_right;
        private ImageView iv_like_icon;

        public MyViewHolder1(View itemView) {
            super(itemView);
            siv_user_avatar = itemView.findViewById(R.id.siv_user_avatar);
            iv_like_icon = itemView.findViewById(R.id.iv_like_icon);
            iv_left = itemView.findViewById(R.id.iv_left);
            iv_mid = itemView.findViewById(R.id.iv_mid);
            iv_right = itemView.findViewById(R.id.iv_right);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_apply_time = itemView.findViewById(R.id.tv_apply_time);
            tv_praise_count = itemView.findViewById(R.id.tv_praise_count);
            tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            ll_comment_container = itemView.findViewById(R.id.ll_comment_container);
            rl_pic_container = itemView.findViewById(R.id.rl_pic_container);
            ll_comment_layout = itemView.findViewById(R.id.ll_comment_layout);
            ll_praise_layout = itemView.findViewById(R.id.ll_praise_layout);
            iv_top_comment = itemView.findViewById(R.id.iv_top_comment);
            //设置图片宽高
            int picWidth = (MyUtils.getDeviceWidth((Activity) mContext) - SizeUtils.dip2px(mContext, 60)) / 3;
            MyUtils.setViewSize(rl_pic_container, -1, picWidth);
            MyUtils.setViewSize(iv_left, picWidth, picWidth);
            MyUtils.setViewSize(iv_mid, picWidth, picWidth);
            MyUtils.setViewSize(iv_right, picWidth, picWidth);
        }

        /**
         * Binds the comment at position. It reads the bean, resolves the author, then fills the
         * pictures, the reply block, the avatar, the time, the content and the counts. Last, it
         * sets click handlers that capture this position and this bean.
         */
        public void setData(final int position) {

            final CommentaryBean dataBean = (CommentaryBean) mList.get(position);
            long currentTime = System.currentTimeMillis();
            String userName = "";
            String userId = "";
            String iconUrl = "";
            String commentContent = dataBean.getContent();
            final String commentId = dataBean.getId();
            long commentTime = dataBean.getCreateTime();
            final int count = dataBean.getPraiseCount();
            int commentNum = dataBean.getSubCommentaryCount();
            final boolean isLike = dataBean.isLike();
            boolean isAdd = dataBean.isFeatured();
            CommentaryBean.AdminUserInfoBean bean = dataBean.getAdminUserInfo();
            final List<CommentaryBean.SubCommentaryListBean> subCommentaryList = dataBean.getSubCommentaryList();
            final List<String> picPathList = dataBean.getPicPathList();

            // With no commentator info, the name, id and avatar URL all stay empty strings.
            if (dataBean.getCommentatorInfo() != null) {
                userName = dataBean.getCommentatorInfo().getUsername();
                userId = dataBean.getCommentatorInfo().getUserId();
                // For the logged-in user's own comments, BaseApplication.avatarSingature is
                // appended to the avatar URL.
                if (userId.equals(BaseApplication.userID)) {
                    iconUrl = dataBean.getCommentatorInfo().getAvatarPicPath() + BaseApplication.avatarSingature;
                } else {
                    iconUrl = dataBean.getCommentatorInfo().getAvatarPicPath();
                }
            }

            tv_comment_count.setText("" + commentNum);

            // The like state picks both the icon and the color of the praise count.
            if (isLike) {
                iv_like_icon.setImageResource(R.drawable.ic_like_highlight);
                tv_praise_count.setTextColor(Color.parseColor("#D83E49"));
            } else {
                iv_like_icon.setImageResource(R.drawable.ic_like_normal);
                tv_praise_count.setTextColor(Color.parseColor("#B2B2B2"));
            }
            // With a null picture list, rl_pic_container is hidden.
            if (picPathList != null) {
                if (picPathList.size() > 0) {
                    rl_pic_container.setVisibility(View.VISIBLE);
                    for (int i = 0; i < picPathList.size(); i++) {
                        final String s = picPathList.get(i);
                        if (i == 0) {
                            iv_mid.setVisibility(View.GONE);
                            iv_right.setVisibility(View.GONE);
                            GlideUtils.loadImgWithHolder(mContext, s, iv_left);
                            iv_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tap opens the viewer on the whole list, starting at the
                                    // tapped picture's index. The cast requires the bean's list to
                                    // be an ArrayList.
                                    openBigPicViewer((ArrayList<String>) picPathList, 0);
                                }
                            });
                        } else if (i == 1) {
                            iv_mid.setVisibility(View.VISIBLE);
                            iv_right.setVisibility(View.GONE);
                            GlideUtils.loadImgWithHolder(mContext, s, iv_mid);
                            iv_mid.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openBigPicViewer((ArrayList<String>) picPathList, 1);
                                }
                            });
                        } else {
                            iv_mid.setVisibility(View.VISIBLE);
                            iv_right.setVisibility(View.VISIBLE);
                            GlideUtils.loadImgWithHolder(mContext, s, iv_right);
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
            } else {
                rl_pic_container.setVisibility(View.GONE);
            }


            if (subCommentaryList != null) {
                if (subCommentaryList.size() > 0) {
                    // The reply block is cleared before it is rebuilt because a recycled holder
                    // still holds the views of its last row.
                    ll_comment_container.removeAllViews();
                    ll_comment_container.setVisibility(View.VISIBLE);
                    // When an admin liked the comment, a header naming them is put at index 0. The
                    // reply list is non-empty on this path, so the divider line ends up visible.
                    if (bean != null) {
                        ll_comment_container.setVisibility(View.VISIBLE);
                        View view = getLayoutInflater().inflate(R.layout.admin_user_layout, null);
                        View line = view.findViewById(R.id.view_line);
                        TextView tv_admin_name = view.findViewById(R.id.tv_admin_name);
                        tv_admin_name.setText("@" + bean.getUsername() + "赞过");
                        if (subCommentaryList != null) {
                            if (subCommentaryList.size() < 1) {
                                line.setVisibility(View.GONE);
                            } else {
                                line.setVisibility(View.VISIBLE);
                            }
                        } else {
                            line.setVisibility(View.GONE);
                        }
                        ll_comment_container.addView(view, 0);
                    }

                    // Tapping the reply block opens the detail screen without asking for a result,
                    // so, unlike a row tap, it leads to no onActivityResult update.
                    ll_comment_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CommentActivity.class);
                            intent.putExtra("Key_Comment_Id", dataBean.getId());
                            intent.putExtra("need_jump",false);
                            intent.putExtra("key_bean",dataBean);
                            mContext.startActivity(intent);
                        }
                    });

                    // Each reply becomes a TextView. The first has no top margin, and the others
                    // get a 10dp gap.
                    for (int i = 0; i < subCommentaryList.size(); i++) {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams params;
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i == 0) {
                            params.setMargins(0, 0, 0, 0);
                        } else {
                            params.setMargins(0, SizeUtils.dip2px(mContext, 10), 0, 0);
                        }

                        textView.setLayoutParams(params);
                        textView.setLineSpacing(SizeUtils.dip2px(mContext, 5), 1.0f);
                        if (subCommentaryList.get(i).getCommentator() != null) {
                            textView.setText(subCommentaryList.get(i).getCommentator().getUsername() + ": ");
                        } else {
                            textView.setText("");
                        }
                        String userReplyName = "";
                        if (subCommentaryList.get(i).getReplyToCommentary().getCommentator() != null) {
                            userReplyName = subCommentaryList.get(i).getReplyToCommentary().getCommentator().getUsername();

                        } else {
                            userReplyName = "";

                        }
                        if (subCommentaryList.get(i).getCommentator() != null) {
                            // When the reply is addressed to someone other than the comment's
                            // author, it shows "replier 回复 target: text"; otherwise it shows
                            // "replier: text". For example, on a comment by A, B answering A gives
                            // "B: text", while B answering C gives "B 回复 C: text".
                            if (!userReplyName.equals(userName)) {
                                textView.setText(Html.fromHtml("<font color = '#666666'>" + subCommentaryList.get(i).getCommentator().getUsername() + "</font>"
                                        + "<font color = '#111111'> 回复 </font>"
                                        + "<font color = '#666666'>" + userReplyName + ": </font>"
                                        + "<font color = '#111111' style='font-weight:bold'>" + subCommentaryList.get(i).getContent()
                                        + "</font>"));
                            } else {
                                textView.setText(Html.fromHtml("<font color = '#666666'>" + subCommentaryList.get(i).getCommentator().getUsername() + ": </font>"
                                        + "<font color = '#111111' style='font-weight:bold'>" + subCommentaryList.get(i).getContent()
                                        + "</font>"));
                            }
                        } else {
                            textView.setText(Html.fromHtml(""));
                        }

                        ll_comment_container.addView(textView);
                        // After the second reply, if the total count or the loaded list exceeds
                        // two, a "更多评论" link is added and the loop stops, so at most two replies
                        // show. For example, with commentNum 5 and three loaded replies, two
                        // replies and the link are shown; with one reply, it is shown with no
                        // link.
                        if (commentNum > 2) {
                            if (i == 1) {
                                TextView tv = new TextView(mContext);
                                tv.setTextColor(mContext.getResources().getColor(R.color.blue_4a90e2));
                                tv.setText("更多评论");
                                params.setMargins(0, SizeUtils.dip2px(mContext, 10), 0, 0);
                                tv.setLayoutParams(params);
                                ll_comment_container.addView(tv);
                                break;
                            }
                        }else if (subCommentaryList.size()>2){
                            if (i == 1){
                                TextView tv = new TextView(mContext);
                                tv.setTextColor(mContext.getResources().getColor(R.color.blue_4a90e2));
                                params.setMargins(0, SizeUtils.dip2px(mContext, 10), 0, 0);
                                tv.setLayoutParams(params);
                                tv.setText("更多评论");
                                ll_comment_container.addView(tv);
                                break;
                            }

                        }


                    }
                } else {

                    // With no replies, the block stays hidden unless there is an admin header,
                    // which is then shown alone with its divider hidden.
                    ll_comment_container.setVisibility(View.GONE);
                    if (bean != null) {
                        ll_comment_container.setVisibility(View.VISIBLE);
                        ll_comment_container.removeAllViews();
                        View view = getLayoutInflater().inflate(R.layout.admin_user_layout, null);
                        View line = view.findViewById(R.id.view_line);
                        TextView tv_admin_name = view.findViewById(R.id.tv_admin_name);
                        tv_admin_name.setText("@" + bean.getUsername() + "赞过");
                        if (subCommentaryList != null) {
                            if (subCommentaryList.size() < 1) {
                                line.setVisibility(View.GONE);
                            } else {
                                line.setVisibility(View.VISIBLE);
                            }
                        } else {
                            line.setVisibility(View.GONE);
                        }
                        ll_comment_container.addView(view, 0);
                    }
                }
            } else {
                // A null reply list hides the block even when admin info exists, because the admin
                // header is built only on the non-null paths.
                ll_comment_container.removeAllViews();
                ll_comment_container.setVisibility(View.GONE);
            }

            GlideUtils.loadAvatarWithHolder(mContext, iconUrl, siv_user_avatar);

            tv_user_name.setText(userName);

            // The time text is formatted from the difference between now and the comment's
            // creation time.
            tv_apply_time.setText(TimeUtil.timeFromNow(currentTime-commentTime));

            if (!TextUtils.isEmpty(commentContent)) {
                tv_comment_content.setVisibility(View.VISIBLE);
                tv_comment_content.setText(commentContent);
                // The featured badge is set only when there is content. INVISIBLE keeps its space
                // in the layout, unlike GONE.
                if (isAdd) {
                    iv_top_comment.setVisibility(View.VISIBLE);
                } else {
                    iv_top_comment.setVisibility(View.INVISIBLE);
                }
            } else {
                tv_comment_content.setVisibility(View.GONE);
            }

            tv_praise_count.setText("" + count);
            final String finalUserName = userName;
            // Replying needs a login. Otherwise LoginActivity opens with a bottom-in transition,
            // applied on the top activity.
            ll_comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (MyUtils.isLogin(mContext)) {
                        clickPos = position;
                        showReplyDialog(finalUserName, commentId);

                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        ActivityUtils.getTopActivity().overridePendingTransition(R.anim.act_bottom_in, 0);
                    }

                }
            });
            // isLike was captured at bind time. Each praise callback rebinds the row through
            // notifyItemChanged, so later clicks see the updated state.
            ll_praise_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyUtils.isLogin(mContext)) {

                        iv_gif = iv_like_icon;
                        clickPos = position;

                        if (isLike) {
                            //取消赞同
                            mPresenter.cancelPraise(commentId);
                        } else {
                            //赞同
                            mPresenter.sendPraise(topicId, commentId);
                        }
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        ActivityUtils.getTopActivity().overridePendingTransition(R.anim.act_bottom_in, 0);
                    }

                }
            });

            final String finalUserId = userId;
            // A row tap opens the detail screen for a result. onActivityResult then uses the
            // clickPos and iv_gif set here, so they must be stored before the start. Unlike the
            // reply and like buttons, this tap does not check for a login.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_gif = iv_like_icon;
                    clickPos = position;
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("Key_Comment_Id", dataBean.getId());
                    intent.putExtra("need_jump",false);
                    intent.putExtra("key_bean",dataBean);
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });
            final String finalUserName1 = userName;

            // A long press opens a bottom sheet with the like option hidden. Delete is offered
            // only when the comment's author id matches the logged-in user. Returning true
            // consumes the press, so the click listener does not also fire.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {


                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_layout, null, false);
                    builder.setView(view);
                    commentDialog = builder.create();
                    commentDialog.show();

                    Window window = commentDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.ShareDialog);
                    // The dialog is shown first and then stretched to the full display width.
                    Display d = getActivity().getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = commentDialog.getWindow().getAttributes();
                    p.width = d.getWidth();
                    commentDialog.getWindow().setAttributes(p);

                    TextView sendComment = view.findViewById(R.id.tv_send_comment);
                    TextView likeComment = view.findViewById(R.id.tv_like_comment);
                    TextView cancelComment = view.findViewById(R.id.tv_cancel_comment);
                    TextView deleteComment = view.findViewById(R.id.tv_delete_comment);

                    likeComment.setVisibility(View.GONE);
                    sendComment.setText(R.string.tv_reply);

                    if (finalUserId.equals(BaseApplication.userID)) {
                        deleteComment.setVisibility(View.VISIBLE);
                    } else {
                        deleteComment.setVisibility(View.GONE);
                    }

                    sendComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commentDialog.dismiss();
                            clickPos = position;
                            showReplyDialog(finalUserName1, commentId);

                        }
                    });

                    deleteComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commentDialog.dismiss();

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("确认删除该条评论吗？");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // clickPos is stored as well, but deleteSuccess reloads the
                                    // whole list anyway.
                                    clickPos = position;
                                    mPresenter.deleteComment(commentId);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            AlertDialog dialog1 = builder.create();
                            dialog1.show();
                        }
                    });


                    cancelComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commentDialog.dismiss();
                        }
                    });
                    return true;
                }
            });

        }

        /**
         * Opens the full-screen picture pager at the given index. It shows the picture number,
         * allows downloading, and uses "Cat233" as the download path.
         */
        public void openBigPicViewer(ArrayList<String> picUrl, int position) {
            PictureConfig mConfig = new PictureConfig.Builder()
                    .setListData(picUrl)
                    .setPosition(position)
                    .setDownloadPath("Cat233")
                    .setIsShowNumber(true)
                    .needDownload(true)
                    .build();
            ImagePagerActivity.startActivity(mContext, mConfig);
        }
    }

    /**
     * Opens a full-width bottom dialog with the keyboard up and a hint naming the person being
     * answered. Empty input shows a toast and keeps the dialog open. Otherwise the reply is sent
     * with both the parent id and the root id set to curId, so it attaches to the top-level
     * comment. Callers set clickPos first, because replySuccess patches the row at clickPos.
     */
    public void showReplyDialog(final String userName, final String curId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_reply_comment, null, false);
        builder.setView(view);
        replyDialog = builder.create();
        replyDialog.show();

        Window window = replyDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ShareDialog);
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth();
        window.setAttributes(p);

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        final EditText et_reply_comment = view.findViewById(R.id.et_reply_comment);
        TextView tv_replay_comment = view.findViewById(R.id.tv_replay_comment);
        et_reply_comment.setText("");
        et_reply_comment.setHint("  回复@" + userName + ":");
        tv_replay_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the Editable into a String for the empty check and
                // the request.
                String inputStr = "" + et_reply_comment.getEditableText();
                replyContent = inputStr;
                replyUser = userName;
                if (!TextUtils.isEmpty(inputStr)) {
                    ReplyCommentBean bean = new ReplyCommentBean();
                    bean.setContent(inputStr);
                    bean.setParentCommentaryId(curId);
                    bean.setRootCommentaryId(curId);
                    bean.setTopicId(topicId);

                    mPresenter.replyComment(bean);
                    replyDialog.dismiss();

                } else {
                    ToastUtils.showShort(mContext, "回复内容不能为空哦");
                }
            }
        });
    }

    /**
     * Resets paging and rebuilds everything through initData, which fetches the topic details
     * again and then page 1. Setting isLoadding keeps the scroll listener from requesting page 2
     * in the meantime.
     */
    public void refreshData() {
        mList.clear();
        page = 1;
        isOver = false;
        isLoadding = true;
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAIL) {
            // Result codes from CommentActivity: 100 liked, 102 unliked, 103 replied, 104 liked
            // and replied. A like or unlike updates the row at clickPos; after a reply the list
            // reloads, so the row shows the replies the server has.
            switch (resultCode) {
                case 100:
                    //点赞
                    sendPraiseSuccess();
                    break;
                case 102:
                    //取消点赞
                    cancelPraiseSuccess();
                    break;
                case 103:
                    //回复
                case 104:
                    //点赞、回复
                    refreshData();
                    break;
            }
        }
    }

    /**
     * Footer holder for the "BOTTOM" marker. It has no data to bind.
     */
    private class MyViewHolder2 extends RecyclerView.ViewHolder {

        public MyViewHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the "EMPTY" marker shown when page 1 comes back empty. It has no data to bind.
     */
    private class MyViewHolder3 extends RecyclerView.ViewHolder {

        public MyViewHolder3(View itemView) {
            super(itemView);
        }


    }

}
