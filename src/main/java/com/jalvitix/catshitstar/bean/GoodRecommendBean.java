package com.jalvitix.catshitstar.bean;

/**
 * The link of the goods recommendation page. No caller in the tree reads a field of it yet.
 */
public class GoodRecommendBean {
}
