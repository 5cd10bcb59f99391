/*
 * Shows the user's coupons in two modes chosen by the intent "flag". With flag 1 it lists the
 * coupons available for the passed DiscountRequest list and offers a button that returns a zero
 * amount to the caller. Otherwise it lists the user's own coupons and fetches share and
 * coupon-center URLs for the header shortcuts. DiscountPresenterImpl does the coupon requests and
 * reports back through loadData, loadConvertData and getMsg. Codes typed in the page field or in
 * the header dialog go to convertCoupon, and every result reloads the list for the current mode.
 * Header clicks travel over EventBus as CoupHeadJumpEvent to onPageJump, registered in setContent
 * and unregistered in onDestroy.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.AvaCouponAdapter;
import com.jalvitix.catshitstar.bean.ConvertCoupBean;
import com.jalvitix.catshitstar.bean.CouponBean;
import com.jalvitix.catshitstar.bean.HomeEventBean;
import com.jalvitix.catshitstar.bean.ShareInfo;
import com.jalvitix.catshitstar.bean.event.CoupHeadJumpEvent;
import com.jalvitix.catshitstar.bean.request.DiscountRequest;
import com.jalvitix.catshitstar.presenter.DiscountPresenterImpl;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.UMengUtils;
import com.jalvitix.catshitstar.view.IDiscountView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 优惠券页面
 */

public class NewDiscountActivity extends BaseActivity implements View.OnClickListener,IDiscountView {

    public static final String TAG = "NewDiscountActivity";
    public static final String DATAS = "datas";

    private Context mContext = this;
    private RecyclerView rv_coup_available;
    private RelativeLayout rl_empty;

    private EditText et_code_dis;
    private LinearLayout ll_header_dis;

    /**
     * Created only in initNetData; the exchange click handlers call it, so they depend on
     * initNetData having run.
     */
    public DiscountPresenterImpl mPresenter;

    private String skuIds;
    private List<DiscountRequest> discountRequests;

    /**
     * 1 means choosing a coupon for an order; any other value, including the default 0, means
     * browsing the user's coupons.
     */
    private int flag;

    /**
     * Rows built from a CouponBean result, with the strings "HEADER" and "DIVIDER" as marker rows.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Rows copied from a plain List result.
     */
    private List<Object> mMutilList = new ArrayList<>();
    /**
     * Created on the first loadData call with that call's list; later calls only notify it.
     */
    private AvaCouponAdapter avaCouponAdapter;

    /**
     * Holds the most recently created exchange dialog so loadConvertData can dismiss it.
     */
    private AlertDialog mDialog;

