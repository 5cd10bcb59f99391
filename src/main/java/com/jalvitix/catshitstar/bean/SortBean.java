package com.jalvitix.catshitstar.bean;

/**
 * The sub sorts of a home category (category/getSubclasses), parsed without the response wrapper;
 * the tree reads none of its fields.
 */
public class SortBean {
}
