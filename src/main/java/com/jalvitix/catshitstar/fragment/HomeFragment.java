/*
 * Builds the home tab: a header with an auto-scrolling ad carousel and three shortcut images,
 * above a list that loads more rows as it is scrolled. The fragment is the view for
 * HomePagePresenterImpl, which it starts with LoadHomeHeadData and LoadHomeData; the presenter
 * answers through showHeadView, addData or refreshFail. The root view is kept in mView and
 * returned again on later onCreateView calls. A Timer posts message 1 to the handler every 3
 * seconds, and the handler moves the ViewPager to the next ad on the handler's thread.
 * Swipe-to-refresh reloads the header and page 1; load-more asks for the next page.
 */
package com.jalvitix.catshitstar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.PlateActivity;
import com.jalvitix.catshitstar.adapter.HomeAdAdapter;
import com.jalvitix.catshitstar.adapter.HomePageListAdapter;
import com.jalvitix.catshitstar.bean.HomeHeadDataBean;
import com.jalvitix.catshitstar.bean.HomePageDataBean;
import com.jalvitix.catshitstar.call.AdClickCallback;
import com.jalvitix.catshitstar.customview.LoadMoreListView;
import com.jalvitix.catshitstar.presenter.HomePagePresenterImpl;
import com.jalvitix.catshitstar.presenter.IHomePagePresenter;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.view.IHomePageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends Fragment implements IHomePageView,AdClickCallback {
    ImageView mHomeHeadImg;
    TextView mHomeHeadTitle;
    /**
     * The root view from the first onCreateView; once set, later calls return it instead of
     * inflating again.
     */
    View mView;
    View view1;
    LoadMoreListView pullToRefreshListView;
    private ListView refreshListView;
    private SwipeRefreshLayout slayout;
    private HomePageListAdapter mAdapter;
    /**
     * 1-based page counter; addData compares each later page's size with pageSize (10) to find the
     * last page.
     */
    private int page = 1;
    private int pageSize = 10;
    List<HomePageDataBean> listDatas = new ArrayList<>();

    private ViewPager viewPager;
    private HomeAdAdapter homeAdAdapter;
    LinearLayout layout_point_container;
    /**
     * Ad entries from showHeadView; initAd builds one carousel page and one indicator dot per
     * entry, in this order.
     */
    List<HomeHeadDataBean> adImgs = new ArrayList<>();
    /**
     * Non-null while the carousel's auto-scroll task is scheduled; onDestroyView and refresh reset
     * it to null so that initViewPage starts a new one.
     */
    private Timer timer;
    IHomePagePresenter mHomePagePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: a View can have only one parent, so the cached root is detached from its old
        // container first. If onDestroyView stopped the timer, the carousel is rebuilt and
        // auto-scroll restarts.
        if (mView!=null){
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            if (timer == null) {
                initViewPage();
            }
            return mView;
        }
        // The header is inflated with no parent because it is added to the list as a header view,
        // not to the container.
        view1 = inflater.inflate(R.layout.home_fragment_top_layout,null,false);
        mHomeHeadImg = view1.findViewById(R.id.home_top_img);
        mHomeHeadTitle = view1.findViewById(R.id.home_top_title_tv);
        viewPager = view1.findViewById(R.id.home_ad_vp);
        layout_point_container = view1.findViewById(R.id.ponit_container);
        // The three shortcuts open PlateActivity with plateIndex 1, 2 and 3.
        view1.findViewById(R.id.iv_img1).setOnClickListener(view -> setIntention(1));
        view1.findViewById(R.id.iv_img2).setOnClickListener(view -> setIntention(2));
        view1.findViewById(R.id.iv_img3).setOnClickListener(view -> setIntention(3));
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        slayout = view.findViewById(R.id.srl_refresh);
        slayout.setColorSchemeResources(R.color.pink_fa7c82);
        pullToRefreshListView = view.findViewById(R.id.home_refresh_list_view);
        mHomePagePresenter = new HomePagePresenterImpl(this);
        // Adds the header before setAdapter, so the header appears above the adapter's rows.
        pullToRefreshListView.addHeaderView(view1);
        mAdapter = new HomePageListAdapter(getContext());
        pullToRefreshListView.setAdapter(mAdapter);
        if (MyUtils.isNetworkConnected(getContext())) {
            mHomePagePresenter.LoadHomeHeadData();
            mHomePagePresenter.LoadHomeData("",page,pageSize);
        }else{
            Toast.makeText(getContext(), "请检查网络状态", Toast.LENGTH_SHORT).show();
        }
        setupRefreshControl();
        mView=view ;
        return view;
    }

    private void setIntention(int plateIndex){
        Intent intent = new Intent();
        intent.putExtra("plateIndex",plateIndex);
        intent.setClass(getContext(),PlateActivity.class);
        startActivity(intent);
    }

    private void setupRefreshControl() {
        slayout.setOnRefreshListener(() -> {
                // Stops the running auto-scroll task first; otherwise initViewPage, reached again
                // through showHeadView, would schedule a second task on the same timer and the ads
                // would advance twice as often.
                if (timer!=null){
                    timer.cancel();
                    timer =null;
                }
                listDatas.clear();
                page = 1;
                if (MyUtils.isNetworkConnected(getContext())){
                    mHomePagePresenter.LoadHomeHeadData();
                    mHomePagePresenter.LoadHomeData("",page,pageSize);
                }else{
                    Toast.makeText(getContext(),"请检查网络状态",Toast.LENGTH_SHORT).show();
                    slayout.setRefreshing(false);
                }
             mAdapter.notifyDataSetChanged();
        });
        pullToRefreshListView.setOnLoadingMoreLister(() -> {
            if (MyUtils.isNetworkConnected(getContext())){
                // The page advances only when a request is sent, so pulling while offline does not
                // skip a page.
                page = page + 1;
                mHomePagePresenter.LoadHomeData("",page,pageSize);
            }else{
                Toast.makeText(getContext(),"请检查网络状态",Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void showHeadView(List<HomeHeadDataBean> data) {
        // Replaces the ad list and rebuilds the carousel pages, dots and timer from it.
        adImgs = data;
        this.initViewPage();
    }

    @Override
    public void addData(List<HomePageDataBean> data) {
        if (listDatas==null){
            listDatas = new ArrayList<>();
        }
        // Page 1 replaces the list. On later pages a null result or a short page, such as 7 rows
        // when pageSize is 10, stops load-more because no further pages are expected.
        if (page==1){
            listDatas.clear();
        }else{
            if (data!=null){
                if (data.size()<pageSize){
                    pullToRefreshListView.stopLoad();
                }
            }else{
                pullToRefreshListView.stopLoad();
            }
        }
        listDatas.addAll(data);
        mAdapter.setmDate(listDatas);
        // Closes the swipe spinner for both the first page and later pages.
        slayout.setRefreshing(false);
    }

    @Override
    public void refreshFail(String str) {
        slayout.setRefreshing(false);
        if (listDatas==null){
            listDatas = new ArrayList<>();
        }
        mAdapter.setmDate(listDatas);
        // When a load-more request fails (page 2 or higher), the footer's loading state is
        // stopped; page keeps the value it was advanced to.
        if (page>=2){
            pullToRefreshListView.stopLoad();
        }
    }
    /**
     * A Handler built with no arguments uses the looper of the thread that creates the fragment,
     * so the timer thread only posts messages and all ViewPager changes run on that looper's
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (null != message) {
                switch (message.what) {
                    case 1:
                        // Skipping an empty list avoids a modulo by zero below.
                        if (adImgs.isEmpty()) {
                            break;
                        }
                        int currentItem = viewPager.getCurrentItem();
                        // Wraps around without animation: with 3 ads on item 2, (2 + 1) % 3 gives
                        // 0.
                        viewPager.setCurrentItem((currentItem+1)%adImgs.size(),false);
                        break;
                }
            }
        }
    };
    /**
     * Builds the pages and dots, installs a new adapter, then schedules the auto-scroll task with
     * a 3000 ms first delay and a 3000 ms period.
     */
    private void initViewPage() {
        List<View> views= initAd();
        homeAdAdapter = new HomeAdAdapter(views);
        homeAdAdapter.setOnAdClickCallback(this);
        viewPager.setAdapter(homeAdAdapter);
        if (timer==null){
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 3000, 3000);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Dot j is shown as selected only when j equals the selected page; initAd creates
                // one dot per page, so the indices match.
                int childCount = layout_point_container.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    ImageView image = (ImageView) layout_point_container.getChildAt(j);
                    if (j == i) {
                        image.setImageResource(R.drawable.home_ad_point_select);
                    } else {
                        image.setImageResource(R.drawable.home_ad_point_default);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    public List<View> initAd(){
        List<View> views = new ArrayList<View>();
        // Clears the old dots first, so rebuilding after a refresh or a view recreation does not
        // add a second set.
        layout_point_container.removeAllViews();
        for(int i=0;i<adImgs.size();i++){
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            GlideUtils.loadImgWithOutCache(getContext(),adImgs.get(i).getPicPath(),iv);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(iv);
            ImageView imgPoint = new ImageView(getActivity());
            // Each dot's view id is set to its page index.
            imgPoint.setId(i);
            imgPoint.setPadding(10, 0, 10, 0);
            if (i == 0) {
                //如果时候第一个默认  就设置为选中状态
             imgPoint.setImageResource(R.drawable.home_ad_point_select);
            } else {
                imgPoint.setImageResource(R.drawable.home_ad_point_default);
            }
            layout_point_container.addView(imgPoint);
        }
        return views;
    }

    /**
     * 广告条点击事件处理
     * @param position
     */
    @Override
    public void setAdClickCallback(int position) {
        // position is a page index, and initAd builds pages in adImgs order, so it selects the
        // matching entry.
        HomeHeadDataBean mHomeHeadDataBean = adImgs.get(position);
        Intent intent = new Intent(getContext(), HomeDetailActivity.class);
        intent.putExtra("id",mHomeHeadDataBean.getArticleId()+"");
        intent.putExtra("stockStatus",mHomeHeadDataBean.isStockStatus());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels and nulls the timer, which makes the reuse path in onCreateView call
        // initViewPage again; that call rebuilds the dots removed below.
        homeAdAdapter = null;
        if(timer!=null){
            timer.cancel();
        }
        timer = null;
        layout_point_container.removeAllViews();
    }
}
