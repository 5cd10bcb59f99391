/*
 * Stand-in for cn.sharesdk.wechat.friends.Wechat (ShareSDK), which no registry here serves; only the platform name is used.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
