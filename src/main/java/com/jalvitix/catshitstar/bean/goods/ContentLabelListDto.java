/*
 * A two-field data holder pairing a label's text with its id; both start null and nothing here
 * checks them.
 */
package com.jalvitix.catshitstar.bean.goods;

/**
 * A content label shown on an article entry.
 */
public class ContentLabelListDto {

    private String label;
    private String id;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