    /**
     * Both URLs stay null unless their request returns a non-empty url; onPageJump then shows a
     * toast instead of opening a page.
     */
    private String shareUrl;
    private String coupCenterUrl;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_new_discount);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        skuIds = intent.getStringExtra("skuIds");
        // Passed unchanged to getAvailableCoupon on the first load and on every reload in flag 1
        // mode.
        discountRequests = (ArrayList<DiscountRequest>) intent.getSerializableExtra("request");
    }

    @Override
    public void initView() {
        rv_coup_available = (RecyclerView) findViewById(R.id.rv_coup_available);
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);

        et_code_dis = (EditText) findViewById(R.id.et_code_dis);
        TextView tv_out_date = (TextView) findViewById(R.id.iv_out_date);
        TextView tv_exchange_dis = (TextView) findViewById(R.id.tv_exchange_dis);
        TextView tv_not_use = (TextView) findViewById(R.id.tv_not_use);
        ImageView iv_shadow_not_use = (ImageView) findViewById(R.id.iv_shadow_not_use);

        ll_header_dis = (LinearLayout) findViewById(R.id.ll_header_dis);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        rv_coup_available.setLayoutManager(manager);

        tv_exchange_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty text is rejected; whitespace-only input is still sent to the
                // presenter.
                if (!TextUtils.isEmpty(et_code_dis.getEditableText())) {
                    String s = String.valueOf(et_code_dis.getEditableText());
                    mPresenter.convertCoupon(s);
                } else
                    ToastUtils.showShort(mContext, "请输入正确的兑换码");
            }
        });

        tv_not_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // A RESULT_OK with money 0.00 is how the caller learns that no coupon was chosen.
                intent.putExtra("money", 0.00d);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // In selection mode the expired-coupons entry is hidden and the not-use button with its
        // shadow is shown.
        if (flag == 1) {
            tv_out_date.setVisibility(View.GONE);
            tv_not_use.setVisibility(View.VISIBLE);
            iv_shadow_not_use.setVisibility(View.VISIBLE);
        }

        tv_out_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OutDateDisActivity.class);
                startActivity(intent);
            }
        });

        ImageView app_bar_back = (ImageView) findViewById(R.id.app_bar_back);
        app_bar_back.setOnClickListener(this);
    }

    @Override
    public void initNetData() {
        mPresenter = new DiscountPresenterImpl(mContext, this);
        if (flag == 1)
            mPresenter.getAvailableCoupon(discountRequests);
        else {
            // The same "1" argument is used again on every reload in loadConvertData and getMsg.
            mPresenter.getUserCoupon("1");
            HttpUtils.getObserveHeadHttpService(mContext).getHomeEventData().compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe((new Action1<HomeEventBean>() {
                        @Override
                        public void call(HomeEventBean bean) {
                            if (bean != null) {
                                String url = bean.getUrl();
                                if (!TextUtils.isEmpty(url))
                                    coupCenterUrl = url;
                            }
                        }
                    }));
            HttpUtils.getObserveHeadHttpService(mContext).getShareInfo().compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<ShareInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ShareInfo info) {
                            if (info != null) {
                                String url = info.getUrl();
                                if (!TextUtils.isEmpty(url))
                                    shareUrl = url;
                            }
                        }
                    });
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void loadData(Object o) {
        List<CouponBean.DataBean> datas = new ArrayList<>();
        List<CouponBean.DataBean> ovelimitList = new ArrayList<>();
        if (o instanceof CouponBean) {
            datas = ((CouponBean) o).getData();
            List<CouponBean.DataBean> real_ava = new ArrayList<>();
            List<CouponBean.DataBean> not_ava = new ArrayList<>();
            // The list is cleared in place, not replaced, because the adapter holds this same
            // instance.
            mList.clear();
            // Splits coupons by isValid while keeping server order within each group.
            for (int i = 0; i < datas.size(); i++) {
                CouponBean.DataBean dataBean = datas.get(i);
                if (dataBean.isValid())
                    real_ava.add(dataBean);
                else
                    not_ava.add(dataBean);
            }
            // Example: coupons v1 and v2 valid and n1 not give HEADER, v1, v2, DIVIDER, n1; if all
            // are valid there is no DIVIDER; an empty result adds nothing.
            if (datas.size() != 0) {
                mList.add("HEADER");
            mList.addAll(real_ava);
                if (not_ava.size()>0) {
                    mList.add("DIVIDER");
                    mList.addAll(not_ava);
                }
            }
            // Only an empty server result leaves the list empty, because otherwise it always holds
            // "HEADER", even when every coupon is invalid.
            if (mList.size() == 0) {
                // Runs on every empty result, resizing the two header images and setting their
                // listeners again.
                initHeader();
                rl_empty.setVisibility(View.VISIBLE);
            } else {
                rl_empty.setVisibility(View.GONE);
            }
            if (rv_coup_available.getAdapter() == null) {
                avaCouponAdapter = new AvaCouponAdapter(mContext, mList, this);
                rv_coup_available.setAdapter(avaCouponAdapter);
            } else
                avaCouponAdapter.notifyDataSetChanged();
        } else if (o instanceof List) {
            // Raw cast with no element type check; the items are handed to the adapter as they
            // are.
            List dataBeen = (List) o;
            mMutilList.clear();
            mMutilList.addAll(dataBeen);
            if (mMutilList.size() == 0) {
                // The header is hidden only on this path; the CouponBean path keeps it visible
                // when empty.
                ll_header_dis.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
            } else {
                rl_empty.setVisibility(View.GONE);
            }
            if (rv_coup_available.getAdapter() == null) {
                avaCouponAdapter = new AvaCouponAdapter(mContext, mMutilList, this);
                rv_coup_available.setAdapter(avaCouponAdapter);
            } else
                avaCouponAdapter.notifyDataSetChanged();
        }
    }

    private void initHeader() {
        ImageView iv_invite_friends = (ImageView) findViewById(R.id.iv_invite_friends);
        ImageView iv_exchange_code = (ImageView) findViewById(R.id.iv_exchange_code);
        // Two images side by side share the device width minus 55dp; e.g. a 1080 px screen where
        // dip2px gives 165 px yields width 457 and height 228.
        int width = (MyUtils.getDeviceWidth(NewDiscountActivity.this) - SizeUtils.dip2px(mContext, 55)) / 2;
        int height = width / 2;
        MyUtils.setViewSize(iv_invite_friends, width, height);
        MyUtils.setViewSize(iv_exchange_code, width, height);

        iv_invite_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 selects the share-URL branch of onPageJump; this activity receives the
                // event on the main thread.
                CoupHeadJumpEvent event = new CoupHeadJumpEvent();
                event.setType(0);
                EventBus.getDefault().post(event);
            }
        });
        iv_exchange_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_exchange, null);
                // Final so the nested button listener can read it.
                final EditText et_input_code = (EditText) inflate.findViewById(R.id.et_input_code);
                TextView btn_click_exchange = (TextView) inflate.findViewById(R.id.btn_click_exchange);
                builder.setView(inflate);
                // Each click builds a new dialog and overwrites mDialog, so only the latest one is
                // dismissed on success.
                mDialog = builder.create();
                mDialog.show();
                btn_click_exchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(et_input_code.getEditableText())) {
                            String s = String.valueOf(et_input_code.getEditableText());
                            mPresenter.convertCoupon(s);
                        } else
                            ToastUtils.showShort(mContext, "请输入正确的兑换码");
                    }
                });
            }
        });
    }

    @Override
    public void loadConvertData(ConvertCoupBean bean) {
        // A null bean does nothing here; messages about the outcome come through getMsg.
        if (bean != null) {
            if (mDialog != null)
                mDialog.dismiss();
            if (avaCouponAdapter != null)
                avaCouponAdapter.hideDialog();
            ToastUtils.showShort(mContext, "领取成功");
            // The coupon's full amount is reported as a string.
            UMengUtils.onReciveCoupon(mContext,bean.getFullAmount()+"");
            if (flag == 1)
                mPresenter.getAvailableCoupon(discountRequests);
            else
                mPresenter.getUserCoupon("1");
        }
    }

    @Override
    public void getMsg(String msg) {
        // "success" becomes the success text and empty or null text becomes the failure text; any
        // other server message is shown as it is, and the list reloads in every case.
        if ("success".equals(msg))
            msg = "领取成功";
        else if (TextUtils.isEmpty(msg))
            msg = "领取失败";
        ToastUtils.showShort(mContext, msg);
        if (flag == 1)
            mPresenter.getAvailableCoupon(discountRequests);
        else
            mPresenter.getUserCoupon("1");
    }

    /**
     * MAIN thread mode lets the toast and startActivity calls run on the UI thread; type 0 opens
     * the share URL, type 1 opens the coupon center with a title tag, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageJump(CoupHeadJumpEvent event) {
        switch (event.getType()) {
            case 0:
                if (!TextUtils.isEmpty(shareUrl)) {
                    Intent intent = new Intent(this, H5Activity.class);
                    intent.putExtra("id", shareUrl);
                    startActivity(intent);
                } else
                    ToastUtils.showShort(mContext, "页面施工中...");
                break;
            case 1:
                if (!TextUtils.isEmpty(coupCenterUrl)) {
                    Intent intent = new Intent(this, H5Activity.class);
                    intent.putExtra("id", coupCenterUrl);
                    intent.putExtra("tag", "领券中心");
                    startActivity(intent);
                } else
                    ToastUtils.showShort(mContext, "页面施工中...");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed activity, matching the registration in
        // setContent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The presenter's loading and status callbacks are accepted but change nothing on this page.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess() {

    }
}
