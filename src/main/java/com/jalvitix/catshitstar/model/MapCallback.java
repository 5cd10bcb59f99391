/*
 * Callback that carries a map from Integer keys to Boolean check states, together with a position
 * and the list of ShoppingCartDataBean.ValidListBean items.
 */
package com.jalvitix.catshitstar.model;

import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;

import java.util.List;
import java.util.Map;

public interface MapCallback {
    void checkStateCallback(Map<Integer, Boolean> mCheckStates, int position, List<ShoppingCartDataBean.ValidListBean> validList);
}
