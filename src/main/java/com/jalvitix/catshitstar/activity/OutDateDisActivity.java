/*
 * Shows the user's coupons under two tabs. Each tab click recolours the tab titles, moves the
 * indicator and asks DiscountPresenterImpl for that tab's coupons. The presenter answers through
 * the IDiscountView callbacks, and loadData rebuilds the list. The presenter is created in
 * initNetData, so the tab handlers rely on that having run first. The screen opens on the tab
 * served by getUnusableCoupon.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.AvaCouponAdapter;
import com.jalvitix.catshitstar.bean.ConvertCoupBean;
import com.jalvitix.catshitstar.bean.CouponBean;
import com.jalvitix.catshitstar.presenter.DiscountPresenterImpl;
import com.jalvitix.catshitstar.view.IDiscountView;

import java.util.ArrayList;
import java.util.List;

public class OutDateDisActivity extends BaseActivity implements IDiscountView {
    public static final String TAG = "OutDateDisActivity";

    /**
     * This activity as a Context, passed to the presenter and the coupon adapter.
     */
    private Context mContext = this;

    private ImageView app_bar_back;
    private ListView lv_disconut;
    private ImageView iv_empty_coupon_out;
    private RelativeLayout rl_layout_used;
    private RelativeLayout rl_layout_out_date;
    private TextView tv_used_coup;
    private TextView tv_out_date_coup;
    private ImageView iv_index_used;
    private ImageView iv_index_out_date;
    private AvaCouponAdapter adapter;

    /**
     * Null until initNetData runs.
     */
    private DiscountPresenterImpl mPresenter;
    /**
     * Points at the coupon list taken from the latest response; loadData replaces it rather than
     * copying into it.
     */
    private List<CouponBean.DataBean> mTempList = new ArrayList<>();
    /**
     * The list handed to AvaCouponAdapter; it holds the coupons currently shown.
     */
    private List<Object> mList = new ArrayList<>();
    private RecyclerView rv_coupon_out;
    private LinearLayoutManager layoutManager;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_out_date_dis);
    }

    @Override
    public void initView() {
        app_bar_back = (ImageView) findViewById(R.id.app_bar_back);
        lv_disconut = (ListView) findViewById(R.id.lv_coupon_out);
        rv_coupon_out = (RecyclerView) findViewById(R.id.rv_coupon_out);
        rl_layout_used = (RelativeLayout) findViewById(R.id.rl_layout_used);
        rl_layout_out_date = (RelativeLayout) findViewById(R.id.rl_layout_out_date);
        tv_used_coup = (TextView) findViewById(R.id.tv_used_coup);
        tv_out_date_coup = (TextView) findViewById(R.id.tv_out_date_coup);
        iv_index_used = (ImageView) findViewById(R.id.iv_index_used);
        iv_index_out_date = (ImageView) findViewById(R.id.iv_index_out_date);
        iv_empty_coupon_out = (ImageView) findViewById(R.id.iv_empty_out);

        app_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OutDateDisActivity.this.finish();
            }
        });

        // Highlights the first tab and hides the other tab's indicator before requesting the
        // coupons served by getUnusableCoupon.
        rl_layout_used.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_used_coup.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                tv_out_date_coup.setTextColor(getResources().getColor(R.color.black_333333));
                iv_index_used.setVisibility(View.VISIBLE);
                iv_index_out_date.setVisibility(View.GONE);
                mPresenter.getUnusableCoupon();
            }
        });

        // Mirrors the first tab's handler: it highlights this tab and requests the coupons served
        // by getOutDateCoupon.
        rl_layout_out_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_used_coup.setTextColor(getResources().getColor(R.color.black_333333));
                tv_out_date_coup.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                iv_index_used.setVisibility(View.GONE);
                iv_index_out_date.setVisibility(View.VISIBLE);
                mPresenter.getOutDateCoupon();
            }
        });

    }

    @Override
    public void initNetData() {
        // The presenter gets this activity as its view, so its results come back through loadData
        // and the other callbacks below.
        mPresenter = new DiscountPresenterImpl(mContext, this);

        mPresenter.getUnusableCoupon();
    }

    @Override
    public void getIntentData() {

    }

    /**
     * Coupon conversion results are not handled on this screen.
     */
    @Override
    public void loadConvertData(ConvertCoupBean resultBean) {

    }


    /**
     * Loading, finish, success, failure and message callbacks from the presenter do nothing here.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void loadData(Object resultBean) {
        // Both lists are cleared first, so a response that is not a CouponBean leaves an empty
        // list and shows the empty image.
        mTempList.clear();
        mList.clear();
        if (resultBean instanceof CouponBean) {
            mTempList = ((CouponBean) resultBean).getData();
        }
        // The empty image follows the size of this response's coupon list.
        if (mTempList.size() == 0) {
            iv_empty_coupon_out.setVisibility(View.VISIBLE);
        } else {
            iv_empty_coupon_out.setVisibility(View.GONE);
        }

        for (int i = 0; i < mList.size(); i++) {
            mTempList.get(i).setStatus(false);
        }
        // One branch copies the coupons into mList and attaches a new layout manager and adapter
        // to the RecyclerView; the other only notifies the existing adapter.
        if (lv_disconut.getAdapter() == null) {
            mList.addAll(mTempList);
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            adapter = new AvaCouponAdapter(mList, mContext);
            rv_coupon_out.setLayoutManager(layoutManager);
            rv_coupon_out.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void getMsg(String msg) {

    }
}
