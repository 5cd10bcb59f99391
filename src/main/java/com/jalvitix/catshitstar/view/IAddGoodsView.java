/*
 * Each method delivers one finished result; the contract fixes no call order, so implementations
 * must accept them in any sequence.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.AssemBean;
import com.jalvitix.catshitstar.bean.BalanceBean;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;

import java.util.List;

/**
 * View contract of the add-goods screen: goods to add, the cart, its sum, and a successful add.
 */
public interface IAddGoodsView {
    void loadListData(List<AssemBean> list);

    void addCartSuccess();

    void loadCartData(ShoppingCartDataBean bean);

    /**
     * The sum arrives as its own BalanceBean, apart from the cart contents.
     */
    void sumCart(BalanceBean bean);
}
