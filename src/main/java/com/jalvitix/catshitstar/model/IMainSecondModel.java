package com.jalvitix.catshitstar.model;

/**
 * Contract for loading a second-level page by section id and page.
 */
public interface IMainSecondModel {

    void getSecondPageBean(String sectionId, int page);
}
