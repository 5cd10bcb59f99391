/*
 * Shows a paged, vertically scrolling list of the topics the user follows, fetched from the server
 * twenty at a time. initNetData requests the current page and appends its items to mList, which
 * the anonymous adapter reads directly. A scroll listener advances page and requests again as the
 * reader nears the end. isLoadding and isOver gate those follow-up requests, and a page shorter
 * than pageSize marks the list as finished. Tapping a row opens that topic's detail screen, while
 * the back icon and the follow prompt both just close this screen.
 */
package com.jalvitix.catshitstar.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.FollowTopicBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@SuppressLint("SetTextI18n")
public class FollowingActivity extends BaseActivity {
    /**
     * Captured when the activity is constructed and used for inflation, requests and starting the
     * detail screen.
     */
    private Context mContext = this;
    private ImageView iv_back;
    private TextView tv_go_and_follow;
    private RecyclerView rv_daily_topic;
    private RecyclerView.Adapter<MyViewHolder> mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shared by the adapter and the network callback and only ever appended to, so pages pile up
     * in request order and notifyDataSetChanged must follow every change.
     */
    private List<FollowTopicBean.TopicAttentionListBean> mList = new ArrayList<>();
    /**
     * One-based page index, incremented before each scroll-triggered request so initNetData asks
     * for the next page.
     */
    private int page=1;
    private int pageSize=20;
    private int lvip;//滑动定位
    private int itemCount;//获得recyclerview的全部长度

    /**
     * True from the start of a request until its success callback has applied the data, so
     * scrolling in between cannot start a second request.
     */
    private boolean isLoadding;
    /**
     * Set when the last response held fewer than pageSize items, which stops further
     * scroll-triggered requests.
     */
    private boolean isOver;
    private LinearLayout ll_empty_container;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_following);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_go_and_follow = findViewById(R.id.tv_go_and_follow);
        rv_daily_topic = findViewById(R.id.rv_daily_topic);
        ll_empty_container = findViewById(R.id.ll_empty_container);
        mAdapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_follow, parent, false);
                return new MyViewHolder(view);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                // Position indexes mList directly, which is why getItemCount returns mList.size().
                holder.setData(mList.get(position));
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        mLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL,false);
        rv_daily_topic.setAdapter(mAdapter);
        rv_daily_topic.setLayoutManager(mLayoutManager);
        rv_daily_topic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lvip = mLayoutManager.findLastVisibleItemPosition();//获取最后一个项目位置
                itemCount = mLayoutManager.getItemCount();//获得recyclerview的全部长度
                // Fires only when exactly six items lie past the last visible one: with itemCount
                // 20 and last visible index 14, 20 - 14 = 6 and page 2 is requested, unless a
                // request is still running or the list is finished.
                if(itemCount-lvip==6&&!isLoadding&&!isOver){
                    page++;
                    initNetData();
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_go_and_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initNetData() {
        // Set before the request goes out, so scroll events during the request are ignored.
        isLoadding=true;
        HttpUtils.getObserveHeadHttpService(mContext)
                .getFollowTopicListData(page,pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<FollowTopicBean>() {
                    @Override
                    public void call(FollowTopicBean bean) {
                        // With pageSize 20, a reply of 13 items sets isOver and ends paging, while
                        // a full 20 leaves it false so one more page may be asked for, even if
                        // that page comes back empty.
                        if (bean.getTopicAttentionList().size()<pageSize){
                            isOver=true;
                        }else {
                            isOver=false;
                        }
                        // The empty view appears only when the first page is empty; an empty later
                        // page hides it and appends nothing, so the rows already shown stay.
                        if (bean.getTopicAttentionList().size()==0&&page==1){
                            ll_empty_container.setVisibility(View.VISIBLE);
                        }else {
                            ll_empty_container.setVisibility(View.GONE);
                            mList.addAll(bean.getTopicAttentionList());
                            mAdapter.notifyDataSetChanged();
                        }
                        // Cleared only after the items are appended, so the next threshold
                        // crossing can load another page.
                        isLoadding=false;
                    }
                });
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title_topic;
        TextView tv_time_topic;
        TextView tv_msg_num;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title_topic = itemView.findViewById(R.id.tv_title_topic);
            tv_time_topic = itemView.findViewById(R.id.tv_time_topic);
            tv_msg_num = itemView.findViewById(R.id.tv_msg_num);
        }

        public void setData(final FollowTopicBean.TopicAttentionListBean dataBean) {
            if (dataBean != null) {
                // The age passed to TimeUtil.timeFromNow is now minus the publish time, which
                // assumes the publish time is in epoch milliseconds; a topic published 60000 ms
                // ago passes 60000.
                long now=System.currentTimeMillis();
                tv_title_topic.setText(dataBean.getTopicTitle());
                tv_time_topic.setText(TimeUtil.timeFromNow(now-dataBean.getTopicPublishTime()));
                // The unread label is filled only for a nonzero count and explicitly emptied
                // otherwise, because holders are recycled and could still show a previous row's
                // count.
                if (dataBean.getUnreadCommentCount()!=0){
                    tv_msg_num.setText(dataBean.getUnreadCommentCount()+" 条新消息");
                }else {
                    tv_msg_num.setText("");
                }
                // The listener is set again on every bind so it captures this row's bean, and a
                // recycled holder opens the right topic.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the label is cleared; the bean in mList keeps its count, so a later
                        // rebind of this row shows it again.
                        tv_msg_num.setText("");
                        Intent intent = new Intent(mContext, TopicDetailActivity.class);
                        intent.putExtra("topic_id",dataBean.getTopicId());
                        // The detail screen receives the topic id plus a fixed type extra of 1.
                        intent.putExtra("type",1);
                        mContext.startActivity(intent);
                    }
                });

            }
        }
    }
}
