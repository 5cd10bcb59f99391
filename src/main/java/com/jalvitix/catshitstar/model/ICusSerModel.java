/*
 * Four void requests; getAfterSaleId takes a CheckBean, the others plain strings such as
 * consignee, telephone and address.
 */
package com.jalvitix.catshitstar.model;

import com.jalvitix.catshitstar.bean.request.CheckBean;

public interface ICusSerModel {

    void getReasonData(String afterSaleType);

    void getCheckStatus(String id, String orderGoodsId);

    void commitAddressMsg(String consignee, String telephone, String address);

    void getAfterSaleId(CheckBean checkBean);
}
