/*
 * Callback reporting either a loaded HomeHeadBean or a failure message from a header download.
 */
package com.jalvitix.catshitstar.call;

import com.jalvitix.catshitstar.bean.HomeHeadBean;

public interface IDownloadHeadListener {
    //成功获取到头部信息
    void downloadSuccessHead(HomeHeadBean homeHeadBean);
    //下载失败
    void downloadFiledHead(String message);
}
