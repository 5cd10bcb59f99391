/*
 * Answers in one null-safe call whether a collection has at least one element; the null check runs
 * first, so isEmpty is never called on null.
 */
package com.jalvitix.catshitstar.utils;

import java.util.Collection;

/**
 * Checks that a collection can be read: not null and not empty.
 */
public class CollectionVerify {

    private CollectionVerify() {
    }

    public static boolean isEffective(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
