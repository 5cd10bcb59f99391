/*
 * Shows a list page for one of three home sections, chosen by the "index" intent extra. The index
 * sets both the collapsing-toolbar title and a section-type code, and page 1 of that section is
 * then requested through MainSecondPresenterImpl. The presenter calls back loadPageData with a
 * HomePageBean, whose data list is bound to a vertical RecyclerView through MyMainSecAdapter.
 * State passes between the setup hooks through fields: getIntentData fills index, initView turns
 * it into sectionType, and initNetData sends sectionType, so the hooks depend on running in that
 * order.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.MyMainSecAdapter;
import com.jalvitix.catshitstar.bean.HomePageBean;
import com.jalvitix.catshitstar.presenter.MainSecondPresenterImpl;
import com.jalvitix.catshitstar.view.IMainSecondView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页二级页面
 */
public class HomeSecondActivity extends BaseActivity implements IMainSecondView {
    private Intent intent;
    /**
     * Section number from the intent; -1 when the extra is absent, which matches no switch case.
     */
    private int index;
    /**
     * Section code sent to the presenter; stays null unless index is 1, 2 or 3.
     */
    private String sectionType;
    private ImageView iv_back;
    private Toolbar tb_title;
    private CollapsingToolbarLayout ctl_title;
    private TextView textView;
    private RecyclerView rv_second_main;
    private List<HomePageBean.DataBean> mList;
    /**
     * Page requested from the presenter; nothing in this class changes it, so only page 1 is ever
     * requested.
     */
    private int page = 1;
    private MainSecondPresenterImpl mPresenter;
    private MyMainSecAdapter myMainSecAdapter;
    private ImageView iv_title_bac, state_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContent() {
        setContentView(R.layout.activity_home_second);
    }

    @Override
    public void getIntentData() {
        intent = getIntent();
        index = intent.getIntExtra("index", -1);
    }

    @Override
    public void initView() {

        iv_title_bac = (ImageView) findViewById(R.id.iv_bac_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // state_bar is a spacer sized to the system status bar height, so the content below it
        // starts beneath the status bar.
        state_bar = (ImageView) findViewById(R.id.state_bar);
        // Stays -1 if the platform "status_bar_height" dimension cannot be found.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        //将state_bar的高度设置为状态栏的高度
        state_bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, statusBarHeight1));
        rv_second_main = (RecyclerView) findViewById(R.id.rv_second_main);
        ctl_title = (CollapsingToolbarLayout) findViewById(R.id.ctl_title);
        // White scrim once the toolbar collapses; the expanded title is drawn in white over the
        // header image.
        ctl_title.setContentScrimColor(getResources().getColor(R.color.colorWhite));
        ctl_title.setExpandedTitleTextColor(ColorStateList.valueOf(Color.WHITE));
        // Each index gives a title and a section code, e.g. index 2 sets the title "扒假货" and the
        // code "11100".
        switch (index) {
            case 1:
                ctl_title.setTitle("种草机");
                sectionType = "11000";
                break;
            case 2:
                ctl_title.setTitle("扒假货");
                sectionType = "11100";
                break;
            case 3:
                ctl_title.setTitle("试色狂");
                sectionType = "11200";
                break;
        }
        // Starts empty so the field is non-null before any data arrives; loadPageData replaces it.
        mList = new ArrayList<>();
    }

    @Override
    public void initNetData() {
        // The presenter is given this activity as its IMainSecondView, so results come back
        // through loadPageData.
        mPresenter = new MainSecondPresenterImpl(this);
        mPresenter.getMainSecondData(sectionType, page);
    }


    @Override
    public void onLoading() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void loadPageData(HomePageBean homePageBean) {

        mList = homePageBean.getData();
        Log.e(getPackageName(), "mList : size = " + mList.size());
        // A new adapter is built on each response, so the rows shown are replaced by the latest
        // list rather than appended to.
        initRecyclerView();
        myMainSecAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {

        myMainSecAdapter = new MyMainSecAdapter(mList, mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_second_main.setAdapter(myMainSecAdapter);
        rv_second_main.setLayoutManager(layoutManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
