/*
 * The exchange result carries no data and there is no failure callback, so only success reaches
 * the screen.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.ScoreExchangeCoupBean;

import java.util.List;

/**
 * View contract of the score exchange screen: coupons to exchange and a done exchange.
 */
public interface IScoreExchangeView {
    void onExchangeSuccess();

    void loadListData(List<ScoreExchangeCoupBean> list);
}
