/*
 * Requests one page of clothes-match-module articles through the service from
 * HttpUtils.getObserveHeadHttpService, always passing "1" as the first argument. The result stays
 * wrapped in ApiDataResult for the caller.
 */
package com.jalvitix.catshitstar.data;

import android.content.Context;

import com.jalvitix.catshitstar.bean.goods.ArticleCategoryDto;
import com.jalvitix.catshitstar.data.response.base.ApiDataResult;
import com.jalvitix.catshitstar.utils.HttpUtils;

import rx.Observable;

public class ArticleSource {
    public Observable<ApiDataResult<ArticleCategoryDto>> getMatchModuleArticleList(Context mContext,
                                                                                   int pageNo, int pageSize) {
        return HttpUtils.getObserveHeadHttpService(mContext)
                .getClothesMatchModuleArticleList("1", pageNo, pageSize);
    }
}
