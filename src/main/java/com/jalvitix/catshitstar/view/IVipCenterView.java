/*
 * Single callback; all level details come in one UserLevelDetailBean.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.UserLevelDetailBean;

/**
 * View contract of the member center: the level details.
 */
public interface IVipCenterView {
    void loadLevelDetailData(UserLevelDetailBean info);
}
