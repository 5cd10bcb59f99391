/*
 * A single request for the home fragment's sign status.
 */
package com.jalvitix.catshitstar.presenter;

public interface IHomeFragmentPresenter {

    void getSignStatus();
}
