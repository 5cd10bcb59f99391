/*
 * Shows the articles returned by the recommended-article request in a vertical list. A fixed text
 * entry comes first, followed by the SearchBean results. initView binds the adapter to mList
 * before initNetData fills it, and a notify then redraws the list.
 */
package com.jalvitix.catshitstar.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.SearchResultAdapter;
import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class OutDateActivity extends BaseActivity {
    private ImageView iv_out_date_back;
    private RecyclerView rv_out_date;
    private SearchResultAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Holds mixed entries, a String and then SearchBean items, which is why the element type is
     * Object.
     */
    private List<Object> mList = new ArrayList<>();


    @Override
    public void setContent() {
        setContentView(R.layout.activity_out_date);
    }

    @Override
    public void initView() {
        iv_out_date_back = (ImageView) findViewById(R.id.iv_out_date_back);
        rv_out_date = (RecyclerView) findViewById(R.id.rv_out_date);
        iv_out_date_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OutDateActivity.this.finish();
            }
        });
        // The adapter is handed mList itself, so items added later appear once
        // notifyDataSetChanged is called.
        adapter = new SearchResultAdapter(mList, mContext, true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_out_date.setLayoutManager(layoutManager);
        rv_out_date.setAdapter(adapter);

    }

    @Override
    public void getIntentData() {


    }

    @Override
    public void initNetData() {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getRecommendArticle()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<SearchBean>>() {
                    // Completion and errors are not handled; on failure the list stays empty.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SearchBean> searchBeen) {
                        // Each onNext appends the text entry followed by that batch of results, so
                        // the text always comes before the articles it precedes.
                        mList.add("不喜欢算我输");
                        mList.addAll(searchBeen);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

}
