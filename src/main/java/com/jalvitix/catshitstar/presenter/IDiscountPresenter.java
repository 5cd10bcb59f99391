/*
 * Coupon requests: a member's coupons, those usable for the given request items, unusable and
 * expired ones, and conversion.
 */
package com.jalvitix.catshitstar.presenter;

import com.jalvitix.catshitstar.bean.request.DiscountRequest;

import java.util.List;

public interface IDiscountPresenter {

    void getUserCoupon(String userId);

    void getAvailableCoupon(List<DiscountRequest> request);

    void getUnusableCoupon();

    void getOutDateCoupon();

    void convertCoupon(String memberId);
}
