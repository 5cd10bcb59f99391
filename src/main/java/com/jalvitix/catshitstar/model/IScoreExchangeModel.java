/*
 * Two void requests: a list by type and an exchange by id.
 */
package com.jalvitix.catshitstar.model;

public interface IScoreExchangeModel {

    void getListData(String type);

    void exchangeCoup(String id);
}
