/*
 * Stand-in for cn.sharesdk.framework.PlatformDb, which no registry here serves. The stored sign-in of
 * a platform; with sign-in not rebuilt it never holds a token or user id.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getToken() {
        return null;
    }

    public String getUserId() {
        return null;
    }
}
