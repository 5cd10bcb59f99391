package com.jalvitix.catshitstar.bean;

/**
 * Goods info by SKU id. No caller in the tree reads a field of it yet.
 */
public class GoodsInfoBean {
}
