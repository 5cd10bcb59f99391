/*
 * After-sale requests: get an id from a check bean, query its status, list reasons for an item and
 * submit address details.
 */
package com.jalvitix.catshitstar.presenter;

import com.jalvitix.catshitstar.bean.request.CheckBean;

public interface ICusSerPresenter {

    void getAfterSaleId(CheckBean mCheckBean);

    void getCheckStatus(String afterSaleId, String userId);

    void getReasonData(String itemNo);

    void commitAddressMsg(String afterSaleId,String recPhone,String recName);
}
