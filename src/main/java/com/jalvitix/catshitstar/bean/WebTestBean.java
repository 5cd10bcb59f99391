package com.jalvitix.catshitstar.bean;

/**
 * The web page address used for debugging (debugWebView/getUrl), parsed without the response
 * wrapper; the tree reads none of its fields.
 */
public class WebTestBean {
}
