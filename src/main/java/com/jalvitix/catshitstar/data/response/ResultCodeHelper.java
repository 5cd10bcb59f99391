/*
 * Static checks that sort any IHttpResult by its code; a null result is never a success and never
 * a network error.
 */
package com.jalvitix.catshitstar.data.response;

public class ResultCodeHelper {
    /**
     * True for code 0 or 10000; for example, code 10000 gives true and code -1 gives false.
     */
    public static boolean success(IHttpResult result) {
        return result != null && (result.getCode() == IHttpResult.CODE_SUCCESS || result.getCode() == IHttpResult.CODE_SUCCESS_2);
    }

    public static boolean isConnectionError(IHttpResult result) {
        return result != null && result.getCode() == IHttpResult.CODE_FAILURE_CONNECTION;
    }

    public static boolean isTimeOutError(IHttpResult result) {
        return result != null && result.getCode() == IHttpResult.CODE_FAILURE_TIMEOUT;
    }


    /**
     * Covers both -101 and -102; other failures such as -1 or -2 return false.
     */
    public static boolean isNetworkError(IHttpResult result) {
        return isConnectionError(result) || isTimeOutError(result);
    }
}
