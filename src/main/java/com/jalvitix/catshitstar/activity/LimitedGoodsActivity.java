/*
 * Shows a vertical list of promotion goods fetched once from the HTTP service and rendered by
 * LimitGoodsAdapter. The adapter shares mList, so onNext appends results to that list and then
 * calls notifyDataSetChanged. setContent also records two analytics events. onDestroy stops the
 * adapter's timer.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.LimitGoodsAdapter;
import com.jalvitix.catshitstar.bean.DisGoodsBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.UMengUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class LimitedGoodsActivity extends BaseActivity {
    public static final String TAG = "LimitedGoodsActivity";
    private Context mContext = this;
    private ImageView iv_back;
    private RecyclerView rv_limited_goods;
    private LimitGoodsAdapter mAdapter;
    private List<Object> mList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    public void setContent() {
        setContentView(R.layout.activity_limited_goods);
        // Records the analytics events each time the content view is set.
        UMengUtils.onCustomEvent(mContext, 4);
        StatisticsManager.addEvent(mContext, "intoLimit");

    }

    public void initView() {
        iv_back = findViewById(R.id.app_bar_back);
        rv_limited_goods = findViewById(R.id.rv_limited_goods);
        // The adapter receives mList itself, which is how the addAll in onNext reaches it.
        mAdapter = new LimitGoodsAdapter(mContext, mList);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_limited_goods.setLayoutManager(mLayoutManager);
        rv_limited_goods.setAdapter(mAdapter);
    }

    public void initNetData() {
        // RxTransformerHelper.verifyBasicBusiness is applied before the subscriber sees the
        // response.
        HttpUtils.getObserveHeadHttpService(mContext).getPromotionsArticleListData()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<DisGoodsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request is ignored, so the list stays empty.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DisGoodsBean disGoodsBean) {
                        if (disGoodsBean != null) {
                            // An empty article list skips addAll, but the adapter is still
                            // notified.
                            if (disGoodsBean.getArticleList().size() != 0) {
                                mList.addAll(disGoodsBean.getArticleList());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timer so it does not keep running after the activity is gone.
        mAdapter.stopTimer();
    }

    /**
     * This screen reads no intent extras.
     */
    public void getIntentData() {

    }
}
