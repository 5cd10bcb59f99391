/*
 * Stand-in for com.qiyukf.unicorn.api.Unicorn (Qiyu customer-service SDK), which no registry here
 * serves. The chat service is not rebuilt: it is never available, and there is no cache or session to
 * clear.
 */
package com.qiyukf.unicorn.api;

public class Unicorn {

    public static boolean isServiceAvailable() {
        return false;
    }

    public static void clearCache() {
    }

    public static void logout() {
    }
}
