package com.jalvitix.catshitstar.bean.request;

import com.jalvitix.catshitstar.bean.base.BaseResponse;

/**
 * The token got for a login code (read without the BaseResponse wrapper). No caller in the tree
 * reads a field of it yet.
 */
public class TokenBean {
}
