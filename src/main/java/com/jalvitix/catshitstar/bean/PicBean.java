/*
 * Holds a single android Uri for a picture, null until setPicUri is called.
 */
package com.jalvitix.catshitstar.bean;

import android.net.Uri;

public class PicBean {

    private Uri picUri;

    public Uri getPicUri() {
        return picUri;
    }

    public void setPicUri(Uri picUri) {
        this.picUri = picUri;
    }
}
