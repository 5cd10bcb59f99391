/*
 * A single request for the privilege and level data of the VIP center.
 */
package com.jalvitix.catshitstar.presenter;

public interface IVipCenterPresenter {
    /**
     * 特权和等级数据
     */
    void getLevelData();
}
