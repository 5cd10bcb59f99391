package com.jalvitix.catshitstar.bean.event;

/**
 * Posted to ask the main screen to check for an app update.
 */
public class CheckUpdateEvent {
}
