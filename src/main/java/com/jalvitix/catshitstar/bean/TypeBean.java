package com.jalvitix.catshitstar.bean;

/**
 * The discover sorts (discovery/sort/getList); the tree reads none of its fields.
 */
public class TypeBean {
}
