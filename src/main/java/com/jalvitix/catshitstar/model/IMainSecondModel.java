package com.jalvitix.catshitstar.model;

/**
 * Contract for loading a second-level page by id and type.
 */
public interface IMainSecondModel {

    void getSecondPageBean(String id, int type);
}
