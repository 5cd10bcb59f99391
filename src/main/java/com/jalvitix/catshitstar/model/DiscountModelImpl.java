/*
 * Sends the coupon requests for one screen. Each public method sends one request and hands its
 * single result to the shared listener; the methods keep no state between calls, need no order and
 * may overlap. The three list calls all deliver a CouponBean, so the listener cannot tell used,
 * expired and status-filtered lists apart by type. A caller that issues more than one of them at
 * once must remember which list it asked for.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.AvailableCouponBean;
import com.jalvitix.catshitstar.bean.ConvertCoupBean;
import com.jalvitix.catshitstar.bean.CouponBean;
import com.jalvitix.catshitstar.bean.request.DiscountRequest;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's coupon lists arrive as a raw CouponBean (no BaseResponse wrapper), so they are
 * switched to the main thread by hand and passed on unchecked. The coupons matched against an
 * order arrive as one List, and a converted code as its ConvertCoupBean. Errors produce no
 * callback.
 */
public class DiscountModelImpl implements IDiscountModel {

    /**
     * Typed Object because it receives CouponBean, ConvertCoupBean and List results alike.
     */
    private IDownloadListener<Object> iDownloadListener;
    private Context mContext;

    /**
     * The arguments come as listener then context, the reverse of CommentModelImpl's constructor.
     */
    public DiscountModelImpl(IDownloadListener<Object> iDownloadListener, Context context) {
        this.iDownloadListener = iDownloadListener;
        this.mContext = context;
    }

    /**
     * The coupons already used.
     */
    @Override
    public void getUnusableCoupon() {
        // subscribeOn starts each call's request on a fresh thread, and observeOn moves onNext to
        // the main thread, so the listener may update views directly.
        HttpUtils.getObserveHeadHttpService(mContext).getUsedCouponBean()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CouponBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CouponBean couponBean) {
                        iDownloadListener.downloadSuccess(couponBean);
                    }
                });
    }

    /**
     * Redeems an exchange code. Only a successful response reaches the listener.
     */
    @Override
    public void convertCoupon(String activeCode) {
        // The code is sent unmodified; an empty or padded code is not caught here.
        HttpUtils.getObserveHeadHttpService(mContext).convertCoupon(activeCode)
                .compose(RxTransformerHelper.<ConvertCoupBean>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<ConvertCoupBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ConvertCoupBean convertCoupBean) {
                        // Only this method delivers a ConvertCoupBean, so the listener can
                        // identify this result by its type.
                        iDownloadListener.downloadSuccess(convertCoupBean);
                    }
                });
    }

    /**
     * The argument is sent as the coupon status filter.
     */
    @Override
    public void getUserCoupon(String status) {
        // Uses the same thread switch as getUnusableCoupon, and its result has the same type as
        // the used and expired lists.
        HttpUtils.getObserveHeadHttpService(mContext).getCouponBean(status)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CouponBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CouponBean couponBean) {
                        iDownloadListener.downloadSuccess(couponBean);
                    }
                });
    }

    /**
     * The expired coupons.
     */
    @Override
    public void getOutDataCoupon() {
        // Works exactly like getUnusableCoupon; only the endpoint differs.
        HttpUtils.getObserveHeadHttpService(mContext).getOutDataCouponBean()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CouponBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CouponBean couponBean) {
                        iDownloadListener.downloadSuccess(couponBean);
                    }
                });
    }

    /**
     * The coupons matched against the order items are flattened into one list: the available
     * coupons first, then the unavailable ones. A missing part counts as empty.
     */
    @Override
    public void getAvailableCoupon(List<DiscountRequest> requestBean) {
        // The request list is sent as it is; an empty list is not rejected here.
        HttpUtils.getObserveHeadHttpService(mContext).getUserTradeCouponBean(requestBean)
                .compose(RxTransformerHelper.<AvailableCouponBean>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<AvailableCouponBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AvailableCouponBean availableCouponBean) {
                        // A new list is built for each response. It is typed Object so it accepts
                        // the elements of either list, whatever their bean type.
                        List<Object> coupons = new ArrayList<>();
                        // If the bean is null, the listener still receives an empty list, never
                        // null.
                        if (availableCouponBean != null) {
                            if (availableCouponBean.getAvailable() != null) {
                                // Example: 2 available and 3 unavailable coupons give a list of 5
                                // whose first 2 are the available ones. The split point is not
                                // passed on, so the listener must tell the two kinds apart from
                                // the items themselves.
                                coupons.addAll(availableCouponBean.getAvailable());
                            }
                            if (availableCouponBean.getUnavailable() != null) {
                                coupons.addAll(availableCouponBean.getUnavailable());
                            }
                        }
                        iDownloadListener.downloadSuccess(coupons);
                    }
                });
    }
}
