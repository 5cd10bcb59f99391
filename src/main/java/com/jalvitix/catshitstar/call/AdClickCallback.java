package com.jalvitix.catshitstar.call;

/**
 * Single-method callback that hands an int ad id to its implementer.
 */
public interface AdClickCallback {

    //接受adId 进行相应的跳转
    void setAdClickCallback(int adId);
}
