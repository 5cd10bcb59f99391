/*
 * Builds the Discover tab feed through a chain of presenter callbacks, each of which adds one
 * section to mList. A pull-to-refresh starts a 9-second timeout and calls initPageData. That
 * fetches share settings and banners, then the chain runs banner, type, daily promotions, bottom
 * topics with a "HEAD" marker, and finally the paged mall articles. When article page 1 arrives,
 * the refresh ends, the timer is cancelled and the data counts as ready. Later pages come from the
 * scroll listener. Failures and the timeout show the network error layout. onResume and onPause
 * start and stop the banner auto-loop, and onHiddenChanged reuses both when the tab is shown or
 * hidden.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ray.common.ui.fragment.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.SearchActivity;
import com.jalvitix.catshitstar.activity.SortActivity;
import com.jalvitix.catshitstar.adapter.DiscoverAdapter;
import com.jalvitix.catshitstar.bean.DailyGoodsBean;
import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.bean.DiscoverTypeBean;
import com.jalvitix.catshitstar.bean.LimitedGoodsBean;
import com.jalvitix.catshitstar.bean.MultipleBannerBean;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.bean.ShareInfo;
import com.jalvitix.catshitstar.bean.SingleMallBean;
import com.jalvitix.catshitstar.bean.TopicBean;
import com.jalvitix.catshitstar.customview.CustomHeader;
import com.jalvitix.catshitstar.customview.FeedRootRecyclerView;
import com.jalvitix.catshitstar.presenter.DiscoverPresenterImpl;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.BarUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.UMengUtils;
import com.jalvitix.catshitstar.view.IDiscoverView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * des 主界面--发现
 */
public class OldDiscoverFragment extends BaseFragment implements IDiscoverView {
    public static final String TAG = "OldDiscoverFragment";

