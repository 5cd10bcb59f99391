/*
 * Requests for label data by id and type, and for a paged list.
 */
package com.jalvitix.catshitstar.presenter;

public interface ILabelPresenter {

    void getLabelData(String id, String type);

    void getListData(String id, int start, int end);
}
