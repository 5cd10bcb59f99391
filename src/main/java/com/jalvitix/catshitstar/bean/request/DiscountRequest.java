/*
 * Serializable, with public fields and no accessors; num is 0 and skuId null until the caller
 * assigns them.
 */
package com.jalvitix.catshitstar.bean.request;

import java.io.Serializable;

/**
 * One SKU and its count, sent to ask which coupons an order can use. The fields are public
 * because the caller sets them directly.
 */
public class DiscountRequest implements Serializable {

    public String skuId;
    public int num;
}
