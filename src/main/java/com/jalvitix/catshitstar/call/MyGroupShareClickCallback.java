/*
 * The prices are doubles and leftSize is an int, so formatting them for the share text is left to
 * the implementer.
 */
package com.jalvitix.catshitstar.call;

/**
 * Callback from the group-buy list asking to share a group: id, title, group and original price,
 * picture, places left and group-buy type.
 */
public interface MyGroupShareClickCallback {
    void onShareClick(String id, String title, double groupPrice, double originalPrice, String photoUrl, int leftSize, String groupBuyType);
}
