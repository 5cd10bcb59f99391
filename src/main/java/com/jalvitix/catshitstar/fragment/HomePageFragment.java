/*
 * Drives the home feed screen: a pull-to-refresh list of dated articles mixed with promotional
 * banners, a recommended group row, a queue of event popups and a timed floating web event. A
 * refresh resets the paging flags and starts a chain of presenter calls: banners, then extra
 * articles, then the group bean, then page 1. The final callback, loadPageData, merges all of it
 * into mTempList and republishes that to the adapter as mList plus a footer marker. Scrolling near
 * the end requests further pages directly, and a four-second timer turns a refresh that never
 * reaches loadPageData into the error view. Popups and the floating event run on their own network
 * and timer paths, sharing the handler, SharedPreferences flags and EventBus.
 */
package com.jalvitix.catshitstar.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.LabelActivity;
import com.jalvitix.catshitstar.adapter.HomePageAdapter;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.ChildBean;
import com.jalvitix.catshitstar.bean.EventCenterBean;
import com.jalvitix.catshitstar.bean.EventPopBean;
import com.jalvitix.catshitstar.bean.FloatWebBean;
import com.jalvitix.catshitstar.bean.HomeBannerBean;
import com.jalvitix.catshitstar.bean.HomeGroupBean;
import com.jalvitix.catshitstar.bean.HomePageBean;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.bean.TitleBean;
import com.jalvitix.catshitstar.bean.event.CheckUpdateEvent;
import com.jalvitix.catshitstar.bean.event.FloatWebEvent;
import com.jalvitix.catshitstar.bean.event.SetCartNumEvent;
import com.jalvitix.catshitstar.bean.goods.ArticleCategoryDto;
import com.jalvitix.catshitstar.bean.goods.ContentLabelListDto;
import com.jalvitix.catshitstar.call.EventCenterClickCallback;
import com.jalvitix.catshitstar.call.FlowLayoutItemClickCallback;
import com.jalvitix.catshitstar.customview.CustomHeaderHome;
import com.jalvitix.catshitstar.customview.MyFlowTextView;
import com.jalvitix.catshitstar.customview.MyRefreshLayout;
import com.jalvitix.catshitstar.presenter.NewHomePresenterImpl;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.CollectionVerify;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.INewHomeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view through INewHomeView, so most state changes arrive through the
 * load* and on* callbacks below. It also takes the adapter's click callbacks, and of those only
 * the label click does anything.
 */
public class HomePageFragment extends BaseFragment implements INewHomeView, EventCenterClickCallback, FlowLayoutItemClickCallback {
    public static final String TAG = "HomePageFragment";
    private Context mContext;
    private MyRefreshLayout srl_home_page;
    private RecyclerView rv_home_page;
    private RelativeLayout rl_load_more;
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItemPosition;
    private int totalItemCount;
    private HomePageAdapter mAdapter;
    /**
     * Rows bound to the adapter. Each loadPageData rebuilds it from mTempList and ends it with the
     * "FOOTER" string.
     */
    private List<Object> mList;
    /**
     * Collects every row built since the last banner reload. It is created anew in loadBannerData
     * and appended to by each page, so mList can be replaced with its whole contents each time.
     */
    private List<Object> mTempList;
    private NewHomePresenterImpl mPresenter;
    private MainActivity activity;
    /**
     * Guards the scroll-triggered load-more so it cannot fire again until loadPageData flips it
     * back.
     */
    private boolean isLoading;
    /**
     * Set when a page returns fewer than 20 articles, which stops further page requests until the
     * next refresh resets it.
     */
    private boolean isLoadFinished;
    /**
     * True while a next-page request is outstanding, so a second scroll trigger does not bump page
     * again.
     */
    private boolean isLoadingNext;
    /**
     * Timestamp sent with every page request of one refresh cycle; each refresh or reload sets it
     * anew.
     */
    private long lastRefreshTime;
    private ImageView iv_holder_to_top;
    /**
     * True once the first visible row index reaches 10. Only then does scrolling fade the
     * back-to-top button in and out.
     */
    private boolean canAutoHide;
    private boolean isTopHolderVisible;
    private List<HomeBannerBean> homeBannerBeanList;
    private HomeGroupBean mHomeGroupBean;
    /**
     * Keep banners and the group row to one insertion per refresh rather than one per page.
     */
    private boolean hasBannerAdded;
    private boolean hasGroupAdded;
    private ImageView iv_state_bar;
    private RelativeLayout rl_title;
    private TextSwitcher ts_title_day;
    private TextSwitcher ts_title_month;
    private RelativeLayout rl_search_title;
    private List<EventPopBean> eventPopBeanList = new ArrayList<>();
    private List<SearchBean> extraArticleList = new ArrayList<>();
    private RelativeLayout rl_pop_container;
    private ImageView iv_pop_close;
    private ShapedImageView siv_pop_img;
    private long mainEventStartTime;
    private long mainEventEndTime;
    private Handler handler = new Handler();
    private boolean isLogin;
    /**
     * Comma-joined ids of the popups already shown since the last reload. getPopData checks it so
     * the same id does not open the popup again.
     */
    private String popStrs = "";
    /**
     * Date key in M/d form of the last date header written. A change between consecutive articles
     * inserts a new header.
     */
    private String recentDate;
    private FrameLayout fl_nothing_new;
    /**
     * Fires the floating web event. It is cancelled in onPause and on refresh, and re-armed in
     * onResume.
     */
    private AdvancedCountdownTimer eventTimer;
    /**
     * Four-second watchdog for a refresh. loadPageData cancels it when a page arrives in time.
     */
    private AdvancedCountdownTimer loadTimer;
    private RelativeLayout rl_net_error;
    private Button btn_reload;
    private ImageView iv_nothing_new;
    /**
     * Whether the Today header row has been added in this refresh cycle.
     */
    private boolean isHeadSet;
    /**
     * Sign-in state copied into the Today header. It starts true until loadSignStatus reports
     * otherwise.
     */
    private boolean hasSigned = true;
    /**
     * Blocks a second nothing-new banner animation while one is still running.
     */
    private boolean isDIsGuideVisible;
    private boolean isDragging;
    private int fvip;
    private int page=1;
    /**
     * Counts onResume calls, including the ones made by onHiddenChanged. The event timer and cart
     * refresh in onResume are skipped on the first call.
     */
    private int times=0;
    /**
     * Publish time of the newest article from the last first-page load. It is compared against
     * later loads and against the load-more check to detect new content.
     */
    private long firstDate;
    /**
     * isShow follows the hidden state and isVisible follows the user-visible hint. Back-to-top and
     * the new-article badge need both to be true.
     */
    private boolean isShow = true;
    private boolean isVisible = true;
    private boolean isFirstPage = true;
    /**
     * Set by loadFloatData or setEventStatus when a floating event is still to be shown; it lets
     * onResume re-arm eventTimer.
     */
    private boolean isEventReady;
    private String eventUrl;
    private String eventId;
    /**
     * True when no popup queue is pending. getPopData only fetches while it is set.
     */
    private boolean isPopClear = true;


