/*
 * Shows a home feed of topic rows followed by paged comments in one RecyclerView under a
 * pull-to-refresh layout, and acts as the view for HomeTopicPresenterImpl. A refresh starts a
 * fixed callback chain. It loads the optional banner, then five newest topics, then five hottest
 * topics plus a text divider and an order switch row, then the first page of comments. Each
 * presenter callback appends rows to the shared mList and requests the next step. Scrolling near
 * the end requests more comment pages, and tapping hot or newest drops the comments and reloads
 * them in that order. Praise, un-praise and reply results, whether from the presenter or from the
 * comment screen through onActivityResult, update the row stored in clickPos.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.DailyTopicActivity;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.adapter.DisTopicAdapter;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.HomeHotTopicBean;
import com.jalvitix.catshitstar.bean.HomeHotTopicScrollBean;
import com.jalvitix.catshitstar.bean.HomeNewTopicBean;
import com.jalvitix.catshitstar.bean.HomeNewTopicScrollBean;
import com.jalvitix.catshitstar.bean.SwitchBean;
import com.jalvitix.catshitstar.bean.TopicBannerBean;
import com.jalvitix.catshitstar.customview.CustomHeader;
import com.jalvitix.catshitstar.presenter.HomeTopicPresenterImpl;
import com.jalvitix.catshitstar.ui.activity.CommentActivity;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.IHomeTopicView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页话题fragment
 */
public class HomeTopicFragment extends BaseFragment implements IHomeTopicView {

    /**
     * Set in onAttach and used for the presenter, the refresh header, Glide loads, toasts and
     * intents.
     */
    private Context mContext;
    private SmartRefreshLayout srl_home_topic;
    private RecyclerView rv_home_topic_comment;
    /**
     * Rows of mixed classes; the adapter picks a view type from each element's class, and the
     * String "DIVIDER" stands for the divider row. After a full load the order is: optional
     * banner, newest-topic strip, hottest-topic strip, divider, switch row, then comments.
     */
    private List<Object> mList = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * View type ids for the adapter. The values are reused elsewhere: switchPos holds TYPE_COMMENT
     * or TYPE_SWITCH as an index, and switchTopic takes TYPE_BANNER (0) for hot order and
     * TYPE_TOPIC_NEW (1) for newest.
     */
    public static final int TYPE_BANNER = 0;//轮播图
    public static final int TYPE_TOPIC_NEW = 1;//最新话题
    public static final int TYPE_DIVIDER = 2;//分割线
    public static final int TYPE_SWITCH = 3;//切换话题排列方式
    public static final int TYPE_COMMENT = 4;//动态评论
    public static final int TYPE_TOPIC_HOT = 5;//最热话题
    /**
     * Sticky copy of the switch row, shown by the scroll listener once the inline switch row
     * reaches the top.
     */
    private LinearLayout ll_switch; //最上面切换话题排列方式
    /**
     * Index of the switch row in mList: 4 with a banner row above it, 3 without one. Comment rows
     * start at switchPos + 1.
     */
    private int switchPos = TYPE_COMMENT;
    private HomeTopicPresenterImpl mPresenter;
    /**
     * 1-based comment page; reset to 1 by refresh, loadData and switchTopic, and raised by the
     * scroll listener.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Starts true so the scroll listener asks for no page before the first refresh clears it. It
     * is set true while a page request is out and false when loadCommentData receives the page.
     */
    private boolean isLoading = true;   //上拉加载
    /**
     * rollToTop acts only when this and isVisible are both true.
     */
    private boolean isShow = true;      //当前fragment是否可见
    private boolean isVisible = true;   //当前fragment是否可见
    /**
     * Sort key sent with every comment request; loadHotTopic also derives the switch row's
     * highlighted index from it.
     */
    private String orderBy = "praiseCount3Day"; //按热度排 = praiseCount3Day(默认)  最新时间 = createTime
    /**
     * Set when a page comes back shorter than pageSize, which stops further paging until a reset.
     */
    private boolean isOver = false; //last page
    private RelativeLayout rl_net_error;
    private Button btn_reload;
    private TextView tv_new_comment;
    private TextView tv_hot_comment;
    /**
     * Praise icon of the last tapped comment row; sendPraiseSuccess animates it and
     * cancelPraiseSuccess resets its image.
     */
    private ImageView iv_gif;
    private Handler mHandler = new Handler();
    private AnimationDrawable animationDrawable;//点赞动画
    /**
     * Refreshed on every scroll event and read only inside the scroll listener.
     */
    private int fvip = 0;           //第一个可见的view的postion
    private int lvip = 0;           //最后一个可见的view的postion
    private int itemCount = 0;      //RecyclerView的item总数
    /**
     * Four-second guard started on each connected refresh and cancelled by loadCommentData. If it
     * runs out first, it ends the refresh and asks the user to check the network.
     */
    private AdvancedCountdownTimer loadTimer;
    /**
     * mList index of the comment row last tapped for praise or for opening; the praise, cancel and
     * reply handlers all update that row.
     */
    private int clickPos;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_topic, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built before any listener is attached, since the refresh listener and the scroll
        // listener both call it.
        mPresenter = new HomeTopicPresenterImpl(mContext, this);
        srl_home_topic = view.findViewById(R.id.srl_home_topic);
        rv_home_topic_comment = view.findViewById(R.id.rv_home_topic_comment);
        rl_net_error = view.findViewById(R.id.layout_net_error);
        btn_reload = view.findViewById(R.id.btn_retry);
        ll_switch = view.findViewById(R.id.ll_switch);
        tv_new_comment = view.findViewById(R.id.tv_new_comment);
        tv_hot_comment = view.findViewById(R.id.tv_hot_comment);

