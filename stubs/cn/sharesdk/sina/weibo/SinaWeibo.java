/*
 * Stand-in for cn.sharesdk.sina.weibo.SinaWeibo (ShareSDK), which no registry here serves; only the platform name is used.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
