/*
 * Shows one topic as a header list in a RecyclerView (title row, content items, a footer summary)
 * above two comment tabs in a ViewPager, one sorted by praise count and one by creation time.
 * Comment actions such as reply, like and follow are sent to TopicDetailPresenterImpl, and its
 * success callbacks edit mList in place at curCommentPos, so each action stores curRootId and
 * curCommentPos before calling the presenter. Sharing first asks the presenter for a share record;
 * the record id arrives in insertSuccess, rewrites SHARE_URL and is reported back once a share
 * completes. Most actions need a logged-in user, otherwise LoginActivity opens with a bottom-in
 * animation.
 */
package com.jalvitix.catshitstar.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.TopicDetailAdapter;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.TopicContentBtmBean;
import com.jalvitix.catshitstar.bean.TopicDetailContentBean;
import com.jalvitix.catshitstar.bean.TopicTitleBean;
import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;
import com.jalvitix.catshitstar.call.CommentClickCallback;
import com.jalvitix.catshitstar.fragment.TopicCommentFragment;
import com.jalvitix.catshitstar.presenter.TopicDetailPresenterImpl;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.ITopicDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicDetailActivity extends BaseActivity implements ITopicDetailView, CommentClickCallback {

    /**
     * Request code used when opening PublishActivity; onActivityResult refreshes both comment tabs
     * only when this code returns with PublishActivity.RESULT_CODE_REFRESH.
     */
    public final static int REQUEST_CODE_REFRESH = 100;

    /**
     * Position of the app bar as reported by the offset listener in initView; only a move from
     * COLLAPSED to the middle range scrolls the comment lists back to the top.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Tab titles. Their order must match mFragmentList: index 0 is the fragment sorted by
     * praiseCount, index 1 the one sorted by createTime.
     */
    private static String[] mTitles = {"热帖", "新帖"};
    /**
     * Stays null until the app bar reports its first offset.
     */
    private CollapsingToolbarLayoutState state;

    private RecyclerView rv_topic_detail;
    private AlertDialog commentDialog;
    private AlertDialog shareDialog;
    private AlertDialog replyDialog;

    private SlidingTabLayout stl_topic_detail;
    private ViewPager vp_topic_detail;
    private AppBarLayout al_top;
    private ImageView app_bar_share;

    private TopicDetailAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Items shown by mAdapter, which receives this same list in its constructor, so every change
     * here must be followed by a notify call. loadTopicDetailData puts a TopicTitleBean at index 0
     * (followSuccess and cancelSuccess cast it), then the content items, then a
     * TopicContentBtmBean.
     */
    private List<Object> mList = new ArrayList<>();
    private Context mContext = this;

    private int type;
    private String topicId;
    /**
     * Size of mList right after the header is built, i.e. the index just past the footer row.
     */
    private int commentPos;
    /**
     * Root comment id of the comment being acted on; set by showDialog, onCommentClick and
     * onLikeClick and read when a reply is sent.
     */
    private String curRootId;
    /**
     * Adapter position of that comment; the reply, praise and delete callbacks read, replace or
     * remove the item at this index.
     */
    private int curCommentPos;
    private String orderBy;
    /**
     * Like count captured in onLikeClick; the praise callbacks add or remove one and write it back
     * to the comment.
     */
    private int likeNum;
    private TextView tv_publish_topic;

    private String shareTitle;
    private String shareContent;
    private String shareTopicRecordId;
    /**
     * Link copied or shared. insertSuccess replaces it with a URL that carries both the topic id
     * and the share record id.
     */
    private String SHARE_URL = "https://m.shop.example/activity/common/topic_share.html?topicId=";

    private TopicCommentFragment hotCommentFragment;
    private TopicCommentFragment newCommentFragment;

    private TopicDetailPresenterImpl mPresenter;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ImageView iv_back;

    @Override
    public void setContent() {
        // The app slogan is the default text for shared messages.
        setContentView(R.layout.activity_topic_detail);
        shareContent = getString(R.string.app_slogan);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        topicId = intent.getStringExtra("topic_id");
        type = intent.getIntExtra("type", 0);
        if (type == 0) {
            orderBy = "praiseCount";
        } else {
            orderBy = "createTime";
        }
    }

    @Override
    public void initView() {
        // The activity is passed as the CommentClickCallback, so clicks inside rows arrive at
        // onCommentClick, onFollowClick and onLikeClick.
        mAdapter = new TopicDetailAdapter(mList, mContext, this);
        mLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);

        iv_back = findViewById(R.id.iv_back);
        app_bar_share = findViewById(R.id.app_bar_share);
        tv_publish_topic = findViewById(R.id.tv_publish_topic);
        rv_topic_detail = findViewById(R.id.rv_topic_detail);
        stl_topic_detail = findViewById(R.id.stl_topic_detail);
        vp_topic_detail = findViewById(R.id.vp_topic_detail);
        al_top = findViewById(R.id.al_top);

        app_bar_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a logged-in user because showShareDialog creates a share record on
                // the server side through the presenter.
                if (MyUtils.isLogin(mContext)) {
                    showShareDialog();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_publish_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, PublishActivity.class);
                    intent.putExtra("topic_id", topicId);
                    intent.putExtra("publish_type", 0);
                    // Started for a result so onActivityResult can show the reward and refresh
                    // both comment tabs after a post.
                    startActivityForResult(intent, REQUEST_CODE_REFRESH);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                }
            }
        });

        // The offset i is 0 when the bar is fully expanded and grows negative as it scrolls up.
        // With a total scroll range of 300, i = -300 gives COLLAPSED and i = -150 gives the
        // intermediate state.
        al_top.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    // The state changes to intermediate only when it was COLLAPSED; moving from
                    // EXPANDED into the middle range leaves it EXPANDED, so rollToTop runs only
                    // when the bar starts to open from fully collapsed.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            state = CollapsingToolbarLayoutState.INTERNEDIATE;
                            // The null checks cover offsets reported before the fragments are
                            // created further down in this method.
                            if (hotCommentFragment != null) {
                                hotCommentFragment.rollToTop();
                            }
                            if (newCommentFragment != null) {
                                newCommentFragment.rollToTop();
                            }
                        }
                    }
                }
            }
        });

        // Fixed size lets the RecyclerView skip a full relayout when items change, which the
        // notifyItemChanged calls below rely on.
        rv_topic_detail.setHasFixedSize(true);
        rv_topic_detail.setAdapter(mAdapter);
        rv_topic_detail.setLayoutManager(mLayoutManager);

        // Both tabs use the same fragment class and differ only by the "sort_type" argument;
        // arguments must be set before the fragments are handed to the tab layout.
        hotCommentFragment = new TopicCommentFragment();
        newCommentFragment = new TopicCommentFragment();
        Bundle arg1 = new Bundle();
        Bundle arg2 = new Bundle();
        arg1.putString("topic_id", topicId);
        arg1.putString("sort_type", "praiseCount");
        arg2.putString("topic_id", topicId);
        arg2.putString("sort_type", "createTime");
        newCommentFragment.setArguments(arg2);
        hotCommentFragment.setArguments(arg1);
        mFragmentList.add(hotCommentFragment);
        mFragmentList.add(newCommentFragment);
        // The SlidingTabLayout builds the pager adapter from these titles and fragments, pairing
        // them by index.
        stl_topic_detail.setViewPager(vp_topic_detail, mTitles, this, mFragmentList);
    }

    @Override
    public void initNetData() {
        // mPresenter is assigned only here, so every click handler and callback that calls it
        // depends on this method having run.
        mPresenter = new TopicDetailPresenterImpl(mContext, this);
        // The answer arrives in loadTopicDetailData.
        mPresenter.getTopicDetailData(topicId);
    }

    @Override
    public void loadTopicDetailData(TopicDetailContentBean data) {
        // A null result leaves mList and the header empty.
        if (data != null) {
            shareTitle = data.getTitle();
            List<TopicDetailContentBean.TopicSortListBean> topicSortList = data.getTopicSortList();
            String labelStr = "";
            // Only the first sort entry names the label; a null or empty list leaves the label as
            // an empty string.
            if (topicSortList != null && topicSortList.size() > 0) {
                labelStr =  topicSortList.get(0).getSortName();
            }
            TopicTitleBean title = new TopicTitleBean();
            title.setFollowed(data.isWhetherAttention());
            title.setTitle(data.getTitle());
            title.setTopicId(data.getId());
            mList.add(title);
            // getTopicContentInfoList must return a list, because addAll throws
            // NullPointerException on null.
            mList.addAll(data.getTopicContentInfoList());
            TopicContentBtmBean btmBean = new TopicContentBtmBean();
            btmBean.setUserNum(data.getCommentatorCount());
            btmBean.setStartTime(data.getStartTime());
            btmBean.setCommentUserBeanList(data.getLatestCommentatorList());
            btmBean.setLabel(labelStr);
            mList.add(btmBean);
            // Example: title row, three content items and the footer give commentPos = 5.
            commentPos = mList.size();
            // mList is not cleared first, so each call appends another full header after the
            // existing items.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadTopicCommentData(List<CommentaryBean> data) {

    }

    @Override
    public void loadTopicReplyData(CommentaryBean.SubCommentaryListBean data) {
        // replyDialog was created by showReplyDialog, which runs before any reply can be sent.
        replyDialog.dismiss();
        // The item at curCommentPos is cast to CommentaryBean, so curCommentPos must point at a
        // comment row. The new reply goes to index 0 of the sub-list so the newest reply shows
        // first; removing and re-adding the bean at the same index keeps its position.
        CommentaryBean bean = (CommentaryBean) mList.get(curCommentPos);
        List<CommentaryBean.SubCommentaryListBean> subCommentaryList = bean.getSubCommentaryList();
        subCommentaryList.add(0, data);
        bean.setSubCommentaryList(subCommentaryList);
        mList.remove(curCommentPos);
        mList.add(curCommentPos, bean);
        mAdapter.notifyItemChanged(curCommentPos);
    }

    @Override
    public void changeOrder(String orderBy) {

    }

    @Override
    public void deleteCommentSuccess() {
        // The row is removed with notifyItemRemoved so it animates out; when the timer finishes, a
        // full notifyDataSetChanged rebinds every row, so rows that shifted up get their new
        // positions for later clicks.
        commentDialog.dismiss();
        mList.remove(curCommentPos);
        mAdapter.notifyItemRemoved(curCommentPos);
        new AdvancedCountdownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished, int percent) {

            }

            @Override
            public void onFinish() {
                mAdapter.notifyDataSetChanged();
            }
        }.start();
    }

    @Override
    public void sendPraiseSuccess() {
        commentDialog.dismiss();
        // likeNum was copied from the row in onLikeClick, so a comment with 4 likes is stored as
        // 5.
        likeNum++;
        CommentaryBean bean = (CommentaryBean) mList.get(curCommentPos);
        bean.setLike(true);
        bean.setPraiseCount(likeNum);
        mList.remove(curCommentPos);
        mList.add(curCommentPos, bean);
        mAdapter.notifyItemChanged(curCommentPos);
    }

    @Override
    public void cancelPraiseSuccess() {
        commentDialog.dismiss();
        // The count is kept at zero or more: 0 becomes -1 and is reset to 0.
        likeNum--;
        if (likeNum < 0) {
            likeNum = 0;
        }
        CommentaryBean bean = (CommentaryBean) mList.get(curCommentPos);
        bean.setLike(false);
        bean.setPraiseCount(likeNum);
        mList.remove(curCommentPos);
        mList.add(curCommentPos, bean);
        mAdapter.notifyItemChanged(curCommentPos);
    }

    @Override
    public void followSuccess() {
        ToastUtils.showShort(mContext, "关注成功");
        ((TopicTitleBean) mList.get(0)).setFollowed(true);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void cancelSuccess() {
        ToastUtils.showShort(mContext, "已取消");
        ((TopicTitleBean) mList.get(0)).setFollowed(false);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void shareSuccess(double score) {
        // Shows the coins earned by a share, with the score formatted by
        // MyUtils.getPriceStrFromDouble; the dialog's button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.share_success_dialog_layout, null, false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button btn_get_lottery = view.findViewById(R.id.btn_get_lottery);
        TextView tv_score_msg = view.findViewById(R.id.tv_score_msg);
        tv_score_msg.setText("成功获得" + MyUtils.getPriceStrFromDouble(score, false) + "猫币");
        btn_get_lottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void insertSuccess(String recordId) {
        // The record id is kept for sharaSuccess in the showShare callback, and the URL is rebuilt
        // so copies and shares made afterwards carry both the topic id and this record id.
        shareTopicRecordId = recordId;
        SHARE_URL = "https://m.shop.example/activity/common/topic_share.html?topicId=" + topicId + "&shareTopicRecordId=" + recordId;
    }

    @Override
    public void showDialog(boolean showDelete, final String rootId, final int commentPos, final String userName, final boolean isLiked, final int likeNum) {
        this.curRootId = rootId;
        this.curCommentPos = commentPos;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_layout, null, false);
        builder.setView(view);
        commentDialog = builder.create();
        commentDialog.show();
        Window dialogWindow = commentDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ShareDialog);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = commentDialog.getWindow().getAttributes();
        // Setting the width to the display width makes the bottom sheet span the screen; the
        // attributes are read and written only after show().
        lp.width = display.getWidth();
        commentDialog.getWindow().setAttributes(lp);

        TextView tv_send_comment = view.findViewById(R.id.tv_send_comment);
        TextView tv_like_comment = view.findViewById(R.id.tv_like_comment);
        TextView tv_cancel_comment = view.findViewById(R.id.tv_cancel_comment);
        TextView tv_delete_comment = view.findViewById(R.id.tv_delete_comment);
        // The label reflects the current like state; the same isLiked value later tells
        // onLikeClick whether to cancel or send a praise.
        if (isLiked) {
            tv_like_comment.setText("取消点赞");
        } else {
            tv_like_comment.setText("点赞");
        }
        if (showDelete) {
            tv_delete_comment.setVisibility(View.GONE);
            tv_delete_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tv_delete_comment.setVisibility(View.GONE);
        }
        tv_send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtils.isLogin(mContext)) {
                    // The action sheet closes before the reply dialog opens, so only one bottom
                    // dialog is on screen; curRootId is already set above.
                    commentDialog.dismiss();
                    showReplyDialog(userName);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                }
            }
        });

        tv_like_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtils.isLogin(mContext)) {
                    // Passes the values captured when the sheet was built, so the like applies to
                    // the comment the sheet was opened for.
                    onLikeClick(isLiked, rootId, commentPos, likeNum);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                }
            }
        });

        tv_cancel_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });
    }

    /**
     * Bottom dialog for a reply. curRootId is sent as both parent and root id, so callers must set
     * it first, as showDialog and onCommentClick do.
     */
    public void showReplyDialog(final String userName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_reply_comment, null, false);
        builder.setView(view);
        replyDialog = builder.create();
        replyDialog.show();

        Window dialogWindow = replyDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ShareDialog);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
        // Keeps the soft keyboard open while the reply dialog is shown.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        final EditText et_reply_comment = view.findViewById(R.id.et_reply_comment);
        TextView tv_replay_comment = view.findViewById(R.id.tv_replay_comment);
        et_reply_comment.setText("");
        et_reply_comment.setHint("  回复@" + userName + ":");
        tv_replay_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the Editable into a String; only text of length zero
                // is rejected, so text made only of spaces is still sent.
                String replyTxt = et_reply_comment.getEditableText() + "";
                if (!TextUtils.isEmpty(replyTxt)) {
                    ReplyCommentBean replyBean = new ReplyCommentBean();
                    replyBean.setContent(replyTxt);
                    replyBean.setParentCommentaryId(curRootId);
                    replyBean.setRootCommentaryId(curRootId);
                    replyBean.setTopicId(topicId);
                    // On success the presenter calls loadTopicReplyData, which closes this dialog
                    // and prepends the reply to the comment at curCommentPos.
                    mPresenter.replyComment(replyBean);
                } else {
                    ToastUtils.showShort(mContext, "回复内容不能为空哦");
                }
            }
        });
    }

    @Override
    public void onCommentClick(String rootId, int commentPos, String userName) {
        if (MyUtils.isLogin(mContext)) {
            this.curRootId = rootId;
            this.curCommentPos = commentPos;
            showReplyDialog(userName);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
            overridePendingTransition(R.anim.act_bottom_in, 0);
        }
    }

    @Override
    public void onFollowClick(String topicId, boolean followState) {
        if (MyUtils.isLogin(mContext)) {
            if (!followState) {
                mPresenter.followTopic(topicId, false);
            } else {
                mPresenter.followTopic(topicId, true);
            }
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
            overridePendingTransition(R.anim.act_bottom_in, 0);
        }
    }

    @Override
    public void onLikeClick(boolean isLaud, String rootId, int commentPos, int likeNum) {
        if (MyUtils.isLogin(mContext)) {
            this.likeNum = likeNum;
            this.curRootId = rootId;
            this.curCommentPos = commentPos;
            if (isLaud) {
                mPresenter.cancelPraise(rootId);
            } else {
                mPresenter.sendPraise(topicId, rootId);
            }
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
            overridePendingTransition(R.anim.act_bottom_in, 0);
        }
    }

    public void showShareDialog() {
        // The share record is requested before the dialog appears; shareTopicRecordId and
        // SHARE_URL change only when insertSuccess runs, so a share made before that uses the
        // previous values.
        mPresenter.insertShareRecord(topicId);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_article, null, false);
        builder.setView(view);
        shareDialog = builder.create();
        shareDialog.show();
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ShareDialog);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        shareDialog.getWindow().setAttributes(lp);
        View iv_weChat_share = view.findViewById(R.id.iv_weChat_share);
        View iv_friends_share = view.findViewById(R.id.iv_friends_share);
        View iv_qq_share = view.findViewById(R.id.iv_qq_share);
        View iv_qzone_share = view.findViewById(R.id.iv_qzone_share);
        View iv_sina_share = view.findViewById(R.id.iv_sina_share);
        View iv_url_share = view.findViewById(R.id.iv_url_share);

        iv_weChat_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon passes its platform's NAME to showShare and then closes the sheet; the
                // five share handlers differ only in that name.
                showShare(true, Wechat.NAME);
                shareDialog.dismiss();
            }
        });

        iv_friends_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, WechatMoments.NAME);
                shareDialog.dismiss();
            }
        });

        iv_qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, QQ.NAME);
                shareDialog.dismiss();
            }
        });

        iv_qzone_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, QZone.NAME);
                shareDialog.dismiss();
            }
        });

        iv_sina_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true, SinaWeibo.NAME);
                shareDialog.dismiss();
            }
        });

        iv_url_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current SHARE_URL, including the record id once insertSuccess has
                // run.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(SHARE_URL);
                ToastUtils.showShort(mContext, "已复制到剪切板");
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Builds a OnekeyShare request for one platform with the topic title, the slogan text and the
     * current share URL, and reports success to the presenter.
     */
    private void showShare(boolean silent, String platform) {
        OnekeyShare oks = new OnekeyShare();
        // Read once so title link, page URL and site URL all use the same value even if SHARE_URL
        // changes during the share.
        final String url = SHARE_URL;
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(url);
        // Weibo gets the link appended to the text
        if (platform.equals(SinaWeibo.NAME)) {
            oks.setText(shareContent + url);
            oks.setImageUrl("https://img.shop.example/promotionsImage/appsharedefaultsmallpic_1.png");
        } else {
            oks.setText(shareContent);
            oks.setImageUrl("https://img.shop.example/promotionsImage/appsharedefaultsmallpic_1.png");
        }

        oks.setUrl(url);
        oks.setComment(getString(R.string.app_slogan));
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.setPlatform(platform);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Reports the record id; the presenter's answer comes back through shareSuccess
                // with the score earned.
                mPresenter.sharaSuccess(shareTopicRecordId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort(mContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort(mContext, "分享取消");
            }
        });
        // 启动分享GUI
        oks.show(mContext);
    }

    @Override
    public void addScoreSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Visit end time is recorded only for logged-in users; it uses mPresenter, which
        // initNetData assigns.
        if (MyUtils.isLogin(mContext)) {
            mPresenter.recordVisitEndTime(topicId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PublishActivity returns the new CommentaryBean under "key_bean"; data is used without a
        // null check, so that result code must always come with the extra.
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == PublishActivity.RESULT_CODE_REFRESH) {
            CommentaryBean bean = (CommentaryBean) data.getSerializableExtra("key_bean");
            double rewardIntegral = bean.getRewardIntegral();
            // A reward of zero means no coins were given and shows the daily-limit toast; any
            // other value, such as 2.5, is formatted by getPriceStrFromDouble into the dialog
            // text.
            if (rewardIntegral != 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
                final View view = LayoutInflater.from(mContext).inflate(R.layout.share_success_dialog_layout, null, false);
                builder.setView(view);
                final AlertDialog dialog = builder.create();
                dialog.show();
                Button btn_get_lottery = view.findViewById(R.id.btn_get_lottery);
                TextView tv_score_msg = view.findViewById(R.id.tv_score_msg);
                tv_score_msg.setText("发表成功，获得" + MyUtils.getPriceStrFromDouble(rewardIntegral, false) + "猫币");
                btn_get_lottery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                ToastUtils.showShort(mContext, "发表成功，今日话题猫币已达到上限");
            }
            // Both tabs reload so the new post appears under either sort order.
            if (hotCommentFragment != null && newCommentFragment != null) {
                hotCommentFragment.refreshData();
                newCommentFragment.refreshData();
            }
        }
    }
}