    /**
     * Holds, in display order, section beans, "HEAD" string markers and article beans.
     * loadBannerData clears it at the start of each refreshed chain.
     */
    private List<Object> mList;
    private FeedRootRecyclerView rv_discover;
    private DiscoverAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private DiscoverPresenterImpl mDiscoverPresenter;
    /**
     * Blocks a second rollToTop for 2 seconds after one runs.
     */
    private boolean isRefreshing;
    private SmartRefreshLayout srl_discover;
    private Context mContext;
    private RelativeLayout rl_net_error;
    private Button btn_reload;
    private AdvancedCountdownTimer loadTimer;
    /**
     * True for a whole refresh and for each scroll load, so no scroll load runs until the first
     * article page arrives.
     */
    private boolean isLoading;
    private boolean isOver;
    private int totalItemCount;
    private int lastVisibleItemPosition;
    private int page = 1;
    /**
     * 21 is a multiple of 7, so with the every-seventh rule in loadMallArticleList a full page
     * becomes 3 SearchBean rows and 18 SingleMallBean rows.
     */
    private int pageSize = 21;
    /**
     * Turns true after the first page-1 article batch. onResume does nothing before that.
     */
    private boolean isDataReady = false;
    /**
     * Set by onHiddenChanged and setVisible. rollToTop is ignored while this is false.
     */
    private boolean isVisible = false;
    private ImageView iv_state_tab;
    /**
     * Reset by initPageData on every refresh, so loadRecommendData adds its "HEAD" marker at most
     * once per refresh.
     */
    private boolean hasHeadSetted = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is taken here and used for the presenter, adapter, services and toasts.
        this.mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_old_discover;
    }

    @Override
    protected void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        StatisticsManager.addEvent(mContext, "bottomDiscover");
        UMengUtils.onCustomEvent(mContext, 2);
        MyUtils.addEventRecord(mContext, "8095772994812750230");

        //获取版本号
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // On NameNotFoundException the static versionName keeps its previous value.
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            BaseApplication.versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mList = new ArrayList<>();
        mDiscoverPresenter = new DiscoverPresenterImpl(mContext, this);
        mAdapter = new DiscoverAdapter(mList, mContext);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        rl_net_error = (RelativeLayout) mRoot.findViewById(R.id.layout_net_error);
        View retryView = mRoot.findViewById(R.id.btn_retry);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries only when a network is present. autoRefresh runs the refresh listener
                // below, which restarts the whole chain.
                if (MyUtils.isNetworkConnected(mContext)){
                    isNetError(false);
                    srl_discover.autoRefresh();
                }else {
                    ToastUtils.showShort(mContext,"请检查网络连接");
                }
            }
        });
        View ll_titleSearch = mRoot.findViewById(R.id.tv_titleSearch);
        ll_titleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGo(SearchActivity.class);
            }
        });

        //判断手机版本，是否是6.0以上
        iv_state_tab =  (ImageView) mRoot.findViewById(R.id.state_tab);
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and up, the status-bar spacer gets an opaque white background. The next
            // call sizes it to the status bar height on every version.
            iv_state_tab.setBackgroundColor(0xffffffff);
        }
        MyUtils.setViewSize(iv_state_tab, ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight(mContext));

        rv_discover = (FeedRootRecyclerView) mRoot.findViewById(R.id.rv_discover);
        rv_discover.setAdapter(mAdapter);
        rv_discover.setHasFixedSize(true);
        rv_discover.setLayoutManager(layoutManager);
        rv_discover.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // A strict < 6 means 5 or fewer rows below the last visible one. Example: 60 rows
                // with row 55 last visible gives 5 and loads the next page.
                if (totalItemCount - lastVisibleItemPosition < 6 && !isLoading && !isOver) {
                    isLoading = true;
                    page++;
                    mDiscoverPresenter.getMallArticleData(page, pageSize);
                }
            }
        });
        srl_discover = (SmartRefreshLayout) mRoot.findViewById(R.id.srl_discover);
        srl_discover.setRefreshHeader(new CustomHeader(mContext));
        srl_discover.setEnableLoadmore(false);
        srl_discover.setEnableAutoLoadmore(false);
        srl_discover.setHeaderHeight(80f);
        srl_discover.setEnableOverScrollBounce(false);
        srl_discover.setDragRate(0.6f);
        srl_discover.setDisableContentWhenRefresh(true);

        srl_discover.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // isLoading blocks scroll loads while the list is rebuilt, and isOver is cleared
                // so paging can run again.
                isLoading = true;
                isOver = false;
                if (loadTimer != null) {
                    loadTimer.cancel();
                }
                // Any earlier timer is cancelled first, so only one timeout runs. If page 1 has
                // not arrived within 9000 ms, the refresh is ended and the error layout shown.
                // loadMallArticleList cancels this timer when the page arrives.
                loadTimer = new AdvancedCountdownTimer(9000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished, int countDownInterval) {

                    }

                    @Override
                    public void onFinish() {
                        srl_discover.finishRefresh();
                        isNetError(true);
                        //显示toast
                        ToastUtils.showShort(mContext, "请检查网络状态");
                    }
                }.start();
                mAdapter.refreshTime();
                initPageData();
            }
        });

        mRoot.findViewById(R.id.rl_search_discover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,SortActivity.class));
            }
        });
        srl_discover.autoRefresh();
    }

    /**
     * Share info is fetched without a row notify, because the chain started by getBannerData
     * rebuilds the list anyway.
     */
    protected void initPageData() {
        getGoodsUrl(false);
        hasHeadSetted = false;
        mDiscoverPresenter.getBannerData();
    }

    //从服务器获取分享信息，更新discoveradapter
    private void getGoodsUrl(final boolean needNotify) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getShareInfo()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<ShareInfo>() {
                    @Override
                    public void call(ShareInfo shareInfoBean) {
                        if (shareInfoBean != null) {

                            String shareid = shareInfoBean.getId();
                            String url = shareInfoBean.getUrl();
                            String barcolor = shareInfoBean.getNavigationBarColor();
                            String fontcolor = shareInfoBean.getFontColor();
                            //静态
                            BaseApplication.shareid = shareid;
                            BaseApplication.shareUrl = url;
                            BaseApplication.shareBarColor = barcolor;
                            BaseApplication.shareFontColor = fontcolor;
                            // needNotify is only true from onResume. The row refreshed is the
                            // first one after the banner, which is index 1 when a banner leads the
                            // list and index 0 otherwise.
                            if (needNotify && mList.size() > 0) {
                                if (mList.get(0) instanceof DisBannerBean) {
                                    mAdapter.notifyItemChanged(1);
                                } else {
                                    mAdapter.notifyItemChanged(0);
                                }
                            }
                        }
                    }
                });
    }

    //获取首页轮播图
    @Override
    public void loadBannerData(DisBannerBean disBannerBean) {
        mList.clear();
        // An empty banner list adds no row, so the type section becomes row 0.
        if (disBannerBean.getData().size() != 0) {
            mList.add(disBannerBean);
        }
        mAdapter.notifyDataSetChanged();
        // Each load* step asks the presenter for the next section, which keeps sections in a fixed
        // order.
        mDiscoverPresenter.getTypeData();
    }

    @Override
    public void loadTypeData(DiscoverTypeBean bean) {
        if (bean != null) {
            mList.add(bean);
        }
        mAdapter.notifyDataSetChanged();
        mDiscoverPresenter.getEverydayPromotions();
    }

    @Override
    public void loadDailyGoods(DailyGoodsBean bean) {
        if (bean.getGoodsListBeans().size() > 0) {
            mList.add(bean);
        }
        mAdapter.notifyDataSetChanged();
        mDiscoverPresenter.getBottomData();
    }

    @Override
    public void loadBottomData(TopicBean bean) {
       // The topics are followed by a "HEAD" marker that separates them from the article rows.
       // page is reset to 1, so the coming batch is treated as the end of the refresh.
       mList.addAll(bean.getData());
        mList.add("HEAD");
        mAdapter.notifyDataSetChanged();
        page = 1;
        mDiscoverPresenter.getMallArticleData(page,pageSize);
    }

    @Override
    public void loadMallArticleList(List<SearchBean> data) {
        for (int i = 0; i < data.size() ; i++) {
            SearchBean searchBean = data.get(i);
            //判断是否满足7的倍数，是则添加可代入的searchBean
            if ((i + 1)%7 == 0){
                mList.add(searchBean);
            }else {
                SingleMallBean mallBean = new SingleMallBean();
                mallBean.setArticleId(searchBean.getArticleId());
                mallBean.setItemTitle(searchBean.getItemTitle());
                mallBean.setPrice(searchBean.getPrice());
                mallBean.setOriginalPrice(searchBean.getOriginalPrice());
                mallBean.setLabel(searchBean.getLabel());
                mallBean.setPromotionsLabel(searchBean.getPromotionsLabel());
                mallBean.setPicPath(searchBean.getPicPath());
                mallBean.setCollectionNum(searchBean.getCollectionNum());
                mList.add(mallBean);
            }
        }
        // Page 1 ends the refresh: it hides the error layout, marks the data ready, stops the
        // timeout and redraws the whole list.
        if (page == 1) {
            srl_discover.finishRefresh();
            this.isNetError(false);
            isDataReady = true;
            if (loadTimer != null) { //取消计时器
                loadTimer.cancel();
                loadTimer = null;
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // The loop added exactly data.size() rows, so the inserted range starts at size -
            // data.size(). Example: if the list now holds 50 rows after 21 were added, the range
            // starts at 29.
            mAdapter.notifyItemRangeInserted(mList.size() - data.size() , data.size());
        }
        if (data.size() < pageSize) {
            isOver = true;
        }
        isLoading = false;
    }

    //更新推荐列表
    @Override
    public void loadRecommendData(List<SearchBean> data) {
        // Numbers the recommended items from 1 in place before appending them after a single
        // "HEAD" marker.
        if (!hasHeadSetted){
            mList.add("HEAD");
            hasHeadSetted = true;
        }
        for (int i = 0; i < data.size(); i++) {
            SearchBean bean = data.get(i);
            bean.setPosition(i + 1);
        }
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
        isLoading = false;
    }

    @Override
    public void loadLimitData(LimitedGoodsBean bean) {
        if (bean != null) {
           int size = bean.getSkuInfoList().size();
        }
        // The chain goes on to the bottom topics whether or not the bean is null.
        mDiscoverPresenter.getBottomData();

    }

    @Override
    public void loadMultipleData(MultipleBannerBean bean) {
        if (null != bean && bean.getData().size() > 0) {
            // index carries on across groups, so groups of 2 and 3 promotions get 1, 2 and then 3,
            // 4, 5, written into the beans in place.
            int index = 1;
            for (int i = 0; i < bean.getData().size() ; i++) {
                MultipleBannerBean.DataBean dataBean = new MultipleBannerBean.DataBean();
                List<MultipleBannerBean.DataBean.DiscoveryPromotionsInfoListBean> discoveryPromotionsInfoListBeen = bean.getData().get(i).getDiscoveryPromotionsInfoList();
                for (int j = 0; j < discoveryPromotionsInfoListBeen.size(); j++) {
                    discoveryPromotionsInfoListBeen.get(j).setIndex(index);
                    index ++;
                }

            }
        }
        mDiscoverPresenter.getBottomData();

    }


    @Override
    public void onFinished() {
        srl_discover.finishRefresh();
    }

    @Override
    public void onFailed() {
        // A later article page that failed outside a refresh steps back, so the next scroll asks
        // for it again; the feed stays shown.
        if (isLoading && !srl_discover.isRefreshing()) {
            page--;
            isLoading = false;
            return;
        }
        // Any other failure, during a refresh or in the section chain, ends the refresh and shows
        // the error layout.
        srl_discover.finishRefresh();
        this.isNetError(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner loop and refetches share info with a row notify, but only once the
        // first article page has loaded.
        if (isDataReady) {
            mAdapter.loopViewPager(true);
            getGoodsUrl(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.loopViewPager(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding this tab does not trigger onResume or onPause, so they are called
        // directly here to stop or restart the banner loop.
        if (hidden) {
            isVisible = false;
            onPause();
        } else {
            isVisible = true;
            onResume();
        }
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * 刷新
     */
    public void rollToTop() {
        // Does nothing while hidden or within 2 seconds of the last call. Otherwise it jumps to
        // the top and starts a refresh after 200 ms.
        if (!isVisible) return;
        if (isRefreshing) return;
        isRefreshing = true;
        new AdvancedCountdownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished, int countDownInterval) {
            }
            @Override
            public void onFinish() {
                isRefreshing = false;
            }
        }.start();
        //重置布局
        rv_discover.scrollToPosition(0);
        srl_discover.autoRefresh(200);
    }

    /**
     * Only toggles the error layout. The feed beneath it stays as it is.
     */
    private void isNetError(boolean isErrorNet) {
        if (isErrorNet) {
            rl_net_error.setVisibility(View.VISIBLE);
        } else {
            rl_net_error.setVisibility(View.GONE);
        }

    }

}
