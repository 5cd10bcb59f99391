/*
 * Results arrive as a SearchBean list and the recommended article as a single SearchBean; onFailed
 * names no cause.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.SearchBean;

import java.util.List;

/**
 * View contract of the search result screen: the results, a failed page and a recommended
 * article.
 */
public interface ISearchDetailView {
    void loadSearchResult(List<SearchBean> list);

    void onFailed();

    void loadRecommendArticle(SearchBean bean);
}
