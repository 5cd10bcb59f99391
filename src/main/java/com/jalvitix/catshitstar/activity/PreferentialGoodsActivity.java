/*
 * Shows the goods a coupon applies to, found by the coup_id extra, in a two-column grid that loads
 * 20 items per page as the user scrolls. initView builds the grid and a scroll listener, and
 * initNetData fetches the current page and appends it to mList, the list the adapter holds.
 * loadNextPage advances page and reuses initNetData. The isLoadding and isOver flags stop the
 * listener from asking while a page is pending or after a short page.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.PreGoodsAdapter;
import com.jalvitix.catshitstar.bean.CoupSkuBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PreferentialGoodsActivity extends BaseActivity {


    public static final String TAG = "PreferentialGoodsActivity";
    private ImageView iv_back;
    private RecyclerView rv_prefer_goods;
    private String coupId;
    /**
     * Set to this activity and passed wherever this class needs a Context.
     */
    private Context mContext = this;
    private PreGoodsAdapter mAdapter;
    /**
     * The adapter holds this same list, and pages are appended to it in place.
     * notifyDataSetChanged therefore shows the new rows without a new adapter.
     */
    private List<CoupSkuBean> mList = new ArrayList<>();
    private GridLayoutManager mLayoutManager;
    private int lastVisibleItemPosition;
    private int totalItemCount;
    /**
     * True from loadNextPage until a non-empty page arrives or a failed request is rolled back in
     * onCompleted.
     */
    private boolean isLoadding;
    /**
     * One-based; the first request, made before any scrolling, asks for page 1.
     */
    private int page = 1;
    /**
     * Sent as a string. The literal 20 in onNext must equal it for the last-page test to hold.
     */
    private String pageSize = "20";
    private boolean isOver;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_preferential_goods);
    }

    @Override
    public void getIntentData() {
            // Null if the extra is absent. It goes both to the request and to the adapter.
            coupId = getIntent().getStringExtra("coup_id");
    }


    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_prefer_goods = (RecyclerView) findViewById(R.id.rv_prefer_goods);

        rv_prefer_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because initView sets a GridLayoutManager on this list.
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                totalItemCount=manager.getItemCount();
                lastVisibleItemPosition=manager.findLastVisibleItemPosition();
                // Fires once 5 or fewer items are left past the last visible one. Without the isLoadding
                // guard, repeated scroll events would request the same page several times.
                if (totalItemCount-lastVisibleItemPosition<=5&&!isLoadding&&!isOver){
                    loadNextPage();
                    isLoadding=true;
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter = new PreGoodsAdapter(mContext, mList, coupId);
        mLayoutManager = new GridLayoutManager(mContext, 2,GridLayoutManager.VERTICAL,false);

        rv_prefer_goods.setLayoutManager(mLayoutManager);
        rv_prefer_goods.setAdapter(mAdapter);

    }

    @Override
    public void initNetData() {
        // Asks for whatever page holds now, so loadNextPage must change page before calling this.
        HttpUtils.getObserveHeadHttpService(mContext).getCoupSkuListData(coupId, page, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<CoupSkuBean>>() {
                    // A new subscriber is built for each request, so this flag starts false for
                    // every page.
                    private boolean delivered;

                    @Override
                    public void onCompleted() {
                        // A failed request completes without a page: step back so it is asked again.
                        if (!delivered && page > 1) {
                            // For example, if the page 3 request fails, page goes back to 2 and
                            // isLoadding clears, and the next scroll asks for page 3 again. A
                            // failure on page 1 changes nothing.
                            page--;
                            isLoadding=false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(List<CoupSkuBean> coupSkuBean) {
                        delivered = true;
                        // An empty page leaves isLoadding true and isOver false, so no more pages
                        // load.
                        if (coupSkuBean.size()!=0) {
                            //当list集合小于20，说明已经加载到最后一页，同时标志当前集合不能再继续加载数据
                            if (coupSkuBean.size()<20){
                                // For example, a page of 13 items sets isOver, and no further
                                // scroll loads anything.
                                isOver=true;
                            }
                            mList.addAll(coupSkuBean);
                            mAdapter.notifyDataSetChanged();
                            isLoadding=false;
                        }
                    }
                });

    }

    /**
     * 优惠卷商品条目下一页的加载数据
     */
    private void loadNextPage() {
        // Set here as well as by the scroll listener, so the flag is up before the request starts.
        isLoadding=true;
        // The page counter goes up before the request; onCompleted steps it back on failure.
        page++;
        initNetData();
    }


}
