/*
 * Lists message replies page by page and opens the related article after checking that the message
 * still exists. onViewCreated sets up the list and a scroll listener, then loads page 1. The
 * listener and initData's callbacks share page, isLoadding and isOver, which together allow only
 * one further page request at a time and stop paging after a short page. Each page is appended to
 * mList, so rows accumulate for the life of the view.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.MessageDetailActivity;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.MyMsgBean;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment {
    private RecyclerView rv_my_msg;
    private LinearLayout ll_empty_container;

    private RecyclerView.Adapter<MyViewHolder> mAdapter;
    private LinearLayoutManager mLayoutManager;

    private Context mContext;
    private List<MyMsgBean> mList = new ArrayList<>();

    /**
     * One-based number of the page last requested. The scroll listener raises it before a load,
     * and the completion handler lowers it again if that load delivered nothing.
     */
    private int page = 1;
    /**
     * Page size sent to the server. It is also the measure for the end of the list: any page
     * shorter than this sets isOver.
     */
    private int pageSize = 20;
    /**
     * isOver stops further paging, and isLoadding blocks a second request while one is in flight.
     */
    private boolean isOver = false;
    private boolean isLoadding = false;
    /**
     * Last visible position and total count, refreshed on every scroll event.
     */
    private int lvip;
    private int itemCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = getActivity();

        rv_my_msg = view.findViewById(R.id.rv_my_msg);
        ll_empty_container = view.findViewById(R.id.ll_empty_container);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        mAdapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                MyViewHolder holder ;

                holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_comment_layout,parent,false));

                return holder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                holder.setData(mList.get(position));
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };



        rv_my_msg.setAdapter(mAdapter);
        rv_my_msg.setLayoutManager(mLayoutManager);


        rv_my_msg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lvip = mLayoutManager.findLastVisibleItemPosition();
                itemCount = mLayoutManager.getItemCount();
                // Paging fires once 6 or fewer rows remain past the last visible one, so a fast
                // fling that skips that distance still triggers a load.
                if (itemCount - lvip <= 6){
                    // Example: with 40 rows loaded and the last visible row at 34, 40 - 34 = 6
                    // meets the threshold, so page goes from 2 to 3 and a request starts. Later
                    // scroll events are skipped until isLoadding is cleared.
                    if (!isLoadding && !isOver){
                        page++;
                        isLoadding = true;
                        initData();

                    }
                }
            }
        });

        // The first load asks for page 1 without setting isLoadding, so if it delivers nothing,
        // completion leaves page at 1.
        initData();
    }

    private void initData() {
        // doOnCompleted runs after the value callback below. A page that did arrive has therefore
        // already cleared isLoadding, and no rollback happens.
        HttpUtils.getObserveHeadHttpService(mContext).getMyMsgListData(page,pageSize).compose(RxTransformerHelper.<List<MyMsgBean>>verifyBasicBusiness(mContext)).doOnCompleted(new Action0() {
            @Override
            public void call() {
                // A load that failed ends with no page, so the page rolls back and the same page
                // is asked for again.
                if (isLoadding) {
                    page--;
                    isLoadding = false;
                }
            }
        }).subscribe(new Action1<List<MyMsgBean>>() {
            @Override
            public void call(List<MyMsgBean> myMsgBeans) {
                // An empty first page makes the empty-state container visible.
                if (page == 1){
                    if (myMsgBeans.size() == 0){
                        ll_empty_container.setVisibility(View.VISIBLE);
                    }
                }

                // Example: 20 items keeps paging open and 7 items ends it. When the last page
                // holds exactly 20, one more request returns 0 items and that sets isOver.
                if (myMsgBeans.size() < pageSize ){
                    isOver = true;
                } else {
                    isOver = false;
                }

                // Pages are appended and never replace earlier rows, and the whole adapter is
                // notified rather than just the inserted range.
                mList.addAll(myMsgBeans);

                mAdapter.notifyDataSetChanged();
                // isLoadding is reset here when a page arrives, and on completion above when none
                // does.
                isLoadding = false;
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ShapedImageView siv_user_avatar;
        private TextView tv_user_name;
        private TextView tv_create_time;
        private TextView tv_comment_content;
        private TextView tv_my_comment;

        public MyViewHolder(View itemView) {
            super(itemView);

            siv_user_avatar = itemView.findViewById(R.id.siv_user_avatar);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            tv_my_comment = itemView.findViewById(R.id.tv_my_comment);
        }

        public void setData(MyMsgBean myMsgBean) {

            GlideUtils.loadAvatarWithHolder(mContext,myMsgBean.getRoleAvatarPicPath(),siv_user_avatar);

            // The age label comes from the gap between now and the reply time, so getReplyTime
            // must be in epoch milliseconds. A reply sent one minute ago passes 60000 to
            // TimeUtil.timeFromNow.
            long nowTime = System.currentTimeMillis();
            long createTime = myMsgBean.getReplyTime();

            String roleNickname = myMsgBean.getRoleNickname();

            String content = myMsgBean.getContent();
            String replyContent = myMsgBean.getReplyContent();

            // Both ids are final for the click listener: messageBoardId is the one checked for
            // validity, and articleId is the one opened in the detail screen.
            final String articleId = myMsgBean.getArticleId();
            final String messageBoardId = myMsgBean.getMessageBoardId();

            tv_user_name.setText(roleNickname);
            tv_create_time.setText(TimeUtil.timeFromNow(nowTime - createTime));

            // The user's own message is shown after a fixed "my message" label, and the reply text
            // goes in the main content view.
            tv_my_comment.setText("我的留言: " + content);
            tv_comment_content.setText(replyContent);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Validity is checked on each tap before opening the detail screen. A deleted
                    // message shows a toast instead of navigating; once the user has left the
                    // screen, the reply opens nothing.
                    HttpUtils.getObserveHeadHttpService(mContext).checkMessageValid(messageBoardId).compose(RxTransformerHelper.<Boolean>verifyBasicBusiness(mContext)).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (!isAdded()) {
                                return;
                            }
                            if (aBoolean) {
                                Intent intent3 = new Intent(mContext, MessageDetailActivity.class);
                                // The detail screen receives articleId under the "id" extra.
                                intent3.putExtra("id", articleId);
                                startActivity(intent3);
                            } else {
                                ToastUtils.showShort(mContext, "该留言已被删除");
                            }
                        }
                    });
                }
            });
        }
    }

}
