/*
 * Holds a sign-in answer in three levels. The outer object wraps data; data holds the bind flag,
 * the code and the user info; the user info holds the user id and token. Reaching the token goes
 * through getData(), then getUserInfo(), then getToken(), and any step returns null when its value
 * was never set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The answer of a third-party sign-in, parsed without the response wrapper: whether a phone number
 * must still be bound, or else the user's token.
 */
public class UserBean {

    /**
     * null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * requiredBind says the account still needs a phone number, authorizationCode is then needed to
     * bind it.
     */
    public static class DataBean {

        /**
         * false until set, so an answer without it reads as needing no binding.
         */
        private boolean requiredBind;
        private String authorizationCode;
        /**
         * May stay null while requiredBind and authorizationCode are set, since the class does not
         * require both to be filled.
         */
        private UserInfoBean userInfo;

        public boolean isRequiredBind() {
            return requiredBind;
        }

        public void setRequiredBind(boolean requiredBind) {
            this.requiredBind = requiredBind;
        }

        public String getAuthorizationCode() {
            return authorizationCode;
        }

        public void setAuthorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * The signed-in user.
         */
        public static class UserInfoBean {

            private String userId;
            private String token;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }
        }
    }
}
