package com.jalvitix.catshitstar.bean.event;

/**
 * Posted when the unread message count has been cleared.
 */
public class ClearMsgNumEvent {
}
