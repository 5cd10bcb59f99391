/*
 * Three parameterless void requests whose results implementations must deliver some other way.
 */
package com.jalvitix.catshitstar.model;

public interface INoviceModel {

    void checkStatus();

    void getCoupon();

    void getListData();
}
