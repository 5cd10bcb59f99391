/*
 * Takes a HashMap of string keys and values rather than a typed row object.
 */
package com.jalvitix.catshitstar.call;

import java.util.HashMap;

/**
 * Callback from a list row that hands over the row's values as a map.
 */
public interface MyItemClickCallBack {
    void onItemClick(HashMap<String, String> map);
}
