/*
 * Two void requests: a paged list, and head data for one id.
 */
package com.jalvitix.catshitstar.model;

public interface IGroupDetailModel {

    void getListData(int page, int pageSize);

    void getHeadData(String id);
}
