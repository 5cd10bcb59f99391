/*
 * Paged search by keyword and key or by coupon id, plus recommended articles.
 */
package com.jalvitix.catshitstar.presenter;

public interface ISearchDetailPresenter  {
    void getSearchResult(String content, String key, int currentPage, int pageSize);

    void getCoupSearchResult(String id, int currentPage, final int mPageSize);
    void getRecommendArticle();
}
