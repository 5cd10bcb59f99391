/*
 * Shows one comment with its replies and lets the user reply, like, delete and share. initNetData
 * fetches the comment, puts a CommentHeadDto header into mList, then asks CommentPresenterImpl for
 * the first page of replies. The presenter answers through the ICommentView callbacks, and a
 * scroll listener requests later pages. mList is shared with CommentDetailAdapter and holds the
 * header, reply beans and possibly an "EMPTY" string placeholder. Like, unlike and reply flags
 * gathered along the way decide the result code set in finish.
 */
package com.jalvitix.catshitstar.ui.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ray.common.lang.Strings;
import com.ray.common.ui.activity.BaseActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.TopicDetailActivity;
import com.jalvitix.catshitstar.adapter.CommentDetailAdapter;
import com.jalvitix.catshitstar.bean.CommentDataDto;
import com.jalvitix.catshitstar.bean.CommentHeadDto;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;
import com.jalvitix.catshitstar.call.CommentDetailCallback;
import com.jalvitix.catshitstar.presenter.CommentPresenterImpl;
import com.jalvitix.catshitstar.ui.dialog.CommentMenuDialog;
import com.jalvitix.catshitstar.ui.dialog.CommentMenu_2_Dialog;
import com.jalvitix.catshitstar.ui.dialog.ShareArticleDialog;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.ICommentView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 评论详情页
 */
public class CommentActivity extends BaseActivity implements ICommentView, CommentDetailCallback {

    /**
     * Result codes handed back to the caller by finish; which one is used depends on the like,
     * unlike and reply flags.
     */
    public static final int RESULT_CODE_LIKE = 100;
    public static final int RESULT_CODE_UNLIKE = 102;
    public static final int RESULT_CODE_REPLY = 103;
    public static final int RESULT_CODE_BOTH = 104;
    @BindView(R.id.rv_comment_detail)
    RecyclerView rv_comment_detail;
    @BindView(R.id.et_reply_comment)
    EditText et_reply_comment;
    private LinearLayoutManager mLayoutManager;
    /**
     * isLoading blocks a second scroll-triggered request until loadReplyData or onFailed clears
     * it; isOver stops paging once a short or empty page arrives.
     */
    private boolean isLoading;
    private int page = 1;
    private int pageSize = 20;
    private boolean isOver;
    private int lvip;
    private int itemCount;
    private CommentDetailAdapter commentDetailAdapter;
    private String commentId;
    /**
     * Backs the adapter directly, so each change here is followed by a notify call.
     */
    private List<Object> mList = new ArrayList<>();
    private CommentPresenterImpl mPresenter;
    private Handler mHandler = new Handler();
    private AnimationDrawable animationDrawable;
    /**
     * The like icon last tapped, set in onLikeClick; the praise callbacks animate it or reset it.
     */
    private ImageView iv_gif;
    /**
     * Copied from the adapter in onLikeClick, then moved by one in sendPraiseSuccess or
     * cancelPraiseSuccess.
     */
    private int likeNum;
    private String topicId;
    /**
     * Comes from the "need_jump" extra; it decides whether a title tap opens the topic or just
     * closes this screen.
     */
    private boolean needJump;
    private boolean hasClickedLike;
    private boolean hasClickedUnlike;
    private boolean hasReplay;
    /**
     * Record id from insertSuccess, sent back to the presenter by the share dialog's onShare.
     */
    private String shareTopicRecordId;
    private Subscription topicDetailSub;
    private CommentDataDto commentData;
    /**
     * The comment or reply that onReply chose; the reply box answers it.
     */
    private String parentId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        Intent intent = getIntent();
        commentId = intent.getStringExtra("Key_Comment_Id");
        needJump = intent.getBooleanExtra("need_jump", false);
        CommentaryBean commentaryBean = (CommentaryBean) intent.getSerializableExtra("key_bean");

