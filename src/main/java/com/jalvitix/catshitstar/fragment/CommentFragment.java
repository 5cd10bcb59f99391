/*
 * Lists the user's comment replies page by page and lets the user reply to one or open its thread.
 * initView wires the adapter to mList and adds a scroll listener that raises page and calls
 * initData when the end of the list comes near. initData fetches one page and appends it, using
 * isLoadding to block overlapping requests and isOver to stop after a short page. Tapping an item
 * calls onItemClick, whose bottom dialog leads either to showReplyDialog, which posts a reply, or
 * to getCommentData, which fetches the root comment and starts CommentActivity with it.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.MyCommentAdapter;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.CommentDataDto;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.MyCommentaryBean;
import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;
import com.jalvitix.catshitstar.call.MyItemClickCallBack;
import com.jalvitix.catshitstar.ui.activity.CommentActivity;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class CommentFragment extends BaseFragment implements MyItemClickCallBack {
    /**
     * Set to the host activity in onViewCreated and null before then, so no request or dialog may
     * start earlier.
     */
    private Context mContext;

    private RecyclerView rv_my_comment;
    private LinearLayout ll_empty_container;
    private MyCommentAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Refreshed by the scroll listener on each scroll and read only there.
     */
    private int itemCount;
    /**
     * Becomes true once a page returns fewer than pageSize items, which stops the scroll listener
     * from loading more.
     */
    private boolean isOver;
    /**
     * Shared with mAdapter. Pages are appended here and the adapter is notified, so the list only
     * grows while the fragment lives.
     */
    private List<MyCommentaryBean> mList = new ArrayList<>();
    //控制在下一页数据之前不能再加载
    private boolean isLoadding;
    /**
     * 1-based page index sent to the server. It is raised before a scroll-triggered load and
     * lowered in doOnCompleted if that load is still marked as running.
     */
    private int page = 1;
    /**
     * Number of items asked for per page, and also the threshold for isOver.
     */
    private int pageSize = 20;
    /**
     * Last visible adapter position, refreshed on every scroll.
     */
    private int lvip;
    /**
     * Kept as fields so the click listeners can dismiss the dialog they belong to.
     */
    private AlertDialog replyDialog;
    private AlertDialog commentDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        View mFragmentView = inflater.inflate(R.layout.fragment_comment, container, false);


        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext must be set before initView and initData, since both pass it on to the adapter
        // and the HTTP service.
        mContext = getActivity();
        initView(view);
        // Loads page 1 as soon as the view exists. This first call does not set isLoadding, so its
        // completion never lowers page.
        initData();
    }

    private void initView(View view) {
        rv_my_comment = (RecyclerView) view.findViewById(R.id.rv_my_comment);
        ll_empty_container = (LinearLayout) view.findViewById(R.id.ll_empty_container);

        // The adapter holds this same list instance, so addAll followed by notifyDataSetChanged is
        // enough to show new pages. This fragment receives the item clicks.
        mAdapter = new MyCommentAdapter(mList, mContext, this);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_my_comment.setAdapter(mAdapter);
        rv_my_comment.setLayoutManager(mLayoutManager);
        rv_my_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lvip = mLayoutManager.findLastVisibleItemPosition();
                itemCount = mLayoutManager.getItemCount();
                // Loads the next page once 6 or fewer items remain below the last visible one,
                // e.g. 40 items with last visible 34 or later.
                if ((itemCount - lvip) <= 6 && !isLoadding && !isOver) {
                    page++;
                    // Set before the request so that further scroll events during the load do not
                    // raise page again.
                    isLoadding = true;
                    initData();
                }
            }
        });
    }

    private void initData() {
        // Sends the current page value, so the increment in the scroll listener has to run before
        // this call.
        HttpUtils.getObserveHeadHttpService(mContext).getMyReplyListData(page, pageSize)
                .compose(RxTransformerHelper.<List<MyCommentaryBean>>verifyBasicBusiness(mContext))
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // A load that failed ends with no page, so the page rolls back and the
                        // same page is asked for again.
                        if (isLoadding) {
                            page--;
                            isLoadding = false;
                        }
                    }
                })
                .subscribe(new Action1<List<MyCommentaryBean>>() {
                    @Override
                    public void call(List<MyCommentaryBean> datas) {
                        // The empty view is shown only when the first page is empty; a later empty
                        // page just ends paging.
                        if (page == 1 && datas.size() == 0) {
                            ll_empty_container.setVisibility(View.VISIBLE);
                        }
                        // With pageSize 20, a page of 20 items keeps paging on, and a page of 19
                        // or fewer sets isOver.
                        if (datas.size() < pageSize) {
                            isOver = true;
                        } else {
                            isOver = false;
                        }
                        mList.addAll(datas);
                        // Redraws the whole list, because the adapter is not told where the new
                        // items were inserted.
                        mAdapter.notifyDataSetChanged();
                        // Cleared here on success, and on completion above on failure.
                        isLoadding = false;
                    }
                });
    }

    @Override
    public void onItemClick(final HashMap<String, String> map) {
        // 弹框：回复评论/获取评论
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.dialog);
        View dialog_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_comment_layout, null, false);

        dialog.setView(dialog_view);
        commentDialog = dialog.create();
        commentDialog.show();
        // The window's gravity, animation and full screen width are set after show() on the
        // dialog's own window.
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.ShareDialog);//添加动画
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

        WindowManager.LayoutParams p = commentDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕
        commentDialog.getWindow().setAttributes(p);     //设置生效

        TextView tv_reply = (TextView) dialog_view.findViewById(R.id.tv_reply);
        TextView tv_get_comment = (TextView) dialog_view.findViewById(R.id.tv_get_comment);
        TextView tv_cancel = (TextView) dialog_view.findViewById(R.id.tv_cancel);
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice closes this menu first, so only one dialog is on screen at a time.
                commentDialog.dismiss();
                showReplyDialog(map);
            }
        });
        tv_get_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
                getCommentData(map);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });
    }

    private void getCommentData(HashMap<String, String> map) {
        // rootId is the thread's top comment. Its detail is fetched and copied into a
        // CommentaryBean for CommentActivity.
        String commectId = map.get("rootId");
        HttpUtils.getObserveHeadHttpService(mContext).getCommentaryDetailById(commectId)
                .compose(RxTransformerHelper.<CommentDataDto>verifyBasicBusiness(mContext))
                .subscribe(new Action1<CommentDataDto>() {
                    @Override
                    public void call(CommentDataDto dto) {
                        dto.getTopicTitle();
                        dto.getTopicId();
                        dto.getTopicCommentatorCount();

                        CommentaryBean bean = new CommentaryBean();
                        bean.setId(dto.getId());
                        bean.setTopicId(dto.getTopicId());
                        // This second setId replaces the dto id with the root commentary id, so
                        // the bean that is passed on carries the root id.
                        bean.setId(dto.getRootCommentaryId());
                        bean.setContent(dto.getContent());
                        bean.setCreateTime(dto.getCreateTime());
                        bean.setPicPathList(dto.getPicPathList());
                        bean.setPicPathList(dto.getPicPathList());
                        bean.setPicPathList(dto.getPicPathList());
                        bean.setLike(dto.isLike());
                        bean.setPraiseCount(dto.getPraiseCount());

                        CommentaryBean.CommentatorInfoBean commentatorInfoBean = new CommentaryBean.CommentatorInfoBean();
                        commentatorInfoBean.setUserId(dto.getCommentatorInfo().getUserId());
                        commentatorInfoBean.setUsername(dto.getCommentatorInfo().getUsername());
                        commentatorInfoBean.setAvatarPicPath(dto.getCommentatorInfo().getAvatarPicPath());

                        bean.setCommentatorInfo(commentatorInfoBean);

                        // CommentActivity is started with the root comment id, the need_jump flag
                        // set to true and the built bean as extras.
                        Intent intent = new Intent(mContext, CommentActivity.class);
                        intent.putExtra("Key_Comment_Id", dto.getRootCommentaryId());
                        intent.putExtra("need_jump", true);
                        intent.putExtra("key_bean", bean);
                        mContext.startActivity(intent);
                    }
                });
    }

    private void showReplyDialog(final HashMap<String, String> map) {
        // All four values come from the clicked item's map. name only fills the hint, while the
        // three ids go into the request.
        final String name = map.get("commentUser");
        final String topicId = map.get("topicId");
        final String rootId = map.get("rootId");
        final String parentId = map.get("parentId");

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.dialog);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_reply_comment, null, false);
        dialog.setView(dialogView);
        replyDialog = dialog.create();
        replyDialog.show();
        Window window = replyDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.ShareDialog);//添加动画
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕
        window.setAttributes(p);     //设置生效
        // 设置 SOFT_INPUT_STATE_ALWAYS_VISIBLE 模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // SOFT_INPUT_STATE_ALWAYS_VISIBLE, set above, opens the keyboard as the dialog takes focus
        // so the user can type right away.
        final EditText et_reply_comment = (EditText) dialogView.findViewById(R.id.et_reply_comment);
        TextView tv_replay_comment = (TextView) dialogView.findViewById(R.id.tv_replay_comment);

        et_reply_comment.setText("");
        // The hint names the user being answered; for example, name X gives "  回复@X:".
        et_reply_comment.setHint("  回复@" + name + ":");
        tv_replay_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the Editable into a String. Only an empty text is refused, so
                // a reply made only of spaces is still sent.
                String content = et_reply_comment.getEditableText() + "";
                if (!TextUtils.isEmpty(content)) {
                    ReplyCommentBean replyCommentBean = new ReplyCommentBean();
                    replyCommentBean.setContent(content);
                    replyCommentBean.setParentCommentaryId(parentId);
                    replyCommentBean.setRootCommentaryId(rootId);
                    replyCommentBean.setTopicId(topicId);

                    // The dialog is dismissed only in the success callback. The returned
                    // sub-comment is not added to mList.
                    HttpUtils.getObserveHeadHttpService(mContext).replyCommentary(replyCommentBean)
                            .compose(RxTransformerHelper.<CommentaryBean.SubCommentaryListBean>verifyBasicBusiness(mContext))
                            .subscribe(new Action1<CommentaryBean.SubCommentaryListBean>() {
                                @Override
                                public void call(CommentaryBean.SubCommentaryListBean bean) {
                                    ToastUtils.showShort(mContext, "已回复");
                                    replyDialog.dismiss();
                                }
                            });
                } else {
                    ToastUtils.showShort(mContext, "回复内容不能为空哦");
                }
            }
        });
    }
}
