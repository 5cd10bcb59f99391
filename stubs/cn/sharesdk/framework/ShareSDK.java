/*
 * Stand-in for cn.sharesdk.framework.ShareSDK, which no registry here serves. Sharing and third-party
 * sign-in are not rebuilt: every platform it hands out reports "not available" (see Platform).
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
