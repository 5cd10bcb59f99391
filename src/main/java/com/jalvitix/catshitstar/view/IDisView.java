/*
 * Delivers the banner and the type data separately; onFailed has no parameter and so names no
 * cause.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.bean.DiscoverTypeBean;

/**
 * View contract of the discover tab: banner, types, or a failure.
 */
public interface IDisView {
    void loadBannerData(DisBannerBean bannerBean);

    void loadTypeData(DiscoverTypeBean bean);

    void onFailed();
}
