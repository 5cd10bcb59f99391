/*
 * A single parameterless void request for hot words.
 */
package com.jalvitix.catshitstar.model;

public interface ISearchModel {

    void getHotWords();
}
