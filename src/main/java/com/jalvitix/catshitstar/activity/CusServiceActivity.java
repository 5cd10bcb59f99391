/*
 * Runs the after-sale flow for an order through a presenter that calls back into this view. In
 * apply mode it loads the reasons, turns them into radio buttons and submits the chosen one. The
 * presenter's call to loadAfterId then switches the screen to status mode and loads the status.
 * The status comes from the presenter for a single order or from a direct request for a whole
 * trade. Both paths end in loadAfterStatus, which stores the after-sale id that the logistics
 * submit sends. Every successful submit reloads the status, so the screen shows the server's
 * latest state.
 */
package com.jalvitix.catshitstar.activity;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.AfterSaleBean;
import com.jalvitix.catshitstar.bean.ReasonBean;
import com.jalvitix.catshitstar.bean.request.CheckBean;
import com.jalvitix.catshitstar.databinding.ActivityCustomServiceBinding;
import com.jalvitix.catshitstar.presenter.CusSerPresenterImpl;
import com.jalvitix.catshitstar.presenter.ICusSerPresenter;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.ICusSerView;

import java.util.ArrayList;
import java.util.List;

/**
 * After-sale screen of an order. Extras: "tid", optional "orderId" (one order of the trade) and
 * "type". REFUND_PRODUCT or REPLACE_PRODUCT opens the request form (reasons from
 * afs/getReasonInfoList, sent to afs/submit); UNKNOWN shows the existing request. The state comes
 * from afs/getOrderAfterSaleDetail for an order, or afs/getAfterSaleDetail for a whole trade.
 * Once the request gives a return address and nothing has been sent yet, the user enters the
 * courier and tracking number (afs/submitLogistics).
 */
public class CusServiceActivity extends BaseActivity implements ICusSerView {

    private static final String TYPE_REFUND = "REFUND_PRODUCT";
    private static final String TYPE_REPLACE = "REPLACE_PRODUCT";

    private ActivityCustomServiceBinding binding;
    /**
     * Created in initView; every request except the whole-trade status goes through it.
     */
    private ICusSerPresenter mPresenter;

    private String tid;
    private String orderId;
    private String type;
    /**
     * The logistics form becomes visible only in loadAfterStatus, which sets this id first.
     */
    private String afterSaleId;
    /**
     * Indexes match the radio ids minus one; the list is refilled on every reason load.
     */
    private List<ReasonBean> mReasonList = new ArrayList<>();

