/*
 * Single callback; the state is a primitive boolean, so it is never null.
 */
package com.jalvitix.catshitstar.view;

/**
 * View contract of the home tab host: whether the user has signed in today.
 */
public interface IHomeFragmentView {
    void loadSignStatus(boolean signed);
}
