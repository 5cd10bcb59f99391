/*
 * Requests to list exchange items by type and to exchange one item by id.
 */
package com.jalvitix.catshitstar.presenter;

public interface IScoreExchangePresenter {
    void getListData(String type);
    void exchangeCoup(String id);
}
