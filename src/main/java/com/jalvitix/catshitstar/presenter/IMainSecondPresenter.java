package com.jalvitix.catshitstar.presenter;

/**
 * Request for second-level main data by label.
 */
public interface IMainSecondPresenter {

    void getMainSecondData(String labelId, int groupType);

}
