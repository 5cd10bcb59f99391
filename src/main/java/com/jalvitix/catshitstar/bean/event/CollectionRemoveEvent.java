package com.jalvitix.catshitstar.bean.event;

/**
 * Posted when an article is removed from the collection.
 */
public class CollectionRemoveEvent {
}
