/*
 * A single request for the hot search words.
 */
package com.jalvitix.catshitstar.presenter;

public interface ISearchPresenter {
    void getHotWords();
}
