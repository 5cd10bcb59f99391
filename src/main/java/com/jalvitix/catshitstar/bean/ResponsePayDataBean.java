package com.jalvitix.catshitstar.bean;

/**
 * The settlement result of the cart (trade/settlement); the tree reads none of its fields.
 */
public class ResponsePayDataBean {
}
