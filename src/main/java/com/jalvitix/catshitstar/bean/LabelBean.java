/*
 * Plain holder pairing a label's text with its id, both Strings stored as given and null until
 * set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A label with its id.
 */
public class LabelBean {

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
