/*
 * Carries the results of after-sale requests; the id and the state arrive through separate
 * callbacks, the id as a plain String.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.AfterSaleBean;
import com.jalvitix.catshitstar.bean.ReasonBean;

import java.util.List;

/**
 * View contract of the after-sale screen: the sent request, the after-sale id and state, and the
 * reasons to choose from.
 */
public interface ICusSerView {
    void sendSuccess(String result);

    void loadAfterId(String afterSaleId);

    void loadAfterStatus(AfterSaleBean bean);

    void loadReasonList(List<ReasonBean> list);
}
