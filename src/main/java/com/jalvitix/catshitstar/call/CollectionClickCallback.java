/*
 * A three-method callback; the click methods pass only the article id, so an implementer looks up
 * anything else it needs itself.
 */
package com.jalvitix.catshitstar.call;

/**
 * Callback from the collection lists: an item tapped or long-pressed (by article id), or a request
 * to load the list again.
 */
public interface CollectionClickCallback {
    void onItemClick(String articleId);

    void onItemLongClick(String articleId);

    void onReloadData();
}
