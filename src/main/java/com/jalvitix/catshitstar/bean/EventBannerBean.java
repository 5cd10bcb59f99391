package com.jalvitix.catshitstar.bean;

import com.jalvitix.catshitstar.bean.base.BaseResponse;

/**
 * Event banners (read without the BaseResponse wrapper). No caller in the tree reads a field of it
 * yet.
 */
public class EventBannerBean {
}
