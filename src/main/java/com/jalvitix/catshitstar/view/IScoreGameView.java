/*
 * Three typed callbacks: the lottery list, one draw as a LotteryBean, and the same SignDetailBean
 * type the sign screens receive. No callback reports a failure.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.LotteryBean;
import com.jalvitix.catshitstar.bean.LotteryDetailListBean;
import com.jalvitix.catshitstar.bean.SignDetailBean;

/**
 * View contract of the score game: the lottery list, a draw result and the sign details.
 */
public interface IScoreGameView {
    void loadLotteryList(LotteryDetailListBean data);

    void getLotterySuccess(LotteryBean data);

    void loadSignDetail(SignDetailBean data);
}
