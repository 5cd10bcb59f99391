/*
 * One static, null-safe test for whether a collection holds any elements.
 */
package com.ray.common.util;

import java.util.Collection;

/**
 * Collection checks.
 */
public final class CollectionVerify {

    private CollectionVerify() {
    }

    /**
     * A collection is effective when it is not null and holds at least one element.
     */
    public static boolean isEffective(Collection<?> collection) {
        // Null and empty both give false; the null check runs first, so isEmpty is never called on
        // null.
        return collection != null && !collection.isEmpty();
    }
}
