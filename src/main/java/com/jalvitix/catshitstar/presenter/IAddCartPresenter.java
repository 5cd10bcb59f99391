/*
 * Add-goods screen requests: list data, adding to the cart, summing chosen items and loading the
 * cart.
 */
package com.jalvitix.catshitstar.presenter;

public interface IAddCartPresenter {

    void getListData(double postFee,int exceptSkuId, int exceptId);

    void addToCart(String productId, int count, String skuId);

    void sumCart(String ids);

    void getCartData();
}
