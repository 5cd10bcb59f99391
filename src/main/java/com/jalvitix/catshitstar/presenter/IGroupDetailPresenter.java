/*
 * Requests for a group's header, by string id, and its member list.
 */
package com.jalvitix.catshitstar.presenter;

public interface IGroupDetailPresenter {

    void getHeadData(String groupId);

    void getListData(int groupId, int groupSize);
}
