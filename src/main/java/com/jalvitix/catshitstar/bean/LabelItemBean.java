/*
 * Wraps a list of LabelBean; the setter stores the list reference itself, so later changes to that
 * list show here.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The row that holds the labels of the label screen.
 */
public class LabelItemBean {

    private List<LabelBean> labelList;

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }
}
