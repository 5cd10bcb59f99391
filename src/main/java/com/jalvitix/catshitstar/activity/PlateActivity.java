/*
 * Shows a pull-to-refresh list of articles for one of three plates, picked by the "plateIndex"
 * extra, under a header that names the plate. The presenter loads pages of five items for the
 * plate's type id. addData appends each page (clearing first on page 1), and refreshFail rolls the
 * page counter back. Pulling down restarts at page 1 and pulling up requests the next page; each
 * path ends the refresh spinner through onRefreshComplete.
 */
package com.jalvitix.catshitstar.activity;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.HomePageListAdapter;
import com.jalvitix.catshitstar.bean.HomeHeadDataBean;
import com.jalvitix.catshitstar.bean.HomePageDataBean;
import com.jalvitix.catshitstar.databinding.ActivityPlateBinding;
import com.jalvitix.catshitstar.databinding.HomePlateTopLayoutBinding;
import com.jalvitix.catshitstar.presenter.HomePagePresenterImpl;
import com.jalvitix.catshitstar.presenter.IHomePagePresenter;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.view.IHomePageView;

import java.util.ArrayList;
import java.util.List;

public class PlateActivity extends BaseActivity implements IHomePageView {
    private ActivityPlateBinding mBinding;
    private HomePlateTopLayoutBinding mHeadBinding;
    private ListView refreshListView;
    private HomePageListAdapter mAdapter;
    IHomePagePresenter mHomePagePresenter;
    List<HomePageDataBean> listDatas = new ArrayList<>();
    /**
     * 1-based number of the page last requested; addData and refreshFail both read it.
     */
    private int page = 1;
    private int pageSize = 5;
    /**
     * Falls back to 1 when the extra is missing.
     */
    private int plateIndex = 1;
    @Override
    public void setContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_plate);
        mHeadBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.home_plate_top_layout,null,false);
        // Binds this activity as the header's head variable; headClick closes the page.
        mHeadBinding.setHead(this);

    }

    public void headClick(View view) {
        finish();
    }

    @Override
    public void getIntentData() {
        plateIndex = getIntent().getIntExtra("plateIndex", 1);
    }

    @Override
    public void initView() {
        // initView needs mHeadBinding from setContent and plateIndex from getIntentData. Plates 1
        // to 3 set the header texts; any other index leaves them as the layout has them, while
        // getTypeId falls back to plate 1's id.
        if (plateIndex == 1) {
            mHeadBinding.plateActivityTopicName.setText("真人评测");
            mHeadBinding.plateActivityTopicDes.setText("这里是喵酱呕心沥血的心得哟");
            mHeadBinding.plateActivityTopicDes2.setText("");
        } else if (plateIndex == 2) {
            mHeadBinding.plateActivityTopicName.setText("真假对比");
            mHeadBinding.plateActivityTopicDes.setText("这里以后定期更新的真假对比的文章");
            mHeadBinding.plateActivityTopicDes2.setText("帮助你练就“火眼金睛”，我们势必与假货斗争到底！");
        } else if (plateIndex == 3) {
            mHeadBinding.plateActivityTopicName.setText("美妆教程");
            mHeadBinding.plateActivityTopicDes.setText("成为更美的自己");
            mHeadBinding.plateActivityTopicDes2.setText("");
        }
        refreshListView = mBinding.homeRefreshListView.getRefreshableView();
        String label = TimeUtil.getTimeStringDate(System.currentTimeMillis());
        mBinding.homeRefreshListView.setLastUpdatedLabel(label);
        //添加头部
        refreshListView.addHeaderView(mHeadBinding.getRoot());
        //上拉和下拉都可刷新
        mBinding.homeRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new HomePageListAdapter(this);
        refreshListView.setAdapter(mAdapter);
        mHomePagePresenter = new HomePagePresenterImpl(this);
        setupRefreshControl();
    }
    @Override
    public void initNetData() {
        //请求网络
        if (MyUtils.isNetworkConnected(this)) {
            // Loads the first page for the current plate.
            mHomePagePresenter.LoadHomeData(getTypeId(plateIndex), page, pageSize);
        } else {
            Toast.makeText(this, "请检查网络状态", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupRefreshControl() {
        mBinding.homeRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新，从第一页重新加载
                listDatas.clear();
                page = 1;
                if (MyUtils.isNetworkConnected(PlateActivity.this)) {
                    mHomePagePresenter.LoadHomeData(getTypeId(plateIndex), page, pageSize);
                } else {
                    Toast.makeText(PlateActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                    // With no request sent, no presenter callback will end the spinner, so it is
                    // ended here.
                    mBinding.homeRefreshListView.onRefreshComplete();
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载下一页
                if (MyUtils.isNetworkConnected(PlateActivity.this)) {
                    // Increments page before the request. The page counter is rolled back in
                    // refreshFail, so a later pull-up retries that page.
                    mHomePagePresenter.LoadHomeData(getTypeId(plateIndex), ++page, pageSize);
                } else {
                    Toast.makeText(PlateActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                    mBinding.homeRefreshListView.onRefreshComplete();
                }

            }
        });

    }

    @Override
    public void addData(List<HomePageDataBean> list) {
        if (listDatas == null) {
            listDatas = new ArrayList<HomePageDataBean>();
        }
        //第一页时清空list集合
        if (page == 1) {
            listDatas.clear();
        }
        //添加数据
        listDatas.addAll(list);

        // Hands the whole accumulated list to the adapter after each page.
        mAdapter.setmDate(listDatas);
        //关闭刷新
        mBinding.homeRefreshListView.onRefreshComplete();
    }

    @Override
    public void showHeadView(List<HomeHeadDataBean> list) {

    }

    @Override
    public void refreshFail(String info) {
        // For example, a failed request for page 3 drops page to 2, so the next pull-up asks for 3
        // again; page never drops below 1.
        if (page > 1) {
            page--;
        }
        mBinding.homeRefreshListView.onRefreshComplete();
        if (listDatas == null) {
            listDatas = new ArrayList<HomePageDataBean>();
        }
        // Passes the current list back to the adapter so the rows already shown stay shown after a
        // failure.
        mAdapter.setmDate(listDatas);
    }

    /**
     * Maps plates 1, 2 and 3 to their type ids; any other index uses plate 1's id.
     */
    private String getTypeId(int plateIndex) {
        String TypeId;
        switch (plateIndex) {
            case 1:
                TypeId = "11000";
                break;
            case 2:
                TypeId = "11100";
                break;
            case 3:
                TypeId = "11200";
                break;
            default:
                TypeId = "11000";
                break;
        }
        return TypeId;
    }

}