        // The "Key_Comment_Id" extra takes priority; the serialized bean's id is used only when
        // that extra is blank.
        if (commentaryBean != null && Strings.isBlank(commentId)) {
            commentId = commentaryBean.getId();
        }
        commentDetailAdapter = new CommentDetailAdapter(mContext, mList, this);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_comment_detail.setLayoutManager(mLayoutManager);
        rv_comment_detail.setAdapter(commentDetailAdapter);
        rv_comment_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lvip = mLayoutManager.findLastVisibleItemPosition();
                itemCount = mLayoutManager.getItemCount();
                // Paging fires once 6 or fewer items remain below the last visible one. For
                // example, with 26 items it loads once the last visible position is 20 or more, so
                // a fast fling past that gap still triggers a load.
                if (itemCount - lvip <= 6 && !isLoading && !isOver) {
                    isLoading = true;
                    // The page is incremented before the request; a failed request steps it back
                    // in onFailed, so the same page is asked for again.
                    page += 1;
                    mPresenter.getReplyData(commentId, page, pageSize);
                }
            }
        });
        // initNetData runs last, so the adapter and scroll listener are in place when results
        // arrive; it also creates the presenter that the listener uses.
        initNetData();
    }

    public void initNetData() {
        // A fresh presenter is made on every call, including the reload after a delete.
        mPresenter = new CommentPresenterImpl(this, mContext);
        // The subscription for the header request is kept so onDestroy can cancel it.
        topicDetailSub = HttpUtils.getObserveHeadHttpService(mContext)
                .getCommentaryDetailById(commentId)
                .compose(RxTransformerHelper.<CommentDataDto>verifyBasicBusiness(mContext))
                .subscribe(new Action1<CommentDataDto>() {
                    @Override
                    public void call(CommentDataDto commentDataDto) {
                        // Kept for showShareDialog, which reads the topic title from it.
                        commentData = commentDataDto;
                        topicId = commentDataDto.getTopicId();
                        String topicTitle = commentDataDto.getTopicTitle();
                        int topicCommentatorCount = commentDataDto.getTopicCommentatorCount();
                        CommentHeadDto headDto = new CommentHeadDto();
                        headDto.setTitle(topicTitle);
                        headDto.setTalkNum(topicCommentatorCount);
                        headDto.setContent(commentDataDto.getContent());
                        headDto.setPicUrls(commentDataDto.getPicPathList());
                        headDto.setLikeNum(commentDataDto.getPraiseCount());
                        headDto.setLike(commentDataDto.isLike());
                        headDto.setCreateTime(commentDataDto.getCreateTime());
                        headDto.setId(commentDataDto.getId());
                        // Commentator fields are copied only when that info is present; otherwise
                        // the header leaves them unset.
                        if (commentDataDto.getCommentatorInfo() != null) {
                            headDto.setUserId(commentDataDto.getCommentatorInfo().getUserId());
                            headDto.setAvatar(commentDataDto.getCommentatorInfo().getAvatarPicPath());
                            headDto.setUserName(commentDataDto.getCommentatorInfo().getUsername());
                        }
                        // mList is empty at this point on first load and after deleteSuccess
                        // clears it, so the header lands at index 0.
                        mList.add(headDto);
                        // The first reply page is requested only after the header is in place.
                        mPresenter.getReplyData(commentId, page, pageSize);
                    }
                });
    }


    @OnClick(R.id.iv_back)
    public void onClick_back(View view) {
        finish();
    }

    /**
     * 分享
     */
    @OnClick(R.id.app_bar_share)
    public void onClick_Share(View view) {
        if (MyUtils.isLogin(mContext)) {
            // 新增分享记录
            mPresenter.insertShareRecord(topicId);
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.act_bottom_in, 0);
        }
    }

    @OnClick(R.id.tv_replay_comment)
    public void onClick_replay_comment(View view) {
        if (MyUtils.isLogin(mContext)) {
            // Appending an empty string turns the Editable into a String.
            String replyContent = et_reply_comment.getEditableText() + "";
            // Only a fully empty box is refused; text made only of spaces is still sent.
            if (!TextUtils.isEmpty(replyContent)) {
                ReplyCommentBean commentBean = new ReplyCommentBean();
                commentBean.setContent(replyContent);
                // The root is always the comment this screen shows.
                commentBean.setRootCommentaryId(commentId);
                // The parent is the one chosen in onReply; until then it is the top comment.
                commentBean.setParentCommentaryId(parentId == null ? commentId : parentId);
                commentBean.setTopicId(topicId);
                mPresenter.replyComment(commentBean);
            } else {
                ToastUtils.showShort(mContext, "回复内容不能为空哦");
            }
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.act_bottom_in, 0);
        }
    }

    @Override
    public void loadReplyData(List<CommentaryBean.SubCommentaryListBean> subCommentaryList) {
        // A page shorter than pageSize is the last one: with pageSize 20, a page of 13 replies is
        // added and sets isOver. An empty or null page also ends paging and appends the "EMPTY"
        // placeholder instead.
        if (subCommentaryList != null && subCommentaryList.size() > 0) {
            if (subCommentaryList.size() < pageSize) {
                isOver = true;
            }
            mList.addAll(subCommentaryList);
        } else {
            isOver = true;
            mList.add("EMPTY");
        }
        commentDetailAdapter.notifyDataSetChanged();
        // Cleared only after the items are added, so the scroll listener cannot request the next
        // page too early.
        isLoading = false;
    }

    @Override
    public void onFailed() {
        // Only a page asked for by the scroll listener is stepped back; the first page is not.
        if (isLoading) {
            page--;
            isLoading = false;
        }
    }

    @Override
    public void replySuccess(CommentaryBean.SubCommentaryListBean replyBean) {
        // Marks a reply for the result code chosen in finish.
        hasReplay = true;
        // Position 1 is the first slot after the header; any "EMPTY" placeholder there is dropped
        // so the new reply takes its place.
        // While the header and first page are still loading, the reload brings the reply in.
        if (mList.size() > 1) {
            if (mList.get(1) instanceof String) {
                mList.remove(1);
            }
            mList.add(1, replyBean);
        }
        commentDetailAdapter.notifyDataSetChanged();
        // After a successful reply the box is emptied and the keyboard closed.
        et_reply_comment.setText("");
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void insertSuccess(String shareTopicRecordId) {
        // Stored so the share dialog's onShare can report this record through the presenter.
        this.shareTopicRecordId = shareTopicRecordId;
        // The share link carries the topic id, the new share record id and this comment's id as
        // query parameters.
        String s1 = "https://share.example/activity/common/topic_details.html" + "?topicId=" +
                topicId + "&shareTopicRecordId=" + shareTopicRecordId + "&commentaryId=" + commentId;
        showShareDialog(s1);
    }

    @Override
    public void shareSuccess(double resultNum) {
        ToastUtils.showShort(mContext, "分享成功");
    }

    @Override
    public void sendPraiseSuccess() {
        // A like clears any earlier unlike flag, so finish reports whichever of the two happened
        // last.
        hasClickedLike = true;
        hasClickedUnlike = false;
        likeNum += 1;
        // The header at index 0 is cast and updated with the new count and liked state.
        CommentHeadDto headDto = (CommentHeadDto) mList.get(0);
        headDto.setLike(true);
        headDto.setLikeNum(likeNum);
        mList.set(0, headDto);
        iv_gif.setImageResource(R.drawable.my_praise_anim);
        animationDrawable = (AnimationDrawable) iv_gif.getDrawable();
        //设为true:图片只播放一次.
        animationDrawable.setOneShot(true);
        animationDrawable.start();
        // The total animation length is the sum of the frame durations; for example, 10 frames of
        // 50 ms give 500 ms. The header row is rebound only after that delay, once the one-shot
        // animation has played.
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentDetailAdapter.notifyItemChanged(0);
            }
        }, duration);
    }

    @Override
    public void cancelPraiseSuccess() {
        // Mirrors sendPraiseSuccess without animation: the header is rebound at once and the icon
        // is set back to a fixed image.
        hasClickedUnlike = true;
        hasClickedLike = false;
        likeNum -= 1;
        CommentHeadDto headDto = (CommentHeadDto) mList.get(0);
        headDto.setLike(false);
        headDto.setLikeNum(likeNum);
        mList.set(0, headDto);
        commentDetailAdapter.notifyItemChanged(0);
        iv_gif.setImageResource(R.drawable.ic_like_highlight);
    }

    @Override
    public void deleteSuccess() {
        // After a delete the list is rebuilt from the header and the first page.
        mList.clear();
        commentDetailAdapter.notifyDataSetChanged();
        // Paging restarts from page 1 with isOver cleared, so the scroll listener can load again.
        page = 1;
        isOver = false;
        initNetData();
    }


    @Override
    public void onReply(String userName, String rootId, String commentId) {
        // The hint names the one answered; its id is the parent of the reply that follows.
        parentId = commentId;
        et_reply_comment.setHint(" 回复@" + userName + ":");
        // The keyboard opens so the user can type the answer straight away.
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void onLongClick(String userId, String userName, String rootId, String commentId) {
        // The menu is built with the commenter's user id; choosing reply reuses onReply, and
        // choosing delete sends the long-pressed id to the presenter.
        new CommentMenuDialog(mContext, userId, new CommentMenuDialog.OnMenuClickListener() {
            @Override
            public void onClickReply() {
                onReply(userName, rootId, commentId);
            }

            @Override
            public void onDeleteComment() {
                mPresenter.deleteComment(commentId);
            }
        }).show();
    }

    @Override
    public void onLikeClick(boolean isLike, String rootId, int pos, int likeNum, ImageView iv) {
        if (MyUtils.isLogin(mContext)) {
            // The tapped item's count and icon are kept here for the praise success callbacks,
            // which work from them.
            this.likeNum = likeNum;
            iv_gif = iv;
            if (isLike) {//取消点赞
                // Unliking asks for confirmation in a dialog first; liking is sent at once
                // together with the topic id.
                new CommentMenu_2_Dialog(mContext, new CommentMenu_2_Dialog.OnMenu_2_ClickListener() {
                    @Override
                    public void cancelPraise() {
                        mPresenter.cancelPraise(rootId);
                    }
                }).show();
            } else {//点赞
                mPresenter.sendPraise(topicId, rootId);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.act_bottom_in, 0);
        }
    }

    @Override
    public void onTitleClick() {
        if (!needJump) {  //不需要跳转话题详情
            finish();
        } else {
            Intent intent = new Intent(mContext, TopicDetailActivity.class);
            intent.putExtra("topic_id", topicId);
            startActivity(intent);
        }
    }

    /**
     * Unlike the toolbar share button, this path does not check login first.
     */
    @Override
    public void onShareClick() {
        mPresenter.insertShareRecord(topicId);
    }

    //显示分享的dialog
    public void showShareDialog(String url) {
        // The dialog title comes from commentData, which is set only once the comment detail has
        // loaded.
        new ShareArticleDialog(mContext, commentData.getTopicTitle(), url,
                new ShareArticleDialog.ShareDialogListener() {
                    @Override
                    public void onShare() {
                        mPresenter.sharaSuccess(shareTopicRecordId);
                    }
                }).show();
    }

    @Override
    public void finish() {
        // The flags are checked in order, so liking plus replying gives RESULT_CODE_BOTH, while
        // unliking then replying gives RESULT_CODE_UNLIKE because unlike is checked before reply;
        // with no action, no result is set.
        if (hasClickedLike && hasReplay) {
            setResult(RESULT_CODE_BOTH);
        } else if (hasClickedLike) {
            setResult(RESULT_CODE_LIKE);
        } else if (hasClickedUnlike) {
            setResult(RESULT_CODE_UNLIKE);
        } else if (hasReplay) {
            setResult(RESULT_CODE_REPLY);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the header request if it is still running, and drops any pending header refresh
        // posted by sendPraiseSuccess.
        if (topicDetailSub != null) {
            topicDetailSub.unsubscribe();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
