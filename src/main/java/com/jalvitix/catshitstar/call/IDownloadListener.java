package com.jalvitix.catshitstar.call;

/**
 * Callback pair for a model's network result: exactly one method reports each request's outcome.
 */
public interface IDownloadListener<T> {
    //成功获取到数据
    void downloadSuccess(T data);
    //下载失败
    void downloadFiled(String message);
}