        srl_home_topic.setRefreshHeader(new CustomHeader(mContext));   //自定义刷新头
        srl_home_topic.setEnableLoadmore(false);    //不能加载更多
        srl_home_topic.setEnableAutoLoadmore(false);//关闭自动加载更多
        srl_home_topic.setHeaderHeight(80);         //刷新头的高度
        srl_home_topic.setEnableOverScrollBounce(false);    //关闭越界回弹
        srl_home_topic.setDragRate(0.6f);           //设置拖动比率
        srl_home_topic.setDisableContentWhenRefresh(true);//刷新时禁止滑动

        tv_new_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the switch row first, and switchTopic runs 200 ms later from the
                // handler, so the order change happens with the list positioned at the comments'
                // start.
                rv_home_topic_comment.scrollToPosition(switchPos);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchTopic(TYPE_TOPIC_NEW);
                    }
                }, 200);
            }
        });
        tv_hot_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_home_topic_comment.scrollToPosition(switchPos);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // TYPE_BANNER is 0 here, which switchTopic reads as hot order.
                        switchTopic(HomeTopicFragment.TYPE_BANNER);
                    }
                }, 200);
            }
        });
        srl_home_topic.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (MyUtils.isNetworkConnected(mContext)) {
                    // Drops an older countdown so only one timeout is live per refresh.
                    if (loadTimer != null) {
                        loadTimer.cancel();
                        loadTimer = null;
                    }
                    //超时未加载完成则提示检查网络
                    loadTimer = new AdvancedCountdownTimer(4 * 1000, 1000) {
                        public void onTick(long millisUntilFinished, int percent) {
                        }

                        public void onFinish() {
                            srl_home_topic.finishRefresh();
                            ToastUtils.showShort(mContext, "请检查网络状态");
                        }
                    }.start();
                    // Resets paging and returns to hot order, and the header colours set next
                    // match that order.
                    page = 1;
                    isLoading = false;
                    isOver = false;
                    orderBy = "praiseCount3Day";
                    tv_new_comment.setTextColor(getResources().getColor(R.color.black_666666));
                    tv_hot_comment.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                    //去请求数据
                    mPresenter.getTopicBanner();
                } else {
                    // Without a network the refresh ends at once and the full-page error layout is
                    // shown.
                    srl_home_topic.finishRefresh();
                    isNetError(true);
                    ToastUtils.showShort(mContext, "请检查网络连接");
                }
            }
        });
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload works only when connected; otherwise the error layout stays and a toast
                // is shown.
                if (!MyUtils.isNetworkConnected(mContext)) {
                    ToastUtils.showShort(mContext, "请检查网络连接");
                    return;
                }
                isNetError(false);
                // autoRefresh fires the refresh listener above, which does the actual loading.
                srl_home_topic.autoRefresh();  //自动刷新
            }
        });
        // Adapter over mList; it reads the field on each call, so the list that switchTopic
        // assigns becomes what it shows.
        mAdapter = new RecyclerView.Adapter() {

            @Override
            public int getItemViewType(int position) {
                Object bean = mList.get(position);
                if (bean instanceof CommentaryBean) {
                    return TYPE_COMMENT;
                } else if (bean instanceof TopicBannerBean) {
                    return TYPE_BANNER;//banner是一个类
                } else if (bean instanceof HomeNewTopicScrollBean) {
                    return TYPE_TOPIC_NEW;//最新话题列表
                } else if (bean instanceof HomeHotTopicScrollBean) {
                    return TYPE_TOPIC_HOT;//热门话题列表
                } else if (bean instanceof String) {
                    return TYPE_DIVIDER;//分割线是一个字符串
                } else if (bean instanceof SwitchBean) {
                    return TYPE_SWITCH;//切换话题排列方式
                }
                return super.getItemViewType(position);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                View view = null;
                // Both topic strips share one layout but get different holders, so binding knows
                // which bean class to cast to. An unmatched type returns null.
                switch (viewType) {
                    case TYPE_BANNER:
                        view = getLayoutInflater().inflate(R.layout.item_msg_banner, viewGroup, false);
                        return new MyViewHolder2(view);//轮播图
                    case TYPE_TOPIC_NEW:
                        view = getLayoutInflater().inflate(R.layout.item_horizontal_topic_layout, viewGroup, false);
                        return new MyViewHolder5(view);//最新话题
                    case TYPE_DIVIDER:
                        view = getLayoutInflater().inflate(R.layout.item_text_divider, viewGroup, false);
                        return new MyViewHolder3(view);//文字分割线
                    case TYPE_SWITCH:
                        view = getLayoutInflater().inflate(R.layout.item_switch_topic, viewGroup, false);
                        return new MyViewHolder4(view);//切换话题排列方式
                    case TYPE_COMMENT:
                        view = getLayoutInflater().inflate(R.layout.item_home_comment, viewGroup, false);
                        return new MyViewHolder1(view);//动态评论
                    case TYPE_TOPIC_HOT:
                        view = getLayoutInflater().inflate(R.layout.item_horizontal_topic_layout, viewGroup, false);
                        return new MyViewHolder6(view);//热门话题
                }
                return null;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
                // Divider rows get no binding. The comment holder takes the position rather than
                // the bean, so its click handlers can store it in clickPos.
                if (viewHolder instanceof MyViewHolder1) {
                    ((MyViewHolder1) viewHolder).setData(pos);//动态评论
                } else if (viewHolder instanceof MyViewHolder5) {
                    ((MyViewHolder5) viewHolder).setData((HomeNewTopicScrollBean) mList.get(pos));//最新话题
                } else if (viewHolder instanceof MyViewHolder6) {
                    ((MyViewHolder6) viewHolder).setData((HomeHotTopicScrollBean) mList.get(pos));//热门话题
                } else if (viewHolder instanceof MyViewHolder2) {
                    ((MyViewHolder2) viewHolder).setData((TopicBannerBean) mList.get(pos));//轮播图
                } else if (viewHolder instanceof MyViewHolder4) {
                    ((MyViewHolder4) viewHolder).setData((SwitchBean) mList.get(pos));//切换话题排列方式
                }
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };


        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        // Handles both paging and the sticky switch header.
        rv_home_topic_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                fvip = mLayoutManager.findFirstVisibleItemPosition();   //找到第一个可见的item
                lvip = mLayoutManager.findLastVisibleItemPosition();    //找到最后一个可见的item
                itemCount = mLayoutManager.getItemCount();              //获取item的总条目
                // Example: 25 items with the last visible at 20 leaves 5, so page++ and the next
                // page is requested, unless a request is already out or the last page was reached.
                if ((itemCount - lvip) < 6) {                           //如果还剩6个 就加载下一页的数据
                    if (!isLoading && !isOver) {                        //如果已经滑到最下面 不再加载
                        isLoading = true;
                        page++;
                        mPresenter.getTopicComment(orderBy, page, pageSize);
                    }
                }
                // True once the switch row or a later row is first on screen; with switchPos 4,
                // fvip 4 shows ll_switch and fvip 3 hides it.
                if (fvip > switchPos - 1) {
                    ll_switch.setVisibility(View.VISIBLE);
                } else {
                    ll_switch.setVisibility(View.GONE);
                }
            }
        });
        // This must be the same manager the scroll listener queries for positions.
        rv_home_topic_comment.setLayoutManager(mLayoutManager);
        rv_home_topic_comment.setAdapter(mAdapter);
        srl_home_topic.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShow = !hidden;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    /**
     * Lets the host set isShow directly, the same flag onHiddenChanged writes.
     */
    public void isVisibleToUser(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Request code used when a comment row opens CommentActivity.
     */
    public static final int REQUEST_CODE_CHANGE = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHANGE) {
            // Result codes from the comment screen: 100 praised, 102 un-praised, 103 replied, 104
            // both praised and replied. Each acts on clickPos, which was set when the row was
            // tapped.
            switch (resultCode) {
                case 100:
                    sendPraiseSuccess();
                    break;
                case 102:

                    cancelPraiseSuccess();
                    break;
                case 103:
                    replySuccess();
                    break;
                case 104:
                    sendPraiseSuccess();
                    replySuccess();
                    break;

            }
        }
    }

    private void replySuccess() {
        // Adds one to the tapped row's reply count, e.g. 7 becomes 8, then rebinds that row.
        CommentaryBean bean = (CommentaryBean) mList.get(clickPos);
        int subCommentaryCount = bean.getSubCommentaryCount();
        bean.setSubCommentaryCount(subCommentaryCount + 1);
        mAdapter.notifyItemChanged(clickPos);
    }


    /**
     * 回到顶部  自动刷新
     *
     * @param isRefresh
     */
    public void rollToTop(boolean isRefresh) {
        // Does nothing unless the fragment is both shown and visible to the user. The refresh is
        // delayed 200 ms after the jump to the top.
        if (isVisible && isShow) {//判断fragment当前是否为可见状态
            if (isRefresh) {
                rv_home_topic_comment.scrollToPosition(0);
                srl_home_topic.autoRefresh(200);
            }
        }

    }

    @Override
    public void loadTopicBanner(TopicBannerBean bean) {
        // Clears every row so the chain rebuilds the list from scratch; the comments reappear only
        // when loadCommentData runs.
        mList.clear();
        //添加轮播图
        if (bean != null) {
            // With a banner the rows will be banner, newest, hottest, divider, switch, so the
            // switch row sits at 4; without a banner it sits at 3.
            switchPos = TYPE_COMMENT;
            mList.add(bean);
        } else {
            switchPos = TYPE_SWITCH;
        }
        //去请求最新话题数据
        mPresenter.getNewTopic(1, 5);
    }

    @Override
    public void loadNewTopic(List<HomeNewTopicBean> list) {
        // Wraps the whole topic list into one row, which renders as a horizontal strip.
        HomeNewTopicScrollBean homeNewTopicBean = new HomeNewTopicScrollBean();
        homeNewTopicBean.setTitle("最新话题");
        homeNewTopicBean.setBeanList(list);
        mList.add(homeNewTopicBean);
        //去请求最热话题数据
        mPresenter.getHotTopic(1, 5);
    }

    @Override
    public void loadHotTopic(List<HomeHotTopicBean> list) {
        HomeHotTopicScrollBean homeNewTopicBean = new HomeHotTopicScrollBean();
        homeNewTopicBean.setTitle("最热话题");
        homeNewTopicBean.setBeanList(list);
        mList.add(homeNewTopicBean);
        // The divider is a plain String, which getItemViewType maps to TYPE_DIVIDER by class.
        mList.add("DIVIDER");
        SwitchBean bean = new SwitchBean();
        // Index 0 highlights hot and 1 highlights newest, matching the order the comments are
        // about to be loaded in.
        if (orderBy.equals("praiseCount3Day")) {
            bean.setIndex(0);
        } else {
            bean.setIndex(1);
        }
        mList.add(bean);
        //去请求评论数据
        mPresenter.getTopicComment(orderBy, page, pageSize);
    }

    @Override
    public void loadCommentData(List<CommentaryBean> list) {
        // A page arrived, so the timeout toast must not fire.
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }
        if (srl_home_topic.isRefreshing()) {
            srl_home_topic.finishRefresh();
        }

        // A short page marks the end: 13 items against a pageSize of 20 sets isOver, and so does
        // an empty list.
        if (list.size() < pageSize) {
            isOver = true;
        }
        // Page 1 redraws the whole list with one notify; later pages only announce the inserted
        // range.
        if (page == 1) {
            isNetError(false);
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            mList.addAll(list);

            // The start index counts the header rows and the earlier full pages. Page 3 with
            // switchPos 4 gives 2 * 20 + 4 + 1 = 45, after 5 header rows and 40 comments. Earlier
            // pages are full because a short page sets isOver and stops paging, and the literal 20
            // equals pageSize.
            mAdapter.notifyItemRangeInserted((page - 1) * 20 + switchPos + 1, list.size());
        }
        // Allows the scroll listener to request the next page.
        isLoading = false;
    }

    @Override
    public void sendPraiseSuccess() {
        int pos = clickPos;
        CommentaryBean bean = (CommentaryBean) mList.get(pos);
        bean.setLike(true);
        bean.setPraiseCount(bean.getPraiseCount() + 1);

        // Plays the praise animation once on the tapped row's icon.
        iv_gif.setImageResource(R.drawable.my_praise_anim);
        animationDrawable = (AnimationDrawable) iv_gif.getDrawable();
        animationDrawable.setOneShot(true);
        animationDrawable.start();

        // Sums the frame durations, e.g. 8 frames of 40 ms gives 320 ms. The row is rebound only
        // after that time, because rebinding replaces the same icon's image with the highlighted
        // one.
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(clickPos);
            }
        }, duration);
    }


    @Override
    public void cancelPraiseSuccess() {
        // Unlike praise, the row is rebound at once and the icon goes straight back to the normal
        // image.
        int pos = clickPos;
        CommentaryBean bean = (CommentaryBean) mList.get(pos);
        bean.setLike(false);
        bean.setPraiseCount(bean.getPraiseCount() - 1);
        mAdapter.notifyItemChanged(pos);
        iv_gif.setImageResource(R.drawable.ic_like_normal);
    }

    @Override
    public void onFailed() {
        Log.i("HomeTopicFragment", "onFailed: -----------------3333-------------------显示网路失败页面");
        isNetError(true);
    }

    /**
     * Toggles the full-page error layout; the name reads as a query but the method only sets
     * visibility.
     */
    private void isNetError(boolean isNetError) {
        if (isNetError) {
            rl_net_error.setVisibility(View.VISIBLE);
        } else {
            rl_net_error.setVisibility(View.GONE);
        }
    }

    private void switchTopic(int type) {
        // A fresh SwitchBean carries the chosen index, so the inline switch row draws the right
        // highlight when it is rebound.
        SwitchBean bean = new SwitchBean();
        bean.setIndex(type);
        // 0 selects hot order (praiseCount3Day), and any other value selects newest (createTime).
        if (type == 0) {
            tv_hot_comment.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
            tv_new_comment.setTextColor(getResources().getColor(R.color.black_666666));
            orderBy = "praiseCount3Day";
        } else {
            tv_hot_comment.setTextColor(getResources().getColor(R.color.black_666666));
            tv_new_comment.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
            orderBy = "createTime";
        }
        // Paging restarts from page 1 in the new order.
        isOver = false;
        page = 1;
        // Replaces the switch row, then keeps only the rows up to and including it, which drops
        // all comments; with switchPos 4, indexes 0 to 4 remain. subList returns a view backed by
        // the previous list, and the adapter reads that view from here on.
        mList.set(switchPos, bean);
        mList = mList.subList(0, switchPos + 1);
        // The reply lands in loadCommentData with page 1, which appends the comments after the
        // header rows and redraws the whole list.
        mPresenter.getTopicComment(orderBy, page, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("HomeTopicFragment", "onResume: -----------------------");
    }

    /**
     * This does nothing before onViewCreated has made the presenter. When it runs, it starts the
     * chain at the banner from page one.
     */
    public void loadData() {
        if (mPresenter != null) {
            // Unlike a pull refresh, this keeps orderBy and does not start the timeout or change
            // the header colours; loadHotTopic then builds the switch row from the kept order.
            page = 1;
            isOver = false;
            mPresenter.getTopicBanner();
        }
    }

    //动态评论
    private class MyViewHolder1 extends RecyclerView.ViewHolder {

        private ShapedImageView siv_item_avatar;    // 头像
        private ShapedImageView siv_item_pic;       // 配图
        private TextView tv_item_user_name;         // 用户名
        private TextView tv_item_content;           // 内容描述
        private TextView tv_item_title;             // 标题
        private TextView tv_has_praised;            // 被赞行
        private LinearLayout ll_praise_layout;      // 点赞
        private ImageView iv_praise_status;         // 点赞状态
        private TextView tv_praise_count;           // 点赞数
        private TextView tv_comment_count;          // 评论数
        private ImageView iv_is_featured;           // 精华标致
        private ImageView iv_color_bar;             // 标题下面颜色条

        public MyViewHolder1(View view) {
            super(view);
            siv_item_pic = view.findViewById(R.id.siv_item_pic);
            siv_item_avatar = view.findViewById(R.id.siv_item_avatar);
            tv_item_title = view.findViewById(R.id.tv_item_title);
            tv_item_content = view.findViewById(R.id.tv_item_content);
            iv_praise_status = view.findViewById(R.id.iv_praise_status);
            tv_comment_count = view.findViewById(R.id.tv_comment_count);
            tv_praise_count = view.findViewById(R.id.tv_praise_count);
            ll_praise_layout = view.findViewById(R.id.ll_praise_layout);
            tv_item_user_name = view.findViewById(R.id.tv_item_user_name);
            tv_has_praised = view.findViewById(R.id.tv_has_praised);
            iv_is_featured = view.findViewById(R.id.iv_is_featured);
            iv_color_bar = view.findViewById(R.id.iv_color_bar);
        }

        /**
         * Binds the comment at pos and captures pos for both click handlers below.
         */
        public void setData(int pos) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            CommentaryBean dataBean = (CommentaryBean) mList.get(pos);
            List<String> picPathList = dataBean.getPicPathList();
            final String commentaryId = dataBean.getId();
            final String topicId = dataBean.getTopicId();
            String topicTitle = dataBean.getTopicTitle();
            final boolean isLike = dataBean.isLike();
            int subCommentaryCount = dataBean.getSubCommentaryCount();
            final CommentaryBean.AdminUserInfoBean adminUserInfo = dataBean.getAdminUserInfo();
            boolean isBoolean = dataBean.isFeatured();
            // The "@name赞过" line appears only when the comment carries admin user info.
            if (adminUserInfo != null) {
                tv_has_praised.setVisibility(View.VISIBLE);
                tv_has_praised.setText("@" + adminUserInfo.getUsername() + "赞过");
            } else {
                tv_has_praised.setVisibility(View.GONE);
            }
            // The first picture is used as the row image; with no pictures the url stays empty.
            String url = "";
            if (picPathList != null && picPathList.size() > 0) {
                url = picPathList.get(0);
            }
            // Liked rows get the highlighted icon and red count, others the normal icon and grey
            // count.
            if (isLike) {
                iv_praise_status.setImageResource(R.drawable.ic_like_highlight);
                tv_praise_count.setTextColor(getResources().getColor(R.color.red_d0021b));
            } else {
                iv_praise_status.setImageResource(R.drawable.ic_like_normal);
                tv_praise_count.setTextColor(getResources().getColor(R.color.grey_979797));
            }
            tv_praise_count.setText(dataBean.getPraiseCount() + "");
            tv_comment_count.setText(subCommentaryCount + "");
            tv_item_title.setText(topicTitle);
            // The bar under the title is sized to the title text's measured width in pixels, so it
            // spans exactly the title.
            int titleLength = (int) tv_item_title.getPaint().measureText(tv_item_title.getText().toString());
            ViewGroup.LayoutParams params1 = iv_color_bar.getLayoutParams();
            params1.width = titleLength;
            iv_color_bar.setLayoutParams(params1);
            tv_item_content.setText(dataBean.getContent());

            if (isBoolean) {
                iv_is_featured.setVisibility(View.VISIBLE);
            } else {
                iv_is_featured.setVisibility(View.GONE);
            }
            // Avatar and name are set only when commentator info is present.
            if (dataBean.getCommentatorInfo() != null) {
                GlideUtils.loadAvatarWithHolder(mContext, dataBean.getCommentatorInfo().getAvatarPicPath(), siv_item_avatar);
                String username = dataBean.getCommentatorInfo().getUsername();
                tv_item_user_name.setText(username);
            }
            GlideUtils.loadImgWithHolder(mContext, url, siv_item_pic);
            ll_praise_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When logged in, the icon and pos are recorded so the presenter's praise
                    // callbacks update this row. isLike was captured at bind time and chooses
                    // between cancelling and sending.
                    if (MyUtils.isLogin(mContext)) {
                        iv_gif = iv_praise_status;
                        clickPos = pos;
                        if (isLike) {
                            mPresenter.cancelPraise(commentaryId);
                        } else {
                            mPresenter.sendPraise(topicId, commentaryId);
                        }
                    } else {
                        // When not logged in, the login screen opens, sliding in from the bottom.
                        startActivity(new Intent(mContext, LoginActivity.class));
                        ActivityUtils.getTopActivity().overridePendingTransition(R.anim.act_bottom_in, 0);
                    }

                }
            });
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the comment screen records the row as well, so onActivityResult
                    // updates this row.
                    iv_gif = iv_praise_status;
                    clickPos = pos;
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("Key_Comment_Id", commentaryId);
                    intent.putExtra("need_jump", true);
                    intent.putExtra("key_bean", dataBean);
                    startActivityForResult(intent, REQUEST_CODE_CHANGE);
                }
            });
        }
    }

    //轮播图
    private class MyViewHolder2 extends RecyclerView.ViewHolder {
        private ImageView iv_lucky_list;//幸运用户名单

        public MyViewHolder2(View view) {
            super(view);
            iv_lucky_list = view.findViewById(R.id.iv_lucky_list);
        }

        public void setData(TopicBannerBean dataBean) {
            // A null banner leaves the row unbound.
            if (dataBean == null) {
                return;
            }
            //加载banner图片
            GlideUtils.loadImgWithHolder(mContext, dataBean.getPicPath(), iv_lucky_list);
            //幸运用户名单点击监听
            iv_lucky_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.addEvent(mContext, "listOfNamesClick");
                    Intent intent = new Intent(mContext, H5Activity.class);
                    // The banner's url travels under the key "id", with an empty image url.
                    intent.putExtra("id", dataBean.getUrl());
                    intent.putExtra("img_url", "");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    //分割线
    private class MyViewHolder3 extends RecyclerView.ViewHolder {
        public MyViewHolder3(View view) {
            super(view);
        }
    }

    //切换话题排列方式
    private class MyViewHolder4 extends RecyclerView.ViewHolder {
        private TextView tv_new_comment;
        private TextView tv_hot_comment;

        public MyViewHolder4(View view) {
            super(view);
            tv_hot_comment = view.findViewById(R.id.tv_hot_comment);
            tv_new_comment = view.findViewById(R.id.tv_new_comment);
        }

        public void setData(SwitchBean bean) {
            // Index 0 highlights hot; any other index highlights newest.
            if (bean.getIndex() == 0) {
                tv_hot_comment.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                tv_new_comment.setTextColor(getResources().getColor(R.color.black_666666));
            } else {
                tv_new_comment.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                tv_hot_comment.setTextColor(getResources().getColor(R.color.black_666666));
            }
            // Same switchTopic path as the sticky header, but without the jump to the switch row.
            tv_new_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_new_comment.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                    tv_hot_comment.setTextColor(getResources().getColor(R.color.black_666666));
                    switchTopic(HomeTopicFragment.TYPE_TOPIC_NEW);
                }
            });
            tv_hot_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_new_comment.setTextColor(getResources().getColor(R.color.black_666666));
                    tv_hot_comment.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                    switchTopic(HomeTopicFragment.TYPE_BANNER);
                }
            });
        }
    }

    //最新话题
    private class MyViewHolder5 extends RecyclerView.ViewHolder {
        private TextView tv_new_topic;
        private RecyclerView rv_new_topic;

        public MyViewHolder5(View view) {
            super(view);
            tv_new_topic = view.findViewById(R.id.tv_new_topic);
            rv_new_topic = view.findViewById(R.id.rv_new_topic);
        }

        public void setData(HomeNewTopicScrollBean dataBean) {
            // The topics are copied into a List<Object> because DisTopicAdapter takes one; a new
            // adapter is created on every bind.
            List<Object> mList = new ArrayList<>();//新建一个集合 因为DisTopicAdapter里的是Object
            mList.addAll(dataBean.getBeanList());
            //给话题轮播图adapter赋值
            DisTopicAdapter mDisTopicAdapter = new DisTopicAdapter(mContext, mList, 1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_new_topic.setAdapter(mDisTopicAdapter);
            rv_new_topic.setLayoutManager(layoutManager);
            tv_new_topic.setText(dataBean.getTitle());
            //最新话题点击进入完整版话题列表
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.addEvent(mContext, "newTopicClick");
                    Intent intent = new Intent(mContext, DailyTopicActivity.class);
                    // The newest strip passes flag 0; the hottest strip below passes 1.
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                }
            });
        }
    }

    //最热话题
    private class MyViewHolder6 extends RecyclerView.ViewHolder {
        private TextView tv_new_topic;
        private RecyclerView rv_new_topic;

        public MyViewHolder6(View view) {
            super(view);
            tv_new_topic = view.findViewById(R.id.tv_new_topic);
            rv_new_topic = view.findViewById(R.id.rv_new_topic);
        }

        public void setData(HomeHotTopicScrollBean dataBean) {
            // Mirrors the newest strip, except for the adapter arguments, the statistics event and
            // the flag.
            List<Object> mList = new ArrayList<>();
            mList.addAll(dataBean.getBeanList());
            //给话题轮播图adapter赋值
            DisTopicAdapter mDisTopicAdapter = new DisTopicAdapter(mContext, mList, 2, null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_new_topic.setAdapter(mDisTopicAdapter);
            rv_new_topic.setLayoutManager(layoutManager);
            tv_new_topic.setText(dataBean.getTitle());
            //最热话题点击进入完整版话题列表
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.addEvent(mContext, "hotTopicClick");
                    Intent intent = new Intent(mContext, DailyTopicActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
            });
        }
    }

}
