/*
 * Shows a paged list of items for one section, chosen by the sectionId extra, with pull down to
 * reload and pull up to load the next page. initView builds HomePagePresenterImpl and the adapter
 * and, when online, requests the first page. The presenter answers through addData or refreshFail,
 * and each updates the adapter and stops the refresh indicator. The page field is shared by the
 * refresh listener and these callbacks: it picks the page to request and tells addData whether to
 * replace the list or append to it.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.HomePageListAdapter;
import com.jalvitix.catshitstar.bean.HomeHeadDataBean;
import com.jalvitix.catshitstar.bean.HomePageDataBean;
import com.jalvitix.catshitstar.databinding.ActivityGoodsBinding;
import com.jalvitix.catshitstar.presenter.HomePagePresenterImpl;
import com.jalvitix.catshitstar.presenter.IHomePagePresenter;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.view.IHomePageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsActivity extends BaseActivity implements IHomePageView {
    private ActivityGoodsBinding binding;
    private IHomePagePresenter mHomePagePresenter;

    private List<HomePageDataBean> listDatas = new ArrayList<>();
    /**
     * Section id sent with every list request. It comes from the Intent and is null if the extra
     * is missing.
     */
    private String sectionType = "";
    /**
     * Five items are requested per page, and pages count from 1.
     */
    private int page = 1, pageSize = 5;

    private HomePageListAdapter mAdapter;

    @Override
    public void setContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        sectionType = intent.getStringExtra("sectionId");
        String title = intent.getStringExtra("title");
        // Uses the binding created in setContent, so setContent must run before this method.
        binding.setTitle(title);
    }

    @Override
    public void initView() {
        binding.back.setOnClickListener(v -> finish());

        mHomePagePresenter = new HomePagePresenterImpl(this);

        //设置刷新后更新的时间
        binding.homeRefreshListView.setLastUpdatedLabel(TimeUtil.getTimeStringDetail(System.currentTimeMillis()));

        //设置模式为两端都可以刷新
        binding.homeRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        mAdapter = new HomePageListAdapter(this);
        binding.homeRefreshListView.setAdapter(mAdapter);

        //首次进入  获取轮播图接口及数据列表接口
        if (MyUtils.isNetworkConnected(this)) {
            mHomePagePresenter.LoadHomeHeadData();//轮播图
            mHomePagePresenter.LoadHomeData(sectionType, page, pageSize);
        } else {
            Toast.makeText(this, "请检查网络状态", Toast.LENGTH_SHORT).show();
        }

        setupRefreshControl();
    }

    @Override
    public void showHeadView(List<HomeHeadDataBean> data) {
    }

    @Override
    public void addData(List<HomePageDataBean> data) {
        if (listDatas == null) {
            listDatas = new ArrayList<>();
        }
        // On page 1 the list is replaced; on later pages it is appended to. After a reload and two
        // pull ups with full pages, the list holds 15 items.
        if (page == 1) {
            listDatas.clear();
        }
        listDatas.addAll(data);
        mAdapter.setmDate(listDatas);


        binding.homeRefreshListView.onRefreshComplete();//停止刷新动作
    }

    /**
     * On failure a page counter advanced by pull up is stepped back, so the next pull up asks for
     * the same page again.
     */
    @Override
    public void refreshFail(String err) {
        if (page > 1) {
            page--;
        }
        binding.homeRefreshListView.onRefreshComplete();//停止刷新动作
        if (listDatas == null) {
            listDatas = new ArrayList<>();
        }
        mAdapter.setmDate(listDatas);
    }


    /**
     * 下拉刷新的监听
     */
    private void setupRefreshControl() {
        binding.homeRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新 清空集合
                listDatas.clear();
                //重置页数为1 上拉加载从第一页开始加载
                page = 1;
                // The page was reset to 1 above, so the answer replaces the list in addData. When
                // offline no request is made, so the indicator is stopped here instead of in a
                // callback.
                if (MyUtils.isNetworkConnected(GoodsActivity.this)) {
                    mHomePagePresenter.LoadHomeHeadData();//轮播图接口
                    mHomePagePresenter.LoadHomeData(sectionType, page, pageSize);//数据列表接口
                } else {
                    Toast.makeText(GoodsActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                    binding.homeRefreshListView.onRefreshComplete();//停止刷新动作
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //页数加1做上拉加载
                if (MyUtils.isNetworkConnected(GoodsActivity.this)) {
                    // The page is raised before the call, so the request is for the next page. If
                    // the request fails, refreshFail lowers it again.
                    mHomePagePresenter.LoadHomeData(sectionType, ++page, pageSize);//数据列表接口
                } else {
                    Toast.makeText(GoodsActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                    binding.homeRefreshListView.onRefreshComplete();//停止刷新动作
                }
            }
        });
    }

    @Override
    public void initNetData() {

    }

}
