package com.jalvitix.catshitstar.bean;

/**
 * The result of a share lottery (share/getLotteryPrize); the tree reads none of its fields.
 */
public class PrizeBean {
}