    public HomePageFragment() {
    }

    /**
     * When set, the next onResume reloads banners and the feed without a pull gesture, then clears
     * the flag.
     */
    public static boolean needReload = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        activity = (MainActivity) getActivity();
        mList = new ArrayList<>();
        // The presenter must exist before initData, because autoRefresh there runs the refresh
        // listener that calls it.
        mPresenter = new NewHomePresenterImpl(mContext, this);
        initView(view);
        initData();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Sign status is fetched half a second later. loadSignStatus then updates the Today row.
        if (MyUtils.isLogin(mContext)) {
            //直接进入的时候如果已登录，获取签到状态
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getSignStatus();
                }
            }, 500);
        }
        //需要重新加载时刷新界面（重设banner）
        times++;
        // Resets the same paging flags as a pull refresh but calls loadBannerData directly, so no
        // watchdog timer is started. popStrs is emptied so popups already seen may show again, and
        // they are requested after two seconds.
        if (needReload) {
            popStrs = "";
            lastRefreshTime = System.currentTimeMillis();
            needReload = false;
            page = 1;
            isLoadFinished = false;
            isLoadingNext = false;
            isLoading = false;
            isHeadSet = false;
            hasGroupAdded = false;
            hasBannerAdded = false;
            isFirstPage = true;
            isPopClear = true;
            loadBannerData();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPopData();
                }
            }, 2000);
        }
        // Runs on every resume after the first.
        if (times != 1) {
            if (isEventReady) {
                // onPause cancels eventTimer, so it is rebuilt here. It fires at
                // mainEventStartTime, or at once if that time has passed, but only while the end
                // time is still ahead. Example: a start 5,000 ms from now gives a 5,000 ms delay,
                // while a start 2,000 ms ago gives -2,000, which is clamped to 0.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis < mainEventEndTime) {
                    long untilStart = mainEventStartTime - currentTimeMillis;
                    long delay = untilStart < 0 ? 0 : untilStart;
                    eventTimer = new AdvancedCountdownTimer(
                            delay,
                            1000) {
                        @Override
                        public void onTick(final long millisUntilFinished, final int i) {

                        }

                        @Override
                        public void onFinish() {
                            FloatWebEvent floatWebEvent = new FloatWebEvent();
                            floatWebEvent.setEventUrl(eventUrl);
                            EventBus.getDefault().post(floatWebEvent);
                            SPUtils.put(mContext, "lastEventIdFlag", eventId);
                        }
                    }.start();
                }
            }
            isLogin = MyUtils.isLogin(Utils.getApp().getApplicationContext());
            // The cart count is fetched again only when the app has flagged a change and the user
            // is logged in.
            if (BaseApplication.isCartChanged && isLogin) {
                mPresenter.getCartNum();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending floating event so it cannot fire while the fragment is off screen.
        // onResume re-arms it.
        if (eventTimer != null) {
            eventTimer.cancel();
            eventTimer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShow = !hidden;
        // Hiding and showing go through onPause and onResume so the event timer is handled the
        // same way in both cases. Each show also increments times.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    private void initData() {
        // When online, autoRefresh runs the OnRefreshListener set in initView, which starts the
        // load chain, and popups are requested two seconds later. When offline, only the error
        // view is shown.
        if (MyUtils.isNetworkConnected(mContext)) {
            lastRefreshTime = System.currentTimeMillis();
            srl_home_page.autoRefresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPopData();
                }
            }, 2000);
        } else {
            isNetError(true,1);
        }
    }


    private void loadBannerData() {
        isLogin = MyUtils.isLogin(Utils.getApp().getApplicationContext());
        // Each reload starts a fresh mTempList, so rows from the previous cycle are dropped. The
        // banner result comes back through loadBannerData(List).
        mTempList = new ArrayList<>();
        mTempList.clear();
        mPresenter.getBannerBean("102", isLogin);
    }

    private void initView(View view) {
        btn_reload = view.findViewById(R.id.btn_retry);
        rl_net_error = view.findViewById(R.id.layout_net_error);
        iv_pop_close = view.findViewById(R.id.iv_pop_close);
        iv_holder_to_top = view.findViewById(R.id.iv_holder_to_top);
        siv_pop_img = view.findViewById(R.id.siv_pop_img);
        fl_nothing_new = view.findViewById(R.id.fl_nothing_new);
        iv_nothing_new = view.findViewById(R.id.iv_nothing_new);
        iv_nothing_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.jumpToDiscover();
            }
        });
        iv_holder_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rollToTop(false);
            }
        });
        // Retry hides the error view but keeps the list invisible until onSuccess or the first
        // page in loadPageData shows it again.
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtils.isNetworkConnected(mContext)) {
                    isNetError(false,0);
                    rv_home_page.setVisibility(View.INVISIBLE);
                    srl_home_page.autoRefresh();
                } else {
                    ToastUtils.showShort(mContext, "请检查网络连接");
                }
            }
        });
        iv_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing drops the front popup and records its URL. hidePopView slides the popup
                // away only when it was the last one; otherwise it switches straight to the next.
                String id = eventPopBeanList.get(0).getId();
                String url = eventPopBeanList.get(0).getUrl();
                StatisticsManager.addEvent(mContext,
                        "closeDialog", url);
                eventPopBeanList.remove(0);
                if (eventPopBeanList.size() == 0) {
                    hidePopView(true, id);
                } else {
                    hidePopView(false, id);
                }
            }
        });
        siv_pop_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the front popup before opening it. A pageType of 202 opens
                // HomeDetailActivity with the URL as id; any other value opens H5Activity with the
                // image and the bar and font colours.
                int pageType = eventPopBeanList.get(0).getPageType();
                String picPath = eventPopBeanList.get(0).getPicPath();
                String url = eventPopBeanList.get(0).getUrl();
                String navigationBarColor = eventPopBeanList.get(0).getNavigationBarColor();
                String fontColor = eventPopBeanList.get(0).getFontColor();
                boolean disposable = eventPopBeanList.get(0).isDisposable();
                StatisticsManager.addEvent(mContext,
                        "openDialog", url);
                if (pageType == 202) {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("id", url);
                    intent.putExtra("type", 21);
                    intent.putExtra("param_no", "");
                    intent.putExtra("param_value", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("id", url);
                    intent.putExtra("img_url", picPath);
                    intent.putExtra("color_bar", navigationBarColor);
                    intent.putExtra("color_font", fontColor);
                    intent.putExtra("type", 21);
                    intent.putExtra("param_no", "");
                    intent.putExtra("param_value", url);
                    startActivity(intent);
                }
                // Disposable popups are removed once opened. Others stay until the close button is
                // tapped.
                if (disposable) {
                    String id = eventPopBeanList.get(0).getId();
                    eventPopBeanList.remove(0);
                    hidePopView(eventPopBeanList.size() == 0, id);
                }
            }
        });
        rl_title = view.findViewById(R.id.rl_title);
        // The empty listener makes the title bar clickable, so taps stop there instead of reaching
        // the views beneath it.
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rl_search_title = view.findViewById(R.id.rl_search_title);
        rl_pop_container = view.findViewById(R.id.rl_pop_container);
        rl_search_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEventCenter();
            }
        });
        ts_title_day = view.findViewById(R.id.ts_title_day);
        ts_title_month = view.findViewById(R.id.ts_title_month);
        // Each TextSwitcher needs a factory for its internal TextViews: bold 20 sp text for the
        // day and plain 10 sp text for the month.
        ts_title_day.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(mContext);
                textView.setTextColor(getResources().getColor(R.color.black_333333));
                textView.setTextSize(20);
                Typeface defaultFromStyle = Typeface.defaultFromStyle(Typeface.BOLD);
                textView.setTypeface(defaultFromStyle);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                return textView;
            }
        });
        ts_title_month.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(mContext);
                textView.setTextColor(getResources().getColor(R.color.black_333333));
                textView.setTextSize(10);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                return textView;
            }
        });
        iv_state_bar = view.findViewById(R.id.iv_state_bar);
        if (Build.VERSION.SDK_INT >= 23) {
            iv_state_bar.setBackgroundColor(Color.WHITE);
        }
        MyUtils.setViewSize(iv_state_bar, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        rl_load_more = view.findViewById(R.id.rl_load_more_home);
        rv_home_page = view.findViewById(R.id.rv_home_page);
        srl_home_page = view.findViewById(R.id.srl_home_page);
        srl_home_page.setRefreshHeader(new CustomHeaderHome(mContext));
        srl_home_page.setHeaderHeight(490);
        srl_home_page.setHeaderTriggerRate(0.2f);
        srl_home_page.setEnableOverScrollBounce(false);
        srl_home_page.setDragRate(0.6f);
        srl_home_page.setDisableContentWhenRefresh(true);
        // Every pull refresh, and every autoRefresh call, ends up here.
        srl_home_page.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // When online, this cancels any pending floating event and the previous watchdog,
                // then starts a new four-second watchdog. If loadPageData has not cancelled it by
                // then, the refresh stops and the error view appears.
                if (MyUtils.isNetworkConnected(mContext)) {
                    if (eventTimer != null) {
                        eventTimer.cancel();
                        eventTimer = null;
                    }
                    if (loadTimer != null) {
                        loadTimer.cancel();
                        loadTimer = null;
                    }
                    loadTimer = new AdvancedCountdownTimer(4000, 1000) {
                        @Override
                        public void onTick(final long millisUntilFinished, final int i) {

                        }

                        @Override
                        public void onFinish() {
                            srl_home_page.finishRefresh();
                            isNetError(true,3);
                            ToastUtils.showShort(mContext, "请检查网络状态");
                        }
                    }.start();
                    // Resets paging to page 1 under a new refresh time. loadBannerData then starts
                    // the banner, extra-article, group and page chain.
                    EventBus.getDefault().post(new CheckUpdateEvent());
                    lastRefreshTime = System.currentTimeMillis();
                    page = 1;
                    isLoading = false;
                    isLoadFinished = false;
                    isLoadingNext = false;
                    isHeadSet = false;
                    hasGroupAdded = false;
                    isFirstPage = true;
                    hasBannerAdded = false;
                    activity.setHasNewArt(false);
                    activity.showBack(1);
                    loadBannerData();
                    if (MyUtils.isLogin(mContext)) {
                        mPresenter.getCartNum();
                    }
                    BaseApplication.isAirDropState = false;
                    // Floating event data is fetched again, and loadFloatData arms eventTimer from
                    // it.
                    mPresenter.getFloatBean();
                } else {
                    srl_home_page.finishRefresh();
                    isNetError(true,4);
                    ToastUtils.showShort(mContext, "请检查网络连接");
                }
            }
        });
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mAdapter = new HomePageAdapter(mList, mContext, this, this);

        rv_home_page.setLayoutManager(mLayoutManager);
        rv_home_page.setAdapter(mAdapter);
        rv_home_page.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Past row 10, the back-to-top button fades out while the list is dragged or
                // settling and fades back in when scrolling stops. The isTopHolderVisible checks
                // keep it from animating again when it is already in that state.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (canAutoHide) {
                        if (isTopHolderVisible) {
                            setGoTopBtnStare(false);
                        }
                    }
                    isDragging = true;
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (canAutoHide) {
                        if (isTopHolderVisible) {
                            setGoTopBtnStare(false);
                        }
                    }
                    isDragging = false;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (canAutoHide) {
                        if (!isTopHolderVisible) {
                            setGoTopBtnStare(true);
                        }
                    }
                    isDragging = false;
                } else {
                    isDragging = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canAutoHide follows the first visible row, and an index of 10 or more enables
                // the fading.
                fvip = mLayoutManager.findFirstVisibleItemPosition();
                if (fvip >= 10) {
                    canAutoHide = true;
                } else if (fvip < 10) {
                    canAutoHide = false;
                }
                totalItemCount = mLayoutManager.getItemCount();
                lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                // Load-more fires once three or fewer items remain below the last visible one, so a
                // fast fling past that count still fires it. isLoading stops it from firing twice
                // before a page arrives.
                if (totalItemCount - lastVisibleItemPosition <= 3 && !isLoading) {
                    // Becomes true here, since the guard above required it to be false.
                    isLoading = !isLoading;
                    // The load-more strip appears only while the list is settling or idle, not
                    // during a drag.
                    if (!isDragging) {
                        rl_load_more.setVisibility(View.VISIBLE);
                    }
                    // A new page is requested only if the last page was full and no request is in
                    // flight. Sending lastRefreshTime keeps every page of the cycle tied to the
                    // same refresh.
                    if (!isLoadFinished && !isLoadingNext) {
                        isLoadingNext = true;
                        page++;
                        mPresenter.getHomePageBean(page, lastRefreshTime);
                    }
                    // Also fetches from the same endpoint to check for newer content. If the first
                    // returned item's publish time differs from firstDate while the fragment is
                    // shown and visible, MainActivity is told that new articles exist.
                    long currentTime = System.currentTimeMillis();
                    String pageSize = "1";
                    String pageNum = "10500";
                    HttpUtils.getObserveHeadHttpService(mContext).getHomePageBean(pageNum, 1, pageSize, currentTime).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HomePageBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {

                        }

                        @Override
                        public void onNext(final HomePageBean homePageBean) {
                            if (homePageBean.getData().get(0).getPublishTime() != firstDate && isShow && isVisible) {
                                activity.setHasNewArt(true);
                                activity.showBack(2);
                            }
                        }
                    });
                }
                // Scrolling up while a load is pending hides the strip again.
                if (isLoading && dy < 0) {
                    rl_load_more.setVisibility(View.GONE);
                }
            }
        });

    }

    public void getNewData() {
        // Repeats the pull-refresh steps for callers outside this fragment, but does not call
        // autoRefresh.
        if (MyUtils.isNetworkConnected(mContext)) {
            //执行跟下拉一样的操作
            if (eventTimer != null) {
                eventTimer.cancel();
                eventTimer = null;
            }
            if (loadTimer != null) {
                loadTimer.cancel();
                loadTimer = null;
            }
            loadTimer = new AdvancedCountdownTimer(4000, 1000) {
                @Override
                public void onTick(final long millisUntilFinished, final int i) {

                }

                @Override
                public void onFinish() {
                    srl_home_page.finishRefresh();
                    isNetError(true,5);
                    ToastUtils.showShort(mContext, "请检查网络状态");
                }
            }.start();
            EventBus.getDefault().post(new CheckUpdateEvent());
            lastRefreshTime = System.currentTimeMillis();
            page = 1;
            isLoading = false;
            isLoadFinished = false;
            isLoadingNext = false;
            isHeadSet = false;
            hasGroupAdded = false;
            isFirstPage = true;
            hasBannerAdded = false;
            activity.setHasNewArt(false);
            activity.showBack(1);
            loadBannerData();
            if (MyUtils.isLogin(mContext)) {
                mPresenter.getCartNum();
            }
            BaseApplication.isAirDropState = false;
            mPresenter.getFloatBean();
        } else {
            srl_home_page.finishRefresh();
            isNetError(true,6);
            ToastUtils.showShort(mContext, "请检查网络连接");
        }
    }

    //设置回到顶部按钮的显隐，动画实现
    public void setGoTopBtnStare(final boolean visible) {
        // The state is recorded before animating, so the scroll listener's checks skip repeat
        // calls during the 300 ms fade.
        isTopHolderVisible = visible;
        if (visible) {
            iv_holder_to_top.setVisibility(View.VISIBLE);
            ObjectAnimator holderDown = ObjectAnimator.ofFloat(iv_holder_to_top, "alpha", 0, 1);
            holderDown.setDuration(300);
            holderDown.setRepeatCount(0);
            holderDown.start();
        } else {
            ObjectAnimator holderDown = ObjectAnimator.ofFloat(iv_holder_to_top, "alpha", 1, 0);
            holderDown.setDuration(300);
            holderDown.setRepeatCount(0);
            holderDown.start();
            // The button goes GONE only after the fade-out ends, so the fade stays visible.
            holderDown.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    iv_holder_to_top.setVisibility(View.GONE);
                }
            });
        }
    }


    @Override
    public void onLoading() {

    }

    @Override
    public void onInflate(final Context context, final AttributeSet attrs, final Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // mContext is also set here, before onViewCreated, when the fragment is inflated from a
        // layout tag.
        mContext = context;
    }

    @Override
    public void onFinish() {
        srl_home_page.finishRefresh();
    }

    @Override
    public void onFailed() {
        // On a presenter failure the pull header stops and the retry layout is shown.
        srl_home_page.finishRefresh();
        isNetError(true,7);
    }

    private void isNetError(boolean isError,int time) {
        // On error the list becomes INVISIBLE rather than GONE, so its layout space is kept behind
        // the retry layout.
        if (isError) {
            rl_net_error.setVisibility(View.VISIBLE);
            rv_home_page.setVisibility(View.INVISIBLE);
        } else {
            rl_net_error.setVisibility(View.GONE);
            rv_home_page.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess() {
        srl_home_page.finishRefresh();
        isNetError(false,0);
    }

    @Override
    public void loadBannerData(final List<HomeBannerBean> bannerDtoList) {
        // Banners are held until loadPageData merges them. The group request is made only inside
        // the extra-articles success callback, so page 1 waits on both.
        homeBannerBeanList = bannerDtoList;
        HttpUtils.getObserveHeadHttpService(mContext).getNewUserAdditionalArticles().compose(RxTransformerHelper.<List<SearchBean>>verifyBasicBusiness(mContext)).subscribe(new Action1<List<SearchBean>>() {
            @Override
            public void call(final List<SearchBean> beanList) {
                // Replaces the extra articles. loadPageData inserts them at the first date change
                // and then clears the list.
                extraArticleList.clear();
                extraArticleList.addAll(beanList);
                mPresenter.getHomeGroupBean();
            }
        });
    }


    @Override
    public void loadGroupBean(final HomeGroupBean groupBean) {
        // A null group keeps the previous one. The page request follows either way, using the
        // current page, which is 1 after a refresh.
        if (groupBean != null) {
            mHomeGroupBean = groupBean;
        }
        Log.i(TAG, "loadGroupBean: -------------- = " + page);
        mPresenter.getHomePageBean(page, lastRefreshTime);
    }

    @Override
    public void loadPageData(final HomePageBean homePageBean) {
        // A page has arrived, so the refresh watchdog is cancelled.
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }
        // The pull header stays for one more second, until hideRefreshIcon runs.
        if (srl_home_page.isRefreshing()) {
            handler.postDelayed(hideRefreshIcon, 1000);
        }
        List<Object> pageData = new ArrayList<>();
        pageData.addAll(homePageBean.getData());
        //把banner数据夹杂进去
        if (!hasBannerAdded) {
            hasBannerAdded = true;
            // Walking the banner list backwards inserts earlier banners last, which pushes later
            // ones down. Example: with 20 articles and banners [type 1 with two lists, type 4],
            // the type-4 item goes to index 3. The type-1 items then go to 0 and 1, leaving the
            // type-4 item at index 5.
            for (int i = homeBannerBeanList.size() - 1; i >= 0; i--) {
                HomeBannerBean bannerBean = homeBannerBeanList.get(i);
                if (bannerBean != null) {
                    int bannerType = bannerBean.getBannerType();
                    List<HomeBannerBean.PromotionsInfoListsBean> promotionsInfoLists = bannerBean.getPromotionsInfoLists();
                    if (bannerType == 1) {
                        for (int j = 0; j < promotionsInfoLists.size(); j++) {
                            HomeBannerBean.PromotionsInfoListsBean promotionsInfoListsBean = promotionsInfoLists.get(j);
                            promotionsInfoListsBean.setRootPosition(bannerType);
                            pageData.add(bannerType + j - 1, promotionsInfoListsBean);
                        }
                    } else {
                        HomeBannerBean.PromotionsInfoListsBean infoListsBean = bannerBean.getPromotionsInfoLists().get(0);
                        HomeBannerBean.PromotionsInfoListsBean.PromotionsInfosBean promotionsInfosBean = infoListsBean.getPromotionsInfos().get(0);
                        promotionsInfosBean.setRootPosition(bannerType);
                        pageData.add(bannerType - 1, promotionsInfosBean);
                    }
                }
            }
        }
        // Fewer than 20 articles marks the last page. A full 20-article page lets load-more ask
        // for another.
        if (homePageBean.getData().size() < 20) {
            isLoadFinished = true;
        }
        if (page == 1) {
            // recentDate starts at the newest article's date, so that article gets the Today
            // header rather than a date header.
            long publishTime = homePageBean.getData().get(0).getPublishTime();
            recentDate = new SimpleDateFormat("M/d").format(new Date(publishTime));
            // If the newest article matches the one from the last first-page load, the nothing-new
            // banner drops in after 2 s (from -800 to 0 over 500 ms), stays for 3 s, then rises
            // out over 600 ms. firstDate still holds the old value here because it is updated
            // below.
            if (firstDate == publishTime && !isDIsGuideVisible) {
                isDIsGuideVisible = true;
                AdvancedCountdownTimer timer = new AdvancedCountdownTimer(
                        2000,
                        1000) {
                    @Override
                    public void onTick(final long millisUntilFinished, final int i) {

                    }

                    @Override
                    public void onFinish() {
                        fl_nothing_new.setVisibility(View.VISIBLE);
                        ObjectAnimator floatUp = ObjectAnimator.ofFloat(fl_nothing_new, "translationY", -800, 0);
                        floatUp.setDuration(500);
                        floatUp.setRepeatCount(0);
                        floatUp.setInterpolator(new OvershootInterpolator(0.9f));
                        floatUp.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(final Animator animation) {
                                super.onAnimationEnd(animation);

                                AdvancedCountdownTimer timer1 = new AdvancedCountdownTimer(
                                        3000,
                                        1000) {
                                    @Override
                                    public void onTick(final long millisUntilFinished, final int i) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        ObjectAnimator floatDown = ObjectAnimator.ofFloat(fl_nothing_new, "translationY", 0, -800);
                                        floatDown.setDuration(600);
                                        floatDown.setRepeatCount(0);
                                        floatDown.setInterpolator(new AnticipateInterpolator(0.9f));
                                        floatDown.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(final Animator animation) {
                                                super.onAnimationEnd(animation);
                                                isDIsGuideVisible = false;
                                                fl_nothing_new.setVisibility(View.GONE);
                                            }
                                        });
                                        floatDown.start();
                                    }
                                }.start();
                            }
                        });
                        floatUp.start();
                    }
                }.start();
            }
            // isFirstPage is set again on each refresh, so firstDate changes once per refresh
            // cycle and is passed to MainActivity as well.
            if (isFirstPage) {
                //设置首条 数据的时间
                firstDate = publishTime;
                activity.setFirstDate(firstDate);
                isFirstPage = false;
            }
        }
        //标题数据解析后格式统一，依次添加
        for (int i = 0; i < pageData.size(); i++) {
            // Articles become ChildBean rows, with header rows placed before them where needed.
            // Banner objects pass through unchanged.
            Object o = pageData.get(i);
            if (o instanceof HomePageBean.DataBean) {
                HomePageBean.DataBean bean = (HomePageBean.DataBean) o;
                String bannerImg = bean.getPicPath();
                String title = bean.getTitle();
                String articleId = bean.getArticleId();
                String label = bean.getLabel();
                String navigationBarColor = bean.getNavigationBarColor();
                String fontColor = bean.getFontColor();
                boolean stockStatus = bean.isStockStatus();
                long date = bean.getPublishTime();
                int collectionNum = bean.getCollectionNum();
                int articleType = bean.getArticleType();
                boolean newProduct = bean.isNewProduct();
                int readNum = bean.getReadNum();
                List<ContentLabelListDto> contentLabelList = bean.getContentLabelList();
                // tagDay joins the day from the M/dd format with the converted month, and tagMonth
                // is the converted month alone. Example: a date of 6/3 gives strings [6, 3] and
                // split [6, 03], so tagDay starts with 03.
                String time = TimeUtil.timeFromNow(System.currentTimeMillis() - date);
                String formatDate = new SimpleDateFormat("M/d").format(new Date(date));
                String formatDate2 = new SimpleDateFormat("M/dd").format(new Date(date));
                String[] strings = formatDate.split("/");
                String[] split = formatDate2.split("/");
                String tagDay = split[1] + TimeUtil.changeToChinese(strings[0]);
                String tagMonth = TimeUtil.changeToChinese(strings[0]);
                ChildBean childBean = new ChildBean();
                childBean.setImgUrl(bannerImg);
                childBean.setTitle(title);
                childBean.setCollectionNum(collectionNum);
                childBean.setArticleId(articleId);
                childBean.setStockStatus(stockStatus);
                childBean.setLabel(label);
                childBean.setTagDay(tagDay);
                childBean.setTagMonth(tagMonth);
                childBean.setTime(time);
                childBean.setArticleType(articleType);
                childBean.setNavigationBarColor(navigationBarColor);
                childBean.setFontColor(fontColor);
                childBean.setNewProduct(newProduct);
                childBean.setContentLabelList(contentLabelList);
                childBean.setReadNum(readNum);
                // A date that differs from the previous article's inserts, in this order: the
                // extra articles, the group row (once per refresh, and only if non-empty), then a
                // header for the new date.
                if (!recentDate.equals(formatDate)) {
                    recentDate = formatDate;
                    TitleBean titleBean = new TitleBean();
                    titleBean.setTitle(recentDate);
                    titleBean.setTagDay(tagDay);
                    titleBean.setTagMonth(tagMonth);
                    titleBean.setDay(split[1]);
                    titleBean.setMonth(TimeUtil.changeToChinese(split[0]));

                    if (extraArticleList != null && extraArticleList.size() > 0) {
                        for (int j = 0; j < extraArticleList.size(); j++) {
                            SearchBean searchBean1 = extraArticleList.get(j);
                            long publishTime2;
                            // Each extra article is dated one hour before the previous pageData
                            // item. When that item is a banner or does not exist (i = 0), the cast
                            // or index throws and the article's own date is used. Example: a
                            // previous article published at 12:00 gives 11:00.
                            try {
                                publishTime2 = ((HomePageBean.DataBean) pageData.get(i - 1)).getPublishTime() - 60 * 60 * 1000;
                            } catch (Exception e) {
                                e.printStackTrace();
                                publishTime2 = date;
                            }
                            String bannerImg2 = searchBean1.getPicPath();
                            String title2 = searchBean1.getTitle();
                            String articleId2 = searchBean1.getArticleId();
                            String label2 = searchBean1.getLabel();
                            String navigationBarColor2 = searchBean1.getNavigationBarColor();
                            String fontColor2 = searchBean1.getFontColor();
                            boolean stockStatus2 = searchBean1.isStockStatus();
                            int collectionNum2 = searchBean1.getCollectionNum();
                            int articleType2 = searchBean1.getArticleType();
                            List<ContentLabelListDto> contentLabelList2 = searchBean1.getContentLabelList();
                            String time2 = TimeUtil.timeFromNow(System.currentTimeMillis() - publishTime2);
                            String formatDate3 = new SimpleDateFormat("M/d").format(new Date(publishTime2));
                            String formatDate4 = new SimpleDateFormat("M/dd").format(new Date(publishTime2));
                            String[] strings1 = formatDate3.split("/");
                            String[] split2 = formatDate4.split("/");
                            String tagDay2 = split2[1] + TimeUtil.changeToChinese(strings1[0]);
                            String tagMonth2 = TimeUtil.changeToChinese(strings1[0]);
                            ChildBean childBean2 = new ChildBean();
                            childBean2.setImgUrl(bannerImg2);
                            childBean2.setTitle(title2);
                            childBean2.setCollectionNum(collectionNum2);
                            childBean2.setArticleId(articleId2);
                            childBean2.setStockStatus(stockStatus2);
                            childBean2.setLabel(label2);
                            childBean2.setTagDay(tagDay2);
                            childBean2.setTagMonth(tagMonth2);
                            childBean2.setTime(time2);
                            childBean2.setArticleType(articleType2);
                            childBean2.setNavigationBarColor(navigationBarColor2);
                            childBean2.setFontColor(fontColor2);
                            childBean2.setContentLabelList(contentLabelList2);
                            mTempList.add(childBean2);
                        }
                        // Cleared so the extra articles appear only at the first date change after
                        // they were loaded.
                        extraArticleList.clear();
                    }
                    //首页推荐内容分组数据插入分割后面头部前面
                    if (mHomeGroupBean != null && !hasGroupAdded && mHomeGroupBean.getData().size() > 0) {
                        hasGroupAdded = true;
                        mTempList.add(mHomeGroupBean);
                    }

                    mTempList.add(titleBean);
                }
                // The Today header is added once per refresh, just before the first article, and
                // carries the current sign-in state.
                if (!isHeadSet) {
                    TitleBean titleBean = new TitleBean();
                    titleBean.setTitle("Today");
                    titleBean.setHasSigned(hasSigned);
                    titleBean.setTagDay("");
                    titleBean.setTagMonth("");
                    titleBean.setDay(strings[1]);
                    titleBean.setMonth(TimeUtil.changeToChinese(strings[0]));
                    mTempList.add(titleBean);
                    isHeadSet = true;
                }
                mTempList.add(childBean);
            } else if (o instanceof HomeBannerBean.PromotionsInfoListsBean) {
                HomeBannerBean.PromotionsInfoListsBean js = (HomeBannerBean.PromotionsInfoListsBean) o;
                mTempList.add(js);
            } else {
                HomeBannerBean.PromotionsInfoListsBean.PromotionsInfosBean js = (HomeBannerBean.PromotionsInfoListsBean.PromotionsInfosBean) o;
                mTempList.add(js);
            }
        }
        //重设首次进入/下拉刷新的加载完成状态
        if (page == 1) {
            // A first page that succeeds hides the error view and shows the list.
            isNetError(false,0);
        }
        if (page != 1) {
            mList.remove(mList.size() - 1);
        }
        // mList is rebuilt from the accumulated mTempList, and a FOOTER marker is added for the
        // loading row.
        mList.clear();
        mList.addAll(mTempList);
        //底部加loading图标
        mList.add("FOOTER");
        // Flips the load-more guard back. On page 1 it is then forced to false whatever its value
        // was.
        isLoading = !isLoading;
        rl_load_more.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        if (page == 1) {
            isLoading = false;
        }
        // Allows the scroll listener to request the next page.
        isLoadingNext = false;
    }

    /**
     * Posted one second after a page arrives during a refresh, to close the pull header.
     */
    private Runnable hideRefreshIcon = new Runnable() {
        @Override
        public void run() {
            srl_home_page.finishRefresh();
        }
    };

    @Override
    public void loadPageRecommendData(ArticleCategoryDto articleCategoryDto) {
        // Inserts the recommendation row at index 2 when the list has at least two rows. Otherwise
        // the adapter is only notified.
        if(CollectionVerify.isEffective(mList)&& mList.size()>=2){
            mList.add(2,articleCategoryDto);
            // Later pages rebuild mList from mTempList, so the row goes there too.
            if (mTempList.size() >= 2) {
                mTempList.add(2, articleCategoryDto);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadCartNum(final String num) {
        SetCartNumEvent setCartNumEvent = new SetCartNumEvent();
        // Integer.parseInt throws NumberFormatException if num is not a decimal integer, and it is
        // not caught here.
        setCartNumEvent.setNum(Integer.parseInt(num));
        EventBus.getDefault().post(setCartNumEvent);
    }

    @Override
    public void loadFloatData(final FloatWebBean floatWebBean) {
        // Arms the floating web event once per event id, ignoring an id that equals the stored
        // lastEventIdFlag. With time left it fires after leftTime ms; with none it fires at once.
        // Either way the id is stored when it fires.
        if (floatWebBean != null) {
            final long leftTime = floatWebBean.getLeftTime();
            final String url = floatWebBean.getUrl();
            final String id = floatWebBean.getId();
            eventUrl = url;
            eventId = id;
            String lastEventId = (String) SPUtils.get(mContext, "lastEventIdFlag", "null");
            if (!lastEventId.equals(id)) {
                isEventReady = true;
                if (leftTime > 0) {
                    // The start is now plus leftTime and the end comes from the server data.
                    // onResume uses both to re-arm the timer after a pause.
                    mainEventStartTime = System.currentTimeMillis() + leftTime;
                    mainEventEndTime = floatWebBean.getEndTime();
                    eventTimer = new AdvancedCountdownTimer(
                            leftTime,
                            1000) {
                        @Override
                        public void onTick(final long millisUntilFinished, final int i) {

                        }

                        @Override
                        public void onFinish() {
                            FloatWebEvent floatWebEvent = new FloatWebEvent();
                            floatWebEvent.setEventUrl(url);
                            EventBus.getDefault().post(floatWebEvent);
                            SPUtils.put(mContext, "lastEventIdFlag", id);
                        }
                    }.start();
                } else {
                    FloatWebEvent floatWebEvent = new FloatWebEvent();
                    floatWebEvent.setEventUrl(url);
                    EventBus.getDefault().post(floatWebEvent);
                    SPUtils.put(mContext, "lastEventIdFlag", id);
                }
            } else {
                isEventReady = false;
            }

        } else {
            isEventReady = false;
        }
    }

    @Override
    public void loadSignStatus(final boolean isSigned) {
        // Stored for future Today headers and written into the existing ones, refreshing only
        // those rows.
        hasSigned = isSigned;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof TitleBean && "Today".equals(((TitleBean) mList.get(i)).getTitle())) {
                ((TitleBean) mList.get(i)).setHasSigned(isSigned);
                mAdapter.notifyItemChanged(i);
            }
        }
    }


    public void rollToTop(boolean needRet) {
        // Ignored unless the fragment is both shown and user-visible. needRet also starts a pull
        // refresh.
        if (isVisible && isShow) {
            setGoTopBtnStare(false);
            if (rv_home_page != null) {
                rv_home_page.scrollToPosition(0);
            }
            if (needRet) {
                srl_home_page.autoRefresh();
            }
        }
    }

    public void isVisibleToUser(boolean visible) {
        isShow = visible;
    }



    public void getPopData() {
        // Fetches popups only when none are pending. A non-empty response replaces the queue and
        // calls showPopView once for each id not yet in popStrs; each call displays the front
        // item. Example: an empty popStrs with ids a and b becomes ",a,b".
        if (isPopClear) {
            HttpUtils.getObserveHeadHttpService(mContext).getEventPopData().compose(RxTransformerHelper.<List<EventPopBean>>verifyBasicBusiness(mContext)).subscribe(new Subscriber<List<EventPopBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(final Throwable e) {

                }

                @Override
                public void onNext(final List<EventPopBean> eventPopBeen) {
                    // An empty response leaves isPopClear set, so the next call fetches again.
                    if (eventPopBeen.size() != 0) {
                        isPopClear = false;
                        // The response list itself becomes the queue that the close and click
                        // handlers take from at index 0.
                        eventPopBeanList = eventPopBeen;
                        for (int i = 0; i < eventPopBeanList.size(); i++) {
                            String id = eventPopBeanList.get(i).getId();
                            if (!popStrs.contains(id)) {
                                popStrs = popStrs + "," + id;
                                showPopView();
                            }
                        }
                    }

                }
            });
        }
    }

    private void showPopView() {

        // The container becomes visible at once but is only sized to its content and slid up from
        // 200 once Glide has the image. Returning false lets Glide still set the drawable on
        // siv_pop_img.
        rl_pop_container.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(eventPopBeanList.get(0).getPicPath()).transition(new DrawableTransitionOptions().dontTransition()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                rl_pop_container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ObjectAnimator floatUp = ObjectAnimator.ofFloat(rl_pop_container, "translationY", 200, 0);
                floatUp.setDuration(300);
                floatUp.setRepeatCount(0);
                floatUp.setInterpolator(new OvershootInterpolator());
                floatUp.start();
                return false;
            }
        }).into(siv_pop_img);
    }

    private void hidePopView(boolean isLastOne, final String id) {
        // The last popup slides 800 down over 600 ms before the container is hidden and collapsed
        // to height 0. Otherwise the container is hidden at once and the next front popup is
        // shown.
        if (isLastOne) {
            ObjectAnimator floatDown = ObjectAnimator.ofFloat(rl_pop_container, "translationY", 0, 800);
            floatDown.setDuration(600);
            floatDown.setRepeatCount(0);
            floatDown.start();
            floatDown.setInterpolator(new AnticipateInterpolator(0.9f));
            floatDown.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    rl_pop_container.setVisibility(View.GONE);
                    rl_pop_container.getLayoutParams().height = 0;
                }
            });
        } else {

            rl_pop_container.setVisibility(View.GONE);
            rl_pop_container.getLayoutParams().height = 0;
        }
        // An empty queue sets isPopClear, so getPopData can fetch again.
        if (eventPopBeanList.size() != 0) {
            showPopView();
        } else {
            isPopClear = true;
        }
        // Reports the closed id to the server. The reply is not used.
        HttpUtils.getObserveHeadHttpService(mContext).closePopups(id).compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext)).subscribe(new Action1<String>() {
            @Override
            public void call(final String s) {

            }
        });
    }

    public void setEventStatus(boolean eventStatus) {
        isEventReady = eventStatus;
    }

    @Override
    public void gotoEventCenter() {
        // Opens the event-center URL returned by the server in H5Activity.
        HttpUtils.getObserveHeadHttpService(mContext).getActivityLiteInfo().compose(RxTransformerHelper.<EventCenterBean>verifyBasicBusiness(mContext)).subscribe(new Action1<EventCenterBean>() {
            @Override
            public void call(final EventCenterBean eventCenterBean) {
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("id", eventCenterBean.getUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * Only label clicks act; this and the other flow-layout callbacks are empty.
     */
    @Override
    public void onTypesClickCallback(final MyFlowTextView view) {

    }

    @Override
    public void onHotClickCallback(final MyFlowTextView view) {

    }

    @Override
    public void onGoodsClickCallback(final MyFlowTextView view) {

    }

    @Override
    public void onRecentClickCallback(final MyFlowTextView view) {

    }

    @Override
    public void onUsefulClickCallback(final MyFlowTextView view) {

    }

    @Override
    public void onLabelClickCallback(final MyFlowTextView view) {
        // A label without an id shows a toast instead of opening LabelActivity.
        if (!TextUtils.isEmpty(view.getLabelId())) {
            Intent intent = new Intent(mContext, LabelActivity.class);
            intent.putExtra("label_id", view.getLabelId());
            intent.putExtra("title", view.getText());
            intent.putExtra("id", view.getArticleId());
            startActivity(intent);
        } else {
            ToastUtils.showShort(mContext, "该标签已失效");
        }
    }
}
