package com.jalvitix.catshitstar.bean;

/**
 * A single popup (popups/getPopups); the tree reads none of its fields.
 */
public class PopupEventBean {
}
