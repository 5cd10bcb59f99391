/*
 * Mediates a coupon screen. Queries for a member's coupons, available, unusable and expired
 * coupons, and coupon conversion are forwarded to a DiscountModelImpl that calls back into this
 * presenter. Only conversion results get their own view call; every other result is passed to the
 * view untyped.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.ConvertCoupBean;
import com.jalvitix.catshitstar.bean.request.DiscountRequest;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.DiscountModelImpl;
import com.jalvitix.catshitstar.model.IDiscountModel;
import com.jalvitix.catshitstar.view.IDiscountView;

import java.util.List;

public class DiscountPresenterImpl implements IDiscountPresenter, IDownloadListener<Object> {

    private IDiscountModel mDiscountModel;
    private IDiscountView mDiscountView;
    private Context mContext;

    public DiscountPresenterImpl(Context context, IDiscountView view) {
        this.mContext = context;
        this.mDiscountView = view;
        mDiscountModel = new DiscountModelImpl(this, context);
    }

    @Override
    public void getUserCoupon(String memberId) {
        mDiscountModel.getUserCoupon(memberId);
    }

    @Override
    public void getAvailableCoupon(List<DiscountRequest> request) {
        mDiscountModel.getAvailableCoupon(request);
    }

    @Override
    public void getUnusableCoupon() {
        mDiscountModel.getUnusableCoupon();
    }

    @Override
    public void getOutDateCoupon() {
        // The interface method getOutDateCoupon maps to the model's getOutDataCoupon.
        mDiscountModel.getOutDataCoupon();
    }

    @Override
    public void convertCoupon(String memberId) {
        mDiscountModel.convertCoupon(memberId);
    }

    @Override
    public void downloadFiled(String exceptionText) {

    }

    @Override
    public void downloadSuccess(Object dataBean) {
        if (dataBean instanceof ConvertCoupBean) {
            mDiscountView.loadConvertData((ConvertCoupBean) dataBean);
        } else {
            mDiscountView.loadData(dataBean);
        }
    }
}
