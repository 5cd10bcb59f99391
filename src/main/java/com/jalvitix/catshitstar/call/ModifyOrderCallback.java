/*
 * A single-method callback taking the order id and an int action code.
 */
package com.jalvitix.catshitstar.call;

/**
 * Callback from the order list asking to act on an order; operateType tells which action.
 */
public interface ModifyOrderCallback {
    void onModify(String orderId, int operateType);
}
