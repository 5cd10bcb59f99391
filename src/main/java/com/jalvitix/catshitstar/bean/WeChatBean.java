/*
 * Holds the sign-in parameters as one nested DataBean; data stays null until setData is called, so
 * reading getData().getState() needs a null check first.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The WeChat sign-in parameters, parsed without the response wrapper.
 */
public class WeChatBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * state is passed through to WeChat with the sign-in request.
     */
    public static class DataBean {

        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
