/*
 * Shows one comment thread: a header row, the main comment and its replies in a single list, with
 * an input bar for replying and liking. getIntentData reads the main comment and topic data from
 * the Intent. initNetData seeds the list with the header and the main comment, then asks
 * CommentPresenterImpl for the first page of replies. The presenter answers through the
 * ICommentView callbacks, which append replies, insert a new reply or update the like count. Row
 * clicks arrive through CommentDetailCallback and either change which comment a reply targets or
 * send a like.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.CommentDetailAdapter;
import com.jalvitix.catshitstar.bean.CommentHeadBean;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;
import com.jalvitix.catshitstar.call.CommentDetailCallback;
import com.jalvitix.catshitstar.presenter.CommentPresenterImpl;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.ICommentView;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements  ICommentView ,CommentDetailCallback{
    private ImageView iv_back;
    private RecyclerView rv_comment_detail;
    private CommentDetailAdapter mAdapter;
    private CommentaryBean commentaryBean;
    private Context mContext=this;
    private RelativeLayout rl_reply_layout;
    private EditText et_reply_comment;
    private TextView tv_replay_comment;
    private LinearLayoutManager mLayoutManager;
    /**
     * Number of the last reply page requested. It starts at 1 and the scroll listener raises it
     * before each further request.
     */
    private int page=1;
    private int pageSize=20;
    private List<Object> mList=new ArrayList<>();
    private CommentPresenterImpl mPresenter;
    /**
     * isLoading is true while a reply page request is out. isOver is set once a page comes back
     * shorter than pageSize, and it stops further scroll loads.
     */
    private boolean isLoading,isOver;
    private int lvip;//最后一个位置的下标
    private int itemCount;//列表数据总数量
    /**
     * rootId and parentId name the comment that a sent reply attaches to. Both default to the main
     * comment's id, change in onReply, and reset after a reply or when the keyboard closes.
     */
    private String rootId,parentId,topicTitle,topicId;
    private int talkNum,likeNum;


    @Override
    public void setContent() {
        setContentView(R.layout.activity_comment);

    }

    @Override
    public void getIntentData() {
        Intent intent=getIntent();
        commentaryBean = (CommentaryBean) intent.getSerializableExtra("key_bean");
        topicTitle=intent.getStringExtra("topic_title");
        topicId=intent.getStringExtra("topic_id");
        talkNum=intent.getIntExtra("talk_num",0);

        // commentaryBean comes from the key_bean extra and is used without a null check here and
        // in initNetData, so callers must supply a CommentaryBean under that key.
        rootId=commentaryBean.getId();
        parentId=commentaryBean.getId();

    }

    @Override
    public void initView() {
        iv_back = (ImageView)findViewById(R.id.iv_back);
        rv_comment_detail = (RecyclerView)findViewById(R.id.rv_comment_detail);
        rl_reply_layout = (RelativeLayout)findViewById(R.id.rl_reply_layout);
        tv_replay_comment = (TextView)findViewById(R.id.tv_replay_comment);
        et_reply_comment = (EditText)findViewById(R.id.et_reply_comment);
        //返回关闭当前页面
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAdapter=new CommentDetailAdapter(mContext,mList,this);
        mLayoutManager=new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        rv_comment_detail.setAdapter(mAdapter);
        rv_comment_detail.setLayoutManager(mLayoutManager);

         /*
        对评论列表添加滑动监听器
         */
        rv_comment_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /*
                判断是否需要还有数据，如果有需要就在下面添加数据
                 */
                lvip=mLayoutManager.findLastVisibleItemPosition();
                itemCount=mLayoutManager.getItemCount();
                // Fires once 6 or fewer items remain below the last visible one, e.g. 26 items with
                // position 20 visible; a fast fling past that gap still loads. isLoading blocks
                // repeat requests until loadReplyData clears it.
                if((itemCount - lvip <=6) && !isLoading && !isOver){
                    isLoading=true;
                    page=page+1;

                    mPresenter.getReplyData(commentaryBean.getId(),page,pageSize);
                }
            }
        });

        tv_replay_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyUtils.isLogin(mContext)){
                    // Appending an empty string turns the Editable into a String. The empty check
                    // tests length only, so a reply made only of spaces is still sent.
                    String content=et_reply_comment.getEditableText()+"";
                    if(!TextUtils.isEmpty(content)){
                        ReplyCommentBean bean=new ReplyCommentBean();
                        bean.setContent(content);
                        bean.setRootCommentaryId(rootId);
                        bean.setParentCommentaryId(parentId);
                        bean.setTopicId(topicId);

                        mPresenter.replyComment(bean);

                    }else{
                        ToastUtils.showShort(mContext,"回复内容不能为空哦");
                    }
                }else{
                    Intent intent=new Intent(mContext,LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.act_bottom_in,0);
                }
            }
        });
        final View activityRootView=findViewById(R.id.activity_comment);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    private boolean keyboardShown;

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        activityRootView.getWindowVisibleDisplayFrame(r);

                        // Compares the root view height with the visible window frame; a gap of
                        // 200 pixels or more counts as the soft keyboard being open. For example,
                        // a root 1920 high with a visible frame 1200 high gives 720 and counts as
                        // shown, while a gap of 80 counts as hidden.
                        int heightDiff = activityRootView.getRootView()
                                .getHeight() - (r.bottom - r.top);
                        if (heightDiff < 200) {
                            // Only the change from shown to hidden resets the hint and the reply
                            // target back to the main comment, so closing the keyboard drops a
                            // reply target set by onReply.
                            if (keyboardShown) {
                                // 软件盘被隐藏
                                et_reply_comment.setHint(" 请输入你想要对他说的话");
                                rootId=commentaryBean.getId();
                                parentId=commentaryBean.getId();
                            }
                            keyboardShown=false;
                        } else {
                            keyboardShown=true;
                        }
                    }
                });
    }

    @Override
    public void initNetData() {
        mPresenter=new CommentPresenterImpl(this,mContext);

        // Header and main comment take indices 0 and 1 before any reply loads. The like callbacks
        // and replySuccess rely on these positions.
        CommentHeadBean head=new CommentHeadBean();
        head.setTitle(topicTitle);
        head.setTalkNum(talkNum);
        mList.add(head);
        mList.add(commentaryBean);
        mPresenter.getReplyData(commentaryBean.getId(),page,pageSize);
    }

    @Override
    public void loadReplyData(List<CommentaryBean.SubCommentaryListBean> list) {
        if(list != null){
            // A full page of 20 means more may follow, while a short page such as 13 marks the
            // end. A null list leaves isOver as it was but still clears isLoading, so scrolling
            // can request again.
            if (list.size() < pageSize) {
                isOver=true;
            } else {
                isOver=false;
            }
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        isLoading=false;
    }

    @Override
    public void replySuccess(CommentaryBean.SubCommentaryListBean data) {
        // Index 2 is the first slot after the header and the main comment, so the new reply
        // appears above the replies already loaded.
        mList.add(2,data);//将返回的评论加到第二项
        mAdapter.notifyDataSetChanged();
        rootId=commentaryBean.getId();
        parentId=commentaryBean.getId();
        et_reply_comment.setText("");
        KeyboardUtils.hideSoftInput(this);
    }
    @Override
    public void sendPraiseSuccess() {
        // likeNum holds the count passed in by onLikeClick, so the stored count becomes that count
        // plus one. The update is written to index 1, the main comment.
        likeNum++;
        CommentaryBean bean= (CommentaryBean) mList.get(1);
        bean.setLike(true);
        bean.setPraiseCount(likeNum);
        mList.remove(1);
        mList.add(1,bean);
        mAdapter.notifyItemChanged(1);
    }
    @Override
    public void cancelPraiseSuccess() {
        // Mirrors sendPraiseSuccess: the count becomes one less than the count given to
        // onLikeClick and is written to the main comment at index 1.
        likeNum--;
        CommentaryBean bean= (CommentaryBean) mList.get(1);
        bean.setLike(false);
        bean.setPraiseCount(likeNum);
        mList.remove(1);
        mList.add(1,bean);
        mAdapter.notifyItemChanged(1);
    }


    @Override
    public void onReply(String nickName, String rootId, String parentId) {
        this.rootId=rootId;
        this.parentId=parentId;
        et_reply_comment.setHint(" 回复@"+nickName+":");
        KeyboardUtils.showSoftInput(this);
    }
    @Override
    public void onLikeClick(boolean isLiked, String commentaryId, int position, int likeNum) {
        if(MyUtils.isLogin(mContext)){
            // The clicked row's count is kept here so the success callback can step it; isLiked
            // then chooses between cancelling and sending a like.
            this.likeNum=likeNum;
            if(isLiked) {//已经点赞了，取消点赞
                mPresenter.cancelPraise(commentaryId);
            }else{
                mPresenter.sendPraise(topicId,commentaryId);
            }
        }else{
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.act_bottom_in,0);
        }
    }
}
