/*
 * Two independent callbacks: the goods under a label arrive as SearchBean items, the labels as
 * LabelBean items.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.LabelBean;
import com.jalvitix.catshitstar.bean.SearchBean;

import java.util.List;

/**
 * View contract of the label screen: the goods under a label and the labels themselves.
 */
public interface ILabelView {
    void loadItemData(List<SearchBean> resultList);

    void loadLabelData(List<LabelBean> labelList);
}
