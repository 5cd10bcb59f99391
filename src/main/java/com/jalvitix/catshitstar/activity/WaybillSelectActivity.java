/*
 * Loads an order's shipments and lists one row per package, showing a looping cat animation until
 * loading ends. A non-empty "TID" extra selects the request by trade id; otherwise the request
 * uses "OUT_ID". Both responses go through the same handling: a prompt notice is shown or hidden,
 * then setData builds the rows. A row whose company and tracking id are both present opens
 * NativeLogisticsActivity with that package's details. A row missing either shows an empty notice
 * and a toast.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.TradeBean;
import com.jalvitix.catshitstar.bean.WaybillBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class WaybillSelectActivity extends BaseActivity {

    private ImageView app_bar_back;
    private TextView tv_msg_notice;
    /**
     * Replaced by the response's list in onNext, then read by setData.
     */
    private List<WaybillBean> mList = new ArrayList<>();
    /**
     * Takes precedence over outId whenever it is non-empty, both for the request and for the
     * extras passed on.
     */
    private String tid;
    private LinearLayout ll_waybill_container;
    private String outId;
    private AnimationDrawable animationDrawable;
    private ImageView iv_holder_waybill;
    private ScrollView sv_waybill;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_waybill_select);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        tid = intent.getStringExtra("TID");
        outId = intent.getStringExtra("OUT_ID");
    }

    @Override
    public void initView() {
        tv_msg_notice = (TextView) findViewById(R.id.tv_msg_notice);
        app_bar_back = (ImageView) findViewById(R.id.app_bar_back);
        iv_holder_waybill = (ImageView) findViewById(R.id.iv_holder_waybill);
        sv_waybill = (ScrollView) findViewById(R.id.sv_waybill);
        ll_waybill_container = (LinearLayout) findViewById(R.id.ll_waybill_container);

        app_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        // The placeholder animation runs until onCompleted, onError or the end of setData stops
        // it.
        iv_holder_waybill.setImageResource(R.drawable.cat_anim);
        animationDrawable = (AnimationDrawable) iv_holder_waybill.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void initNetData() {

        // The two branches differ only in the endpoint and its argument.
        if (!TextUtils.isEmpty(tid)) {
            HttpUtils.getObserveHeadHttpService(mContext).getWaybillData(tid)
                    .compose(RxTransformerHelper.<TradeBean>verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<TradeBean>() {
                        @Override
                        public void onCompleted() {
                            // Hides the placeholder once the stream ends. onError does the same,
                            // leaving no rows.
                            animationDrawable.stop();
                            iv_holder_waybill.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            animationDrawable.stop();
                            iv_holder_waybill.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(TradeBean bean) {
                            // Replaces the list rather than appending, so the rows match this
                            // response alone.
                            mList = bean.getLogisticsDetailInfoList();
                            String promptInfo = bean.getPromptInfo();
                            // The notice shows only for a non-empty prompt; otherwise it is
                            // hidden.
                            if (!TextUtils.isEmpty(promptInfo)) {
                                tv_msg_notice.setVisibility(View.VISIBLE);
                                tv_msg_notice.setText(promptInfo);
                            } else {
                                tv_msg_notice.setVisibility(View.GONE);
                            }
                            setData();
                        }
                    });
        } else {

            // Fallback lookup by outId, used whenever tid is empty, even if outId is null.
            HttpUtils.getObserveHeadHttpService(mContext).getLogisticsInfoByOutDepotId(outId)
                    .compose(RxTransformerHelper.<TradeBean>verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<TradeBean>() {
                        @Override
                        public void onCompleted() {
                            animationDrawable.stop();
                            iv_holder_waybill.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            animationDrawable.stop();
                            iv_holder_waybill.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(TradeBean bean) {
                            mList = bean.getLogisticsDetailInfoList();
                            String promptInfo = bean.getPromptInfo();
                            if (!TextUtils.isEmpty(promptInfo)) {
                                tv_msg_notice.setVisibility(View.VISIBLE);
                                tv_msg_notice.setText(promptInfo);
                            } else {
                                tv_msg_notice.setVisibility(View.GONE);
                            }
                            setData();
                        }
                    });

        }


    }

    /**
     * Appends one row per waybill to the container, labeled with the text prefix and the 1-based
     * package number: index 0 shows 1. Rows are only added, so each call adds to any rows already
     * there.
     */
    private void setData() {
        for (int i = 0; i < mList.size(); i++) {
            // With a null parent the root's layout attributes are not applied; addView gives the
            // row default params.
            RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_waybill_layout, null);

            TextView tv_waybill_num = (TextView) inflate.findViewById(R.id.tv_waybill_num);
            TextView tv_company_name_text = (TextView) inflate.findViewById(R.id.tv_company_name_text);
            TextView tv_waybill_id_text = (TextView) inflate.findViewById(R.id.tv_waybill_id_text);
            TextView tv_msg_empty = (TextView) inflate.findViewById(R.id.tv_msg_empty);
            tv_waybill_num.setText("包裹" + (i + 1));

            final String companyName = mList.get(i).getLogisticsCompany();
            final String id = mList.get(i).getOutSid();

            // A company name makes the row clickable. The row passes company, tracking id, tid or
            // outId (following the same rule as the request), its index and FLAG "MULTI".
            if (!TextUtils.isEmpty(companyName)) {
                tv_company_name_text.setText(companyName);
                tv_waybill_id_text.setText(id);
                // Final copy of the loop index for the listener, which cannot capture i.
                final int num = i;
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, NativeLogisticsActivity.class);
                        intent.putExtra("COMPANY", companyName);
                        intent.putExtra("ID", id);
                        if (!TextUtils.isEmpty(tid)) {
                            intent.putExtra("TID", tid);
                        } else {
                            intent.putExtra("OUT_ID", outId);
                        }
                        intent.putExtra("NUM", num);
                        intent.putExtra("FLAG", "MULTI");
                        mContext.startActivity(intent);
                    }
                });

            }

            // setOnClickListener replaces the earlier listener. A row with a company but an empty
            // id therefore toasts instead of opening details, though its company and id text are
            // already set.
            if (TextUtils.isEmpty(companyName) || TextUtils.isEmpty(id)) {
                tv_msg_empty.setVisibility(View.VISIBLE);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showShort(mContext, "快递正在打包中");
                    }
                });
            }

            ll_waybill_container.addView(inflate);
        }
        // Hides the placeholder as soon as rows are built, before onCompleted.
        animationDrawable.stop();
        iv_holder_waybill.setVisibility(View.GONE);
    }
}
