/*
 * Two void requests: a paged list for a label id, and label data for two strings.
 */
package com.jalvitix.catshitstar.model;

public interface ILabelModel {

    void getListData(String labelId, int page, int pageSize);

    void getLabelData(String type, String labelType);
}
