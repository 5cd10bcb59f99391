/*
 * Stand-in for cn.sharesdk.framework.Platform (ShareSDK), which no registry here serves. Sharing and
 * third-party sign-in are not rebuilt: a platform is never signed in, and showUser (fetching the
 * signed-in user) reports through the listener's onError that the platform is not available.
 */
package cn.sharesdk.framework;

public class Platform {

    /** Action of showUser. */
    public static final int ACTION_USER_INFOR = 8;
    /** Action of a share. */
    public static final int ACTION_SHARE = 9;
    /** ShareParams.setShareType: a WeChat mini program card. */
    public static final int SHARE_WXMINIPROGRAM = 11;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    /** Whether to sign in through the web page instead of the platform's app; nothing to choose here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * In ShareSDK this call signs in when needed and passes the user's data to onComplete; this
     * stub never does that and always ends in onError.
     */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " is not available"));
        }
    }

    /** What a share sends; the share content customize callback may change it. */
    public static class ShareParams {

        private int shareType;
        private String wxPath;
        private String wxUserName;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }
    }
}
