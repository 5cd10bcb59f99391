/*
 * Five void coupon requests; getAvailableCoupon sends a list of DiscountRequest, convertCoupon an
 * active code, getUserCoupon a user id.
 */
package com.jalvitix.catshitstar.model;

import com.jalvitix.catshitstar.bean.request.DiscountRequest;

import java.util.List;

public interface IDiscountModel {

    void getUnusableCoupon();

    void convertCoupon(String activeCode);

    void getUserCoupon(String userId);

    void getOutDataCoupon();

    void getAvailableCoupon(List<DiscountRequest> requestBean);
}
