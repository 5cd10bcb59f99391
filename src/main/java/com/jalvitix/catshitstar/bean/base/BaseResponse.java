/*
 * A generic envelope in which T is the payload type, so each endpoint parses into a BaseResponse
 * of its own data class.
 */
package com.jalvitix.catshitstar.bean.base;

/**
 * The wrapper most endpoints answer with. The fields are public because RxTransformerHelper reads
 * them directly: code "10000" means success, status and sub_msg describe a failure, data carries
 * the payload.
 */
public class BaseResponse<T> {

    public String code;
    public String status;
    public String sub_msg;
    public T data;
}
