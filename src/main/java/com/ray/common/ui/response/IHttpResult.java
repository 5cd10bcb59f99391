/*
 * Contract for a response that exposes a numeric code and a message. Three codes count as success,
 * and the negative ones mark kinds of failure.
 */
package com.ray.common.ui.response;

public interface IHttpResult {
    int CODE_SUCCESS = 0;
    int CODE_SUCCESS_2 = 200;
    int CODE_SUCCESS_3 = 10000;
    int CODE_PERMISSION = -2;
    int CODE_FAILURE = -1;
    int CODE_FAILURE_CONNECTION = -101;
    int CODE_FAILURE_TIMEOUT = -102;
    int CODE_NO_DOCTOR_ROLE = -201;

    int getCode();

    String getMsg();
}
