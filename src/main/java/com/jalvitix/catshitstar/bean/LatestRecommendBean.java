package com.jalvitix.catshitstar.bean;

/**
 * The latest recommendation. No caller in the tree reads a field of it yet.
 */
public class LatestRecommendBean {
}
