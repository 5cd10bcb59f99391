package com.jalvitix.catshitstar.bean;

/**
 * A logistics record. No caller in the tree reads a field of it yet.
 */
public class LogisticsBean {
}
