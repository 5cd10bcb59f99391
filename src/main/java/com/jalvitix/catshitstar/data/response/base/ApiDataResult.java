/*
 * Holds one server reply: a numeric code and a message, read through the IHttpResult methods, plus
 * a payload of type T that is reached only through this class.
 */
package com.jalvitix.catshitstar.data.response.base;

import com.jalvitix.catshitstar.data.response.IHttpResult;

/**
 * A server result with an int code, a message and the data; ResultCodeHelper decides success from
 * the code.
 */
public class ApiDataResult<T> implements IHttpResult {

    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers must allow for a null payload.
     */
    private T data;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
