/*
 * Static checks on an IHttpResult's code. Each check returns false for a null result.
 */
package com.ray.common.ui.response;

public class ResultCodeHelper {

    /**
     * For example, codes 0, 200 and 10000 all return true, while -1 or -101 return false.
     */
    public static boolean success(IHttpResult result) {
        return null != result
                && (result.getCode() == IHttpResult.CODE_SUCCESS || result.getCode() == IHttpResult.CODE_SUCCESS_2
                        || result.getCode() == IHttpResult.CODE_SUCCESS_3);
    }
    public static boolean isConnectionError(IHttpResult result) {
        return null != result && result.getCode() == IHttpResult.CODE_FAILURE_CONNECTION;
    }
    public static boolean isTimeOutError(IHttpResult result) {
        return null != result && result.getCode() == IHttpResult.CODE_FAILURE_TIMEOUT;
    }
    /**
     * True only for the connection code (-101) or the timeout code (-102).
     */
    public static boolean isNetworkError(IHttpResult result) {
        return isConnectionError(result) || isTimeOutError(result);
    }
}
