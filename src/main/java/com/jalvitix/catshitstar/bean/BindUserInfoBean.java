/*
 * Holds the two strings of a bound login as plain mutable fields with no checks, so either getter
 * returns null until its setter has run.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The login result after binding a phone number: the user id and the token.
 */
public class BindUserInfoBean {

    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
