/*
 * Shows a paged, scrollable and refreshable list of article briefings, titled from the launching
 * intent. A BaseLoadMoreHelper fetches pages from ArticleMannager: initViewsAndEvents loads the
 * first page, pullLoad reloads it, and scrollLoadMore asks for the next one. The adapter reports
 * taps on flow-layout tags back through FlowLayoutItemClickCallback, and only label taps lead
 * anywhere, opening LabelActivity.
 */
package com.jalvitix.catshitstar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ray.common.lang.Strings;
import com.ray.common.ui.activity.BaseLoadMoreActivity2;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.ray.common.ui.constants.PageBegin;
import com.ray.common.ui.utils.BaseLoadMoreHelper;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.LabelActivity;
import com.jalvitix.catshitstar.bean.goods.ArticleBriefingListDto;
import com.jalvitix.catshitstar.call.FlowLayoutItemClickCallback;
import com.jalvitix.catshitstar.customview.MyFlowTextView;
import com.jalvitix.catshitstar.data.ArticleMannager;
import com.jalvitix.catshitstar.ui.adapter.ArticleListAdapter;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.Collection;

import rx.Observable;

public class ArticleListActivity extends BaseLoadMoreActivity2<ArticleBriefingListDto> implements FlowLayoutItemClickCallback {

    private String pageTitle;

    @Override
    protected void getBundleExtras(android.os.Bundle extras) {
        super.getBundleExtras(extras);
        // The title comes from the "ArticleTitle" extra; it may be absent, which
        // initViewsAndEvents allows for.
        pageTitle = extras.getString("ArticleTitle");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_article_list;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // A blank or missing title leaves the layout's default title in place.
        if (!Strings.isBlank(pageTitle)){
            setTitle(pageTitle);
        }
        // The manager must exist before loadData below, because the helper's load override reads
        // this field each time it runs.
        articleMannager = new ArticleMannager();
        loadMoreHelper = new BaseLoadMoreHelper(this, this, PageBegin.PAGE_BEGIN_API) {
            @Override
            protected Observable<? extends Collection> load(int page, int pageSize) {
                // Each page request passes the helper's page number and page size straight to the
                // manager.
                return articleMannager.loadArticleListByType(ArticleListActivity.this.mContext,page,pageSize);
            }
        };
        loadMoreHelper.loadData();
    }

    @Override
    protected BaseLoadMoreRecyclerAdapter<ArticleBriefingListDto> getAdapter() {
        ArticleListAdapter adapter = new ArticleListAdapter(mContext);
        // Registering this activity routes tag taps inside list items to the callbacks below.
        adapter.setFlowLayoutItemClickCallback(this);
        return adapter;
    }

    private ArticleMannager articleMannager;

    private BaseLoadMoreHelper loadMoreHelper;

    @Override
    protected void scrollLoadMore() {
        loadMoreHelper.loadDataMore();
    }

    @Override
    protected void pullLoad() {
        loadMoreHelper.loadData();
    }

    /**
     * Taps on recent, hot, goods, type and useful tags are ignored on this screen.
     */
    @Override
    public void onRecentClickCallback(MyFlowTextView view) {

    }

    @Override
    public void onHotClickCallback(MyFlowTextView view) {

    }

    @Override
    public void onGoodsClickCallback(MyFlowTextView view) {

    }

    @Override
    public void onTypesClickCallback(MyFlowTextView view) {

    }

    @Override
    public void onUsefulClickCallback(MyFlowTextView view) {

    }

    @Override
    public void onLabelClickCallback(MyFlowTextView view) {
        // A label without an id is treated as expired and only shows a toast; otherwise
        // LabelActivity gets the label id, the label text as its title, and the article id.
        if (!TextUtils.isEmpty(view.getLabelId())) {
            Intent intent = new Intent(mContext, LabelActivity.class);
            intent.putExtra("label_id", view.getLabelId());
            intent.putExtra("title", view.getText());
            intent.putExtra("id", view.getArticleId());
            startActivity(intent);
        } else {
            ToastUtils.showShort(mContext, "该标签已失效");
        }
    }

}
