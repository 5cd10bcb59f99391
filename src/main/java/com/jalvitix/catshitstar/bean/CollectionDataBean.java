package com.jalvitix.catshitstar.bean;

/**
 * An entry of the collection list endpoint. No caller in the tree reads a field of it yet.
 */
public class CollectionDataBean {
}
