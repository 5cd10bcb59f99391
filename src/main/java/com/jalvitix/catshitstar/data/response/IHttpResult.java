/*
 * Defines the shared result codes and the code and message pair that both API results and HTTP
 * errors expose.
 */
package com.jalvitix.catshitstar.data.response;

public interface IHttpResult {
    public static final  int CODE_SUCCESS = 0;
    /**
     * A second value that ResultCodeHelper also treats as success.
     */
    public static final  int CODE_SUCCESS_2 = 10000;
    public static final  int CODE_FAILURE = -1;
    public static final  int CODE_PERMISSION = -2;

    public static final  int CODE_FAILURE_CONNECTION = -101;
    public static final  int CODE_FAILURE_TIMEOUT = -102;


    public static final  int CODE_NO_DOCTOR_ROLE = -201;
    public int getCode();
    public String getMsg();

}
