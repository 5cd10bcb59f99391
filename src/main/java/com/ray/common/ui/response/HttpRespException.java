/*
 * An IOException that carries a result code and a message. This lets a server-reported failure
 * travel along I/O error paths and still be checked as an IHttpResult, for example by
 * ResultCodeHelper.
 */
package com.ray.common.ui.response;

import java.io.IOException;

public class HttpRespException extends IOException implements IHttpResult {
    int code;
    String info;

    public HttpRespException(int code, String info) {
        // The exception message is fixed at construction. setInfo later changes getMsg() and
        // toString() but not getMessage().
        super(info);
        this.code = code;
        this.info = info;
    }

    public HttpRespException(IHttpResult result){
        // Copies the code and message of any result, so a failed response can be thrown directly.
        this(result.getCode(), result.getMsg());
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

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // For example, code 500 with info "x" gives Code=500, Info='x'.
        final StringBuilder sb = new StringBuilder();
        sb.append("Code=").
                append(code).
                append(", Info='").
                append(info).
                append('\'');
        return sb.toString();
    }
}
