/*
 * Stand-in for cn.sharesdk.tencent.qq.QQ (ShareSDK), which no registry here serves; only the platform name is used.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
