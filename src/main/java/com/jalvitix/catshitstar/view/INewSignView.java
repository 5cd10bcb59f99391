/*
 * Delivers each sign-screen result through its own typed callback. The exchange result is only a
 * message String, while signing returns a SignUserBean and the lottery a LotteryPrizeBean; no
 * callback reports a failure.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.LotteryPrizeBean;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.bean.SignGiftBean;
import com.jalvitix.catshitstar.bean.SignUserBean;

import java.util.List;

/**
 * View contract of the sign screen: sign details and result, sign state, gifts, exchange and lottery
 * results.
 */
public interface INewSignView {
    void loadSignDetailData(SignDetailBean signDetailBeansData);

    void loadExchangeResult(String resultMsg);

    void loadSignResult(SignUserBean signUserBean);

    void loadSignStatus(boolean signStatus);

    void loadSignGiftBeanList(List<SignGiftBean> signGiftBeans);

    void loadLotteryResult(LotteryPrizeBean lotteryPrizeBean);
}
