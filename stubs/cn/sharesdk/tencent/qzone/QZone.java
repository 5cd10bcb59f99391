/*
 * Stand-in for cn.sharesdk.tencent.qzone.QZone (ShareSDK), which no registry here serves; only the platform name is used.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
