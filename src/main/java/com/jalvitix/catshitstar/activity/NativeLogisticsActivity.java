/*
 * Shows the tracking history of one parcel in a list, using the ids and package index passed in
 * the starting intent. While a looping animation plays, a first request may put an ADBean at the
 * top of the shared list. When that request completes, a second request loads the logistics data,
 * by outbound id when tid is empty and by tid otherwise. setData then appends a LogisticsHeadBean
 * and the chosen package's locus entries to mList, and the adapter shows the list. initView must
 * run before initNetData, because the callbacks use mAdapter, animationDrawable and tv_trade_msg.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.LogisticsAdapter;
import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.LogisticsHeadBean;
import com.jalvitix.catshitstar.bean.TradeBean;
import com.jalvitix.catshitstar.bean.WaybillBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 物流信息
 */

public class NativeLogisticsActivity extends BaseActivity {

    private Context mContext = this;

    private ImageView iv_back;
    private ImageView iv_holder_logistics;
    private RecyclerView rv_logistics;
    private TextView tv_trade_msg;

    private LinearLayoutManager mLayoutManager;
    private LogisticsAdapter mAdapter;

    /**
     * Mixed row list shared with mAdapter by reference: an optional ADBean at index 0, then one
     * LogisticsHeadBean, then the WaybillBean.LocusBean entries.
     */
    private List<Object> mList = new ArrayList<>();

    private String tid;
    private String flag;
    /**
     * Zero-based package index from the intent; setData resets it to 0 for single-parcel orders
     * before using it.
     */
    private int num;
    private boolean isSingle;
    private String outId;

    private AnimationDrawable animationDrawable;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_native_logistics);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        tid = intent.getStringExtra("TID");
        flag = intent.getStringExtra("FLAG");
        // A missing NUM extra yields 0, so the first package is chosen.
        num = intent.getIntExtra("NUM", 0);
        outId = intent.getStringExtra("OUT_ID");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_holder_logistics = (ImageView) findViewById(R.id.iv_holder_logistics);
        rv_logistics = (RecyclerView) findViewById(R.id.rv_logistics);
        tv_trade_msg = (TextView) findViewById(R.id.tv_trade_msg);

        iv_holder_logistics.setImageResource(R.drawable.cat_anim);
        // The cast only holds because cat_anim is set as the image just above; it is stopped on
        // completion, on error, and in setData.
        animationDrawable = (AnimationDrawable) iv_holder_logistics.getDrawable();
        animationDrawable.start();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter keeps this same list instance, so the later add calls plus
        // notifyDataSetChanged are enough to refresh it.
        mAdapter = new LogisticsAdapter(mList, mContext);
        mLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        rv_logistics.setAdapter(mAdapter);
        rv_logistics.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initNetData() {
        // Any FLAG other than exactly "SINGLE" is treated as a multi-package order.
        if (flag.equals("SINGLE"))
            isSingle = true;
        else
            isSingle = false;
        if (!isSingle) {
            // The label counts from one, e.g. NUM 2 shows the prefix followed by 3.
            tv_trade_msg.setText("包裹" + (num + 1));
        }
        // getOtherData is chained from onCompleted, so the logistics request starts only after
        // this stream finishes without error.
        HttpUtils.getObserveHeadHttpService(mContext).getUiData("7").compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<ADBean>() {
                    @Override
                    public void onCompleted() {
                        getOtherData();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ADBean bean) {
                        if (bean != null) {
                            List<ADBean.ControlStatusListBean> controlStatusList = bean.getControlStatusList();
                            if (controlStatusList != null && controlStatusList.size() > 0) {
                                // Added only when the control status list is non-empty; index 0
                                // keeps it above the rows setData appends later.
                                mList.add(0, bean);
                            }
                        }
                    }
                });
    }

    public void getOtherData() {
        // An empty or null tid selects the lookup by outbound id; both branches feed the same
        // setData path.
        if (android.text.TextUtils.isEmpty(tid))
            HttpUtils.getObserveHeadHttpService(mContext).getLogisticsInfoByOutDepotId(outId).compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<TradeBean>() {
                        @Override
                        public void onCompleted() {
                            // Hiding the placeholder here also covers a stream that completes
                            // without emitting any bean.
                            animationDrawable.stop();
                            iv_holder_logistics.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            animationDrawable.stop();
                            iv_holder_logistics.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(TradeBean bean) {
                            setData(bean);
                        }
                    });
        else
            HttpUtils.getObserveHeadHttpService(mContext).getWaybillData(tid).compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<TradeBean>() {
                        @Override
                        public void onCompleted() {
                            animationDrawable.stop();
                            iv_holder_logistics.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            animationDrawable.stop();
                            iv_holder_logistics.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(TradeBean bean) {
                            setData(bean);
                        }
                    });
    }

    private void setData(TradeBean bean) {
        LogisticsHeadBean headBean = new LogisticsHeadBean();
        // Single-parcel orders always read the first entry of the detail list, whatever NUM was.
        if (isSingle) num = 0;
        // With no detail entries the header gets empty company and id strings, and no locus rows
        // are added.
        if (bean.getLogisticsDetailInfoList().size() > 0) {
            headBean.setCompany(bean.getLogisticsDetailInfoList().get(num).getLogisticsCompany());
            headBean.setId(bean.getLogisticsDetailInfoList().get(num).getOutSid());
        } else {
            headBean.setCompany("");
            headBean.setId("");
        }
        headBean.setSingle(isSingle);
        headBean.setNum(num);
        mList.add(headBean);
        if (bean.getLogisticsDetailInfoList().size() > 0) {
            // The locus of the selected package is placed right after its header row.
            List<WaybillBean.LocusBean> locus = bean.getLogisticsDetailInfoList().get(num).getLocus();
            mList.addAll(locus);
        }
        mAdapter.notifyDataSetChanged();
        animationDrawable.stop();
        iv_holder_logistics.setVisibility(View.GONE);
    }
}
