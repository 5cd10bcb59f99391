package com.jalvitix.catshitstar.utils;

/**
 * Receives the failures that RxTransformerHelper filters out of a response stream: a business
 * error reported by the server, or a network error.
 */
public interface ErrorVerify {

    /**
     * A response arrived but its code was not the success code.
     */
    void call(String code, String message);

    /**
     * The request failed before a response could be read.
     */
    void netError(Throwable e);
}
