/*
 * The gift state is a primitive boolean from checkStatus; receiveSuccess carries no data, and no
 * failure callback exists.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.NoviceBean;

/**
 * View contract of the newcomer screen: its goods, whether the gift can be received, and a received
 * gift.
 */
public interface INoviceView {
    void receiveSuccess();

    void checkStatus(boolean status);

    void loadListData(NoviceBean bean);
}
