/*
 * Two parameterless void requests; results must come back through the implementation.
 */
package com.jalvitix.catshitstar.model;

public interface IDisModel {

    void getTypeData();

    void getBannerData();
}
