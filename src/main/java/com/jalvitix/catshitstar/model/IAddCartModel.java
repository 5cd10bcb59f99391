/*
 * Declares four void cart calls; none returns data, so implementations report results elsewhere.
 */
package com.jalvitix.catshitstar.model;

public interface IAddCartModel {

    void getListData(double price, int page, int pageSize);

    void getCartData();

    void addToCart(String goodId, int quantity, String group);

    void sumCart(String json);
}
