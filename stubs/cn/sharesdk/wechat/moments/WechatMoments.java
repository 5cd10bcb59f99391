/*
 * Stand-in for cn.sharesdk.wechat.moments.WechatMoments (ShareSDK), which no registry here serves; only the platform name is used.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
