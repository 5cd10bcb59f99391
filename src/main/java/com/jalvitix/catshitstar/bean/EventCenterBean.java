package com.jalvitix.catshitstar.bean;

/**
 * The event centre info. No caller in the tree reads a field of it yet.
 */
public class EventCenterBean {
}
