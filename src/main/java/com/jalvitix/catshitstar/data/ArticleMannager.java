/*
 * Loads one page of article briefings. ArticleSource returns the response wrapped in
 * ApiDataResult, and ApiDataErrorTrans unwraps it to the ArticleCategoryDto, using a
 * network-failure message. flatMap then emits that category's briefing list.
 */
package com.jalvitix.catshitstar.data;

import android.content.Context;

import com.jalvitix.catshitstar.bean.goods.ArticleBriefingListDto;
import com.jalvitix.catshitstar.bean.goods.ArticleCategoryDto;
import com.jalvitix.catshitstar.data.response.HttpRespException;
import com.jalvitix.catshitstar.data.response.IHttpResult;
import com.jalvitix.catshitstar.data.response.trans.ApiDataErrorTrans;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ArticleMannager {

    private ArticleSource source = new ArticleSource();

    public Observable<List<ArticleBriefingListDto>> loadArticleListByType(final Context mContext,
                                                                          int pageNum, int pageSize) {
        return source.getMatchModuleArticleList(mContext, pageNum, pageSize)
                .compose(new ApiDataErrorTrans<ArticleCategoryDto>("网络连接失败"))
                .flatMap(new Func1<ArticleCategoryDto, Observable<List<ArticleBriefingListDto>>>() {
                    @Override
                    public Observable<List<ArticleBriefingListDto>> call(ArticleCategoryDto articleCategoryDto) {
                        // A missing category becomes an HttpRespException with CODE_FAILURE, so
                        // subscribers see one error path instead of a null list.
                        if (articleCategoryDto == null) {
                            return Observable.error(new HttpRespException(IHttpResult.CODE_FAILURE,"网络连接失败"));
                        }
                        // The list is emitted as is; it is neither copied nor checked for null or
                        // emptiness.
                        return Observable.just(articleCategoryDto.getArticleBriefingList());
                    }
                });
    }
}
