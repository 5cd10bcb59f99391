/*
 * Three void search requests; two page by page and pageSize, and getRecommendArticle takes no
 * arguments.
 */
package com.jalvitix.catshitstar.model;

public interface ISearchDetailModel {

    void getSearchResult(String searchWords, String categoryId, int page, int pageSize);

    void getCoupSearchResult(String searchWords, int page, int pageSize);

    void getRecommendArticle();
}
