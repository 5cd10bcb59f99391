/*
 * Groups collected entries under a name. The list is stored and handed back as the same reference
 * and is null until setArticleList runs, so an empty group and an unset one read back differently.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * A group of the favourites (favorites/v2/getFavoritesInfoByUserId): its name and the collected
 * articles in it.
 */
public class CollectionSortBean {
    private String sortName;
    private List<CollectionBean> articleList;

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public List<CollectionBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<CollectionBean> articleList) {
        this.articleList = articleList;
    }
}
