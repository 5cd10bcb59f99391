package com.jalvitix.catshitstar.bean.event;

/**
 * Posted when a new message arrives.
 */
public class NewMsgEvent {
}
