/*
 * Holds a lottery prize list of LotteryBean entries together with an integralConsumption int. The
 * list is null and the int is 0 until they are set, and nothing here ties the two together.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class LotteryDetailListBean {

    private int integralConsumption;
    private List<LotteryBean> lotteryPrizeList;

    public int getIntegralConsumption() {
        return integralConsumption;
    }

    public void setIntegralConsumption(int integralConsumption) {
        this.integralConsumption = integralConsumption;
    }

    public List<LotteryBean> getLotteryPrizeList() {
        return lotteryPrizeList;
    }

    public void setLotteryPrizeList(List<LotteryBean> lotteryPrizeList) {
        this.lotteryPrizeList = lotteryPrizeList;
    }

}
