/*
 * Describes a cart title row with an image string, a button text and a flag; the flag is a
 * primitive boolean, so isShowBtn reports false until setShowBtn(true) is called.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A title row of the shopping cart: its image and the text and visibility of its button.
 */
public class CartTitleBean {

    private String imgUrl;
    private String btnText;
    private boolean showBtn;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public boolean isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }
}
