/*
 * One parameterless void request for the complete tree data.
 */
package com.jalvitix.catshitstar.model;

public interface ISortModel {

    void getCompleteTreeData();
}
