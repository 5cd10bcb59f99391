/*
 * A single void request, getSignStatus, with no arguments and no return value.
 */
package com.jalvitix.catshitstar.model;

public interface IHomeFragmentModel {

    void getSignStatus();
}