    @Override
    public void setContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_service);
    }

    @Override
    public void getIntentData() {
        tid = getIntent().getStringExtra("tid");
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        mPresenter = new CusSerPresenterImpl(this, mContext);

        binding.cusServiceBack.setOnClickListener(v -> finish());
        binding.tvAfsSubmit.setOnClickListener(v -> submitRequest());
        binding.tvAfsLogisticsSubmit.setOnClickListener(v -> submitLogistics());

        // Any type other than the two apply types, including a missing one, opens the status view.
        if (isApply()) {
            binding.tvCusServiceTitle.setText(R.string.afs_title);
            // Only REFUND_PRODUCT gets the refund label; the other apply type gets the replacement
            // label.
            binding.tvAfsType.setText(TYPE_REFUND.equals(type) ? R.string.afs_type_refund : R.string.afs_type_replace);
            binding.llAfsApply.setVisibility(View.VISIBLE);
        } else {
            binding.tvCusServiceTitle.setText(R.string.afs_detail_title);
            binding.llAfsStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initNetData() {
        if (isApply()) {
            mPresenter.getReasonData(type);
        } else {
            loadStatus();
        }
    }

    private boolean isApply() {
        return TYPE_REFUND.equals(type) || TYPE_REPLACE.equals(type);
    }

    private void loadStatus() {
        // An order id asks the presenter for that order's status; without one the whole trade is
        // requested directly, and that reply also goes to loadAfterStatus.
        if (!TextUtils.isEmpty(orderId)) {
            mPresenter.getCheckStatus(orderId, tid);
        } else {
            HttpUtils.getObserveHeadHttpService(mContext)
                    .getAfterSaleStatus(tid)
                    .compose(RxTransformerHelper.<AfterSaleBean>verifyBasicBusiness(mContext))
                    .subscribe(this::loadAfterStatus);
        }
    }

    private void submitRequest() {
        // Radio ids are list positions plus one; none checked gives -1.
        int checked = binding.rgAfsReason.getCheckedRadioButtonId() - 1;
        // Example: three reasons get ids 1 to 3, so checking the second gives id 2 and index 1.
        // With nothing checked the index is -1 - 1 = -2, which the first test rejects.
        if (checked < 0 || checked >= mReasonList.size()) {
            ToastUtils.showShort(mContext, "请选择售后原因");
            return;
        }
        CheckBean checkBean = new CheckBean();
        checkBean.setTid(tid);
        checkBean.setOrderId(orderId);
        checkBean.setAfterSaleType(type);
        // The reason is sent by its server id, not by its position in the list.
        checkBean.setReasonId(mReasonList.get(checked).getId());
        checkBean.setReasonExplain(binding.etAfsExplain.getText().toString().trim());
        mPresenter.getAfterSaleId(checkBean);
    }

    private void submitLogistics() {
        String company = binding.etAfsCompany.getText().toString().trim();
        String outSid = binding.etAfsOutSid.getText().toString().trim();
        // Both fields are required; nothing is sent if either is blank after trimming.
        if (TextUtils.isEmpty(company) || TextUtils.isEmpty(outSid)) {
            ToastUtils.showShort(mContext, "请填写快递公司和快递单号");
            return;
        }
        mPresenter.commitAddressMsg(afterSaleId, company, outSid);
    }

    /**
     * The reasons become radio buttons whose ids are their list positions plus one.
     */
    @Override
    public void loadReasonList(List<ReasonBean> list) {
        mReasonList.clear();
        mReasonList.addAll(list);
        // The old buttons are removed first, so a repeated load does not add a second set with
        // clashing ids.
        binding.rgAfsReason.removeAllViews();
        for (int i = 0; i < mReasonList.size(); i++) {
            RadioButton button = new RadioButton(mContext);
            button.setId(i + 1);
            button.setText(mReasonList.get(i).getTitle());
            binding.rgAfsReason.addView(button);
        }
    }

    @Override
    public void loadAfterId(String afterSaleId) {
        // The screen switches to the status view in place and then loads the state of the request
        // just made.
        this.afterSaleId = afterSaleId;
        ToastUtils.showShort(mContext, "售后申请已提交");
        binding.tvCusServiceTitle.setText(R.string.afs_detail_title);
        binding.llAfsApply.setVisibility(View.GONE);
        binding.llAfsStatus.setVisibility(View.VISIBLE);
        loadStatus();
    }

    @Override
    public void loadAfterStatus(AfterSaleBean bean) {
        if (bean == null) {
            return;
        }
        afterSaleId = bean.getId();
        binding.tvAfsStatus.setText(bean.getStatusDesc());
        // Example: reason R with explanation E shows R, a line break, then E; an explanation with
        // no reason gives a leading line break.
        String reason = TextUtils.isEmpty(bean.getReason()) ? "" : bean.getReason();
        if (!TextUtils.isEmpty(bean.getReasonExplain())) {
            reason += "\n" + bean.getReasonExplain();
        }
        binding.tvAfsReasonInfo.setText(reason);

        // Without a return address the logistics part stays hidden, and the method stops before it
        // touches the courier fields.
        if (TextUtils.isEmpty(bean.getReturnAddress())) {
            binding.llAfsLogistics.setVisibility(View.GONE);
            return;
        }
        binding.llAfsLogistics.setVisibility(View.VISIBLE);
        binding.tvAfsReturnAddress.setText(bean.getReturnAddress());
        // Once sent, the courier and number are shown and can't be changed.
        boolean sent = !TextUtils.isEmpty(bean.getOutSid());
        if (sent) {
            binding.etAfsCompany.setText(bean.getLogisticsCompany());
            binding.etAfsOutSid.setText(bean.getOutSid());
        }
        binding.etAfsCompany.setEnabled(!sent);
        binding.etAfsOutSid.setEnabled(!sent);
        binding.tvAfsLogisticsSubmit.setVisibility(sent ? View.GONE : View.VISIBLE);
    }

    @Override
    public void sendSuccess(String result) {
        ToastUtils.showShort(mContext, "物流信息已提交");
        // The reload brings back the tracking number from the server, which locks both fields and
        // hides the submit button.
        loadStatus();
    }
}
