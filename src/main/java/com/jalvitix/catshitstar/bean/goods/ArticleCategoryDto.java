/*
 * Groups a module name with its list of ArticleBriefingListDto entries; the setter stores the list
 * by reference without copying it, so later changes to that list show through the getter.
 */
package com.jalvitix.catshitstar.bean.goods;

import java.util.List;

/**
 * A matching module: its name and its article entries.
 */
public class ArticleCategoryDto {

    private List<ArticleBriefingListDto> articleBriefingList;
    private String modelName;

    public List<ArticleBriefingListDto> getArticleBriefingList() {
        return articleBriefingList;
    }

    public void setArticleBriefingList(List<ArticleBriefingListDto> articleBriefingList) {
        this.articleBriefingList = articleBriefingList;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
