package com.jalvitix.catshitstar.presenter;

/**
 * Request for second-level main data by section and page.
 */
public interface IMainSecondPresenter {

    void getMainSecondData(String sectionId, int page);

}
