/*
 * Shows the paged message board of one article, chosen by the "id" extra, and lets a logged-in
 * user post a message or like one. initView wires the views, the adapter and a scroll listener
 * that requests further pages, and initNetData creates the presenter and asks for page 1. The
 * presenter answers through the IMessageView callbacks: they append pages to mList, step the page
 * back on failure, confirm a posted message, or update the tapped row after a like. The scroll
 * listener and those callbacks share the fields page, isLoadding and isOver, and touchPos carries
 * the tapped row from a holder's click to the like result.
 */
package com.jalvitix.catshitstar.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ArticleMsgBean;
import com.jalvitix.catshitstar.bean.event.ClearMsgNumEvent;
import com.jalvitix.catshitstar.presenter.MessagePresenterImpl;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.IMessageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity implements View.OnClickListener, IMessageView {
    public static final String TAG = "MessageActivity";
    private Context mContext = this;
    private ImageView iv_back;
    private ImageView iv_msg_cancel;
    private RelativeLayout rl_leave_msg_layout;
    private TextView tv_leave_msg;
    private TextView tv_msg_apply;
    private TextView tv_words_num;
    private EditText et_msg_content;
    /**
     * True while the compose panel is slid in; showing and hiding both check it, so repeated taps
     * or back presses act only once.
     */
    private boolean isShowing;
    /**
     * Screen height in pixels, used as the panel's off-screen translationY, so it starts and ends
     * a full screen below its resting place.
     */
    private int deviceHeight;
    private String articleId;
    private RecyclerView rv_msg_list;
    private RecyclerView.Adapter<MyViewHolder> mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<ArticleMsgBean> mList = new ArrayList<>();
    /**
     * Number of the last requested page, starting at 1; pageSize is also the size loadListData
     * compares a page against to decide that no more pages exist.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set by the scroll listener before a request and cleared by loadListData or onFailed; it
     * stops a second scroll event from requesting another page while one is pending.
     */
    private boolean isLoadding;
    /**
     * Becomes true once a page returns fewer than pageSize items, after which the scroll listener
     * stops requesting.
     */
    private boolean isOver;
    private int itemCount;
    private int lvip;
    private MessagePresenterImpl mPresenter;
    private String content;
    /**
     * Adapter position of the row whose like area was tapped last; likeSuccess and dislikeSuccess
     * update that row, so a result applies to the most recent tap.
     */
    private int touchPos;
    private TextView tv_notice;
    /**
     * Runs the delayed fade of tv_notice; hideLeaveMsgLayout clears it so a pending fade does not
     * run after the panel is closed.
     */
    private Handler handler = new Handler();
    private TextView tv_cus_ser;


    @Override
    public void setContent() {
        setContentView(R.layout.activity_message);
    }

    @Override
    public void getIntentData() {
        articleId = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_msg_cancel = (ImageView) findViewById(R.id.iv_msg_cancel);
        rl_leave_msg_layout = (RelativeLayout) findViewById(R.id.rl_leave_msg_layout);
        tv_leave_msg = (TextView) findViewById(R.id.tv_leave_msg);
        tv_msg_apply = (TextView) findViewById(R.id.tv_msg_apply);
        tv_words_num = (TextView) findViewById(R.id.tv_words_num);
        et_msg_content = (EditText) findViewById(R.id.et_msg_content);
        rv_msg_list = (RecyclerView) findViewById(R.id.rv_msg_list);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_cus_ser = (TextView) findViewById(R.id.tv_cus_ser);
        iv_back.setOnClickListener(this);
        tv_leave_msg.setOnClickListener(this);
        iv_msg_cancel.setOnClickListener(this);
        tv_msg_apply.setOnClickListener(this);
        tv_cus_ser.setOnClickListener(this);

        //获取屏幕高度
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        et_msg_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Concatenating with an empty string turns a null Editable into the four
                // characters "null", so the counter never throws; the field's maxLength (layout)
                // keeps the text at 200.
                int length = (editable + "").length();
                tv_words_num.setText(length + "/200");
            }
        });
        // The adapter reads mList directly: its count is mList.size(), and each row is a
        // MyViewHolder filled by setData with the entry and its position.
        mAdapter = new RecyclerView.Adapter<MyViewHolder>() {
            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_article_msg_layout, parent, false);
                return new MyViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                holder.setData(mList.get(position), position);
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_msg_list.setAdapter(mAdapter);
        rv_msg_list.setLayoutManager(mLayoutManager);
        rv_msg_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //已经显示在列表上的最后一个条目
                lvip = mLayoutManager.findLastVisibleItemPosition();
                itemCount = mLayoutManager.getItemCount();
                // Prefetch fires when six or fewer items remain below the last visible one, e.g. 20
                // loaded and position 14 visible; a fast fling that skips past that gap still
                // triggers a load.
                if (itemCount > 0 && itemCount - lvip <= 6) {
                    if (!isLoadding && !isOver) {
                        // page is advanced before the request; a failed load steps it back in
                        // onFailed, so the same page is asked for again.
                        page++;
                        isLoadding = true;
                        mPresenter.getMsgList(articleId, page, pageSize);
                    }
                }
            }
        });
    }


    /**
     * Slides the compose panel up from deviceHeight to 0 over 300 ms with a decelerating curve and
     * opens the keyboard; returns at once if the panel is already showing.
     */
    private void showLeaveMsgLayout() {
        if (isShowing) {
            return;
        }
        //弹出键盘
        KeyboardUtils.showSoftInput(et_msg_content);
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_leave_msg_layout, "translationY", deviceHeight, 0);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        isShowing = true;
        // hideLeaveMsgLayout only moves the panel back down and never sets it invisible, so after
        // the first opening this call changes nothing.
        rl_leave_msg_layout.setVisibility(View.VISIBLE);

        // The notice is reset to fully opaque on every opening, because the previous fade left its
        // alpha at 0.
        tv_notice.setAlpha(1.0f);
        tv_notice.setVisibility(View.VISIBLE);
        // After 4000 ms the notice fades from 1 to 0 over 300 ms; it stays VISIBLE but
        // transparent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(tv_notice, "alpha", 1f, 0f);
                animator.setDuration(300);
                animator.start();
            }
        }, 4000);

    }

    /**
     * Reverses showLeaveMsgLayout: cancels the pending notice fade, empties the input, slides the
     * panel from its current position down to deviceHeight in 200 ms and closes the keyboard.
     */
    private void hideLeaveMsgLayout() {
        if (!isShowing) {
            return;
        }
        //销毁消息
        handler.removeCallbacksAndMessages(null);
        // Clearing the text also runs afterTextChanged, so the counter returns to "0/200" and the
        // next opening starts empty.
        et_msg_content.setText("");

        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_leave_msg_layout, "translationY", deviceHeight);
        animator.setDuration(200);
        animator.start();
        isShowing = false;
        //关闭键盘
        KeyboardUtils.hideSoftInput(this);
    }


    @Override
    public void initNetData() {
        // The presenter must exist before the scroll listener or any holder click uses it, since
        // both call it without a null check.
        mPresenter = new MessagePresenterImpl(mContext, this);
        mPresenter.getMsgList(articleId, page, pageSize);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open compose panel; only a second press finishes the activity.
        if (isShowing) {
            hideLeaveMsgLayout();
            return;
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_msg_cancel:
                hideLeaveMsgLayout();
                break;
            // Composing needs a login; otherwise LoginActivity opens with a bottom slide-in and
            // the panel stays closed.
            case R.id.tv_leave_msg:
                if (MyUtils.isLogin(mContext)) {
                    showLeaveMsgLayout();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                }
                break;
            case R.id.tv_msg_apply:
                // Appending "" turns the Editable into a String; an empty field gives "" and gets
                // a toast instead of a request.
                content = et_msg_content.getEditableText() + "";
                if (!TextUtils.isEmpty(content)) {
                    // The new message is not added to mList here; sendMsgSuccess only shows a
                    // toast and closes the panel.
                    mPresenter.sendMsg(articleId, content, "");
                } else {
                    ToastUtils.showShort(mContext, "留言内容不能为空哦");
                }
                break;
            case R.id.tv_cus_ser:
                // Records a "customService" statistics event and posts a ClearMsgNumEvent to the
                // default EventBus for its subscribers before opening customer service.
                StatisticsManager.addEvent(mContext, "customService");
                EventBus.getDefault().post(new ClearMsgNumEvent());
                MyUtils.openCusSer(mContext);
                break;
        }
    }

    /**
     * Appends one page and decides whether more exist: a full page of 20 keeps isOver false, while
     * 13 items or an empty list set it true and end paging. isLoadding is cleared last, which lets
     * the scroll listener ask for the next page.
     */
    @Override
    public void loadListData(List<ArticleMsgBean> dataBeans) {
        if (dataBeans.size() < pageSize) {
            isOver = true;
        } else {
            isOver = false;
        }
        mList.addAll(dataBeans);
        mAdapter.notifyDataSetChanged();
        isLoadding = false;
    }

    @Override
    public void onFailed() {
        // Only a page asked for by the scroll listener is stepped back; the first page is not.
        if (isLoadding) {
            page--;
            isLoadding = false;
        }
    }

    @Override
    public void sendMsgSuccess() {
        ToastUtils.showShort(mContext, "留言成功, 我们会尽快审核哒~");
        hideLeaveMsgLayout();
    }

    @Override
    public void likeSuccess() {
        // Raises the tapped row's count by one and marks it praised, e.g. 7 becomes 8;
        // notifyItemChanged rebinds the row, so its icon, colour and click action switch to the
        // liked state.
        int praiseCount = mList.get(touchPos).getPraiseCount();
        mList.get(touchPos).setPraiseCount(++praiseCount);
        mList.get(touchPos).setPraised(true);
        mAdapter.notifyItemChanged(touchPos);
    }

    @Override
    public void dislikeSuccess() {
        // Mirrors likeSuccess: a count of 8 becomes 7, the row is marked not praised and rebound,
        // so its next tap sends a like again.
        int praiseCount = mList.get(touchPos).getPraiseCount();
        mList.get(touchPos).setPraiseCount(--praiseCount);
        mList.get(touchPos).setPraised(false);
        mAdapter.notifyItemChanged(touchPos);
    }

    /**
     * Holds the views of one message row; setData fills them from an ArticleMsgBean and attaches
     * the like handler.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ShapedImageView iv_user_avatar;
        private ShapedImageView iv_role_avatar;
        private TextView tv_user_name;
        private TextView tv_role_name;
        private TextView tv_create_time;
        private TextView tv_like_num;
        private TextView tv_msg_content;
        private TextView tv_is_top;
        private TextView tv_role_content;
        private RelativeLayout rl_comment_container;
        private LinearLayout ll_like_layout;
        private ImageView iv_like_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_user_avatar = (ShapedImageView) itemView.findViewById(R.id.iv_user_avatar);
            iv_role_avatar = (ShapedImageView) itemView.findViewById(R.id.iv_role_avatar);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_role_name = (TextView) itemView.findViewById(R.id.tv_role_name);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_like_num = (TextView) itemView.findViewById(R.id.tv_like_num);
            tv_msg_content = (TextView) itemView.findViewById(R.id.tv_msg_content);
            tv_is_top = (TextView) itemView.findViewById(R.id.tv_is_top);
            tv_role_content = (TextView) itemView.findViewById(R.id.tv_role_content);
            rl_comment_container = (RelativeLayout) itemView.findViewById(R.id.rl_comment_container);
            ll_like_layout = (LinearLayout) itemView.findViewById(R.id.ll_like_layout);
            iv_like_icon = (ImageView) itemView.findViewById(R.id.iv_like_icon);
        }

        public void setData(ArticleMsgBean dataBean, int position) {
            GlideUtils.loadAvatarWithHolder(mContext, dataBean.getUserAvatarPicPath(), iv_user_avatar);
            String messageBoardId = dataBean.getMessageBoardId();
            String userName = dataBean.getUserName();
            // The milliseconds elapsed since the reply time are passed to TimeUtil.timeFromNow to
            // produce the relative time text.
            String createTime = TimeUtil.timeFromNow(System.currentTimeMillis() - dataBean.getReplyTime());
            String msgContent = dataBean.getContent();
            String roleName = dataBean.getRoleNickname();
            String roleImgUrl = dataBean.getRoleAvatarPicPath();
            String roleContent = dataBean.getReplyContent();
            int likeNum = dataBean.getPraiseCount();
            final boolean isLike = dataBean.isPraised();
            boolean isTop = dataBean.isTop();
            // The role reply block shows only when nickname, avatar and reply text are all
            // non-empty; if any one is missing, the whole block is GONE.
            if (TextUtils.isEmpty(roleName) || TextUtils.isEmpty(roleImgUrl) || TextUtils.isEmpty(roleContent)) {
                rl_comment_container.setVisibility(View.GONE);
            } else {
                rl_comment_container.setVisibility(View.VISIBLE);
                GlideUtils.loadAvatarWithHolder(mContext, roleImgUrl, iv_role_avatar);
                tv_role_name.setText(roleName);
                tv_role_content.setText(roleContent);
            }
            if (isTop) {
                tv_is_top.setVisibility(View.VISIBLE);
            } else {
                tv_is_top.setVisibility(View.GONE);
            }
            // Liked rows get the highlighted icon and a pink count, other rows the normal icon and
            // grey; each branch sets both, so a recycled holder never keeps the previous row's
            // look.
            if (!isLike) {
                iv_like_icon.setImageResource(R.drawable.ic_like_normal);
                tv_like_num.setTextColor(getResources().getColor(R.color.grey_b2b2b2));
            } else {
                iv_like_icon.setImageResource(R.drawable.ic_like_highlight);
                tv_like_num.setTextColor(getResources().getColor(R.color.pink_D83E49));
            }
            tv_like_num.setText(likeNum + "");
            tv_user_name.setText(userName + "");
            tv_create_time.setText(createTime + "");
            // Only one leading newline is dropped: "\n\nhi" becomes "\nhi", and text without a
            // leading newline is unchanged.
            String text = msgContent.startsWith("\n") ? msgContent.replaceFirst("\n", "") : msgContent;
            tv_msg_content.setText(text + "");
            // The listener captures isLike and position from this bind. A tap on a liked row sends
            // disLike and any other tap sends like, and the row is rebound after the result, which
            // refreshes both values.
            ll_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    touchPos = position;
                    if (isLike) {
                        //已点赞
                        mPresenter.disLike(messageBoardId);
                    } else {
                        mPresenter.like(messageBoardId);
                    }
                }
            });
        }
    }
}
