/*
 * Stand-in for cn.sharesdk.onekeyshare.ShareContentCustomizeCallback, which no registry here serves.
 * Lets the caller change the share parameters per platform before a share is sent.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
