package com.jalvitix.catshitstar.bean;

/**
 * The ranking tabs (category/getSubclasses), parsed without the response wrapper; the tree reads
 * none of its fields.
 */
public class SortTabBean {
}
