/*
 * One parameterless void request for level data.
 */
package com.jalvitix.catshitstar.model;

public interface IVipCenterModel {

    void getLevelData();
}
