/*
 * A one-field event object; text stays null until the poster sets it.
 */
package com.jalvitix.catshitstar.bean.event;

/**
 * Carries the text for the cart's action button.
 */
public class SetCartActBtnTextEvent {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
