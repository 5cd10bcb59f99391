/*
 * Carries a result code and message as a checked IOException, so a failed call can go down an
 * error path and still be read as an IHttpResult. It is built from a code and text, or copied from
 * another result.
 */
package com.jalvitix.catshitstar.data.response;

import java.io.IOException;

public class HttpRespException extends IOException implements IHttpResult{



    int code;
    String info;

    public HttpRespException(int code, String info) {
        super(info);
        this.code = code;
        this.info = info;
    }


    /**
     * Copies the code and message of any IHttpResult; the argument must not be null, because its
     * getCode is called at once.
     */
    public HttpRespException(IHttpResult httpRespException){
        this(httpRespException.getCode(),httpRespException.getMsg());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * getMsg and getInfo return the new value, while the Throwable message keeps the text given to
     * the constructor.
     */
    public void setInfo(String info) {
        this.info = info;
    }


    @Override
    public String toString() {
        return "Code=" + code +
                ", Info='" + info + '\'' ;
    }
}
