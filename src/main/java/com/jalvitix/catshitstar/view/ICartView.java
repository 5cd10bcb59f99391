/*
 * Delivers the cart's parts one callback at a time; onError carries no exception or message, so
 * the screen cannot tell which load failed.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.CartRecommendBean;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;

/**
 * View contract of the cart: its items, banner, recommendations, free-post price and item count.
 */
public interface ICartView {
    /**
     * A boxed Double, so null can be passed.
     */
    void loadFreePostPrice(Double price);

    void loadBannerPic(ADBean bean);

    void loadValidData(ShoppingCartDataBean bean);

    void loadLikeData(CartRecommendBean bean);

    void loadCartNum(String count);

    void onError();
}
