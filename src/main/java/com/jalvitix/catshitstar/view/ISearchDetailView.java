package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.SearchBean;

import java.util.List;

/**
 * View contract of the search result screen: the results and a recommended article.
 */
public interface ISearchDetailView {
    void loadSearchResult(List<SearchBean> list);

    void loadRecommendArticle(SearchBean bean);
}
