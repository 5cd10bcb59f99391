/*
 * Shows a two-pane category browser: a vertical tab list of top-level categories beside a
 * three-column grid of all their subcategories. loadAllSortData, called back from
 * SortPresenterImpl, flattens the category tree into mList as header, children and a "DIVIDER"
 * marker per category, and builds one tab per header in mTabList. Scrolling the grid moves the tab
 * selection to the category of the first visible item. A tab tap comes back through getData and
 * scrolls the grid to that category's header. curId, lastId and finalId are the shared state that
 * keeps both panes in step.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.adapter.SortSecTabAdapter;
import com.jalvitix.catshitstar.adapter.SortTabAdapter;
import com.jalvitix.catshitstar.bean.AllSortBean;
import com.jalvitix.catshitstar.bean.AllSortTabBean;
import com.jalvitix.catshitstar.call.GetSecSortDataListener;
import com.jalvitix.catshitstar.presenter.SortPresenterImpl;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.view.ISortView;

import java.util.ArrayList;
import java.util.List;

public class SortActivity extends BaseActivity implements ISortView, GetSecSortDataListener {
    private Context mContext=this;
    private ImageView iv_sort_back;
    private RecyclerView rv_sort_tab;
    private RecyclerView rv_sort_detail;
    private SortPresenterImpl mPresenter;
    private SortTabAdapter sortTabAdapter;
    /**
     * Mixed-type list: AllSortBean.SubCategoryListBeanX headers, their SubCategoryListBean
     * children and "DIVIDER" strings. Example: category A (id 5, two children) then B (id 9, one
     * child) gives [A, a0, a1, DIVIDER, B, b0, DIVIDER].
     */
    private List<Object> mList=new ArrayList<>();
    private List<AllSortTabBean> mTabList=new ArrayList<>();
    private SortSecTabAdapter sortSecTabAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Filled from gridLayoutManager on each scroll event: first visible position, last completely
     * visible position and total count.
     */
    private int fvip=0;
    private int lvip=0;
    private int itemCount=0;
    /**
     * curId is the category of the current scroll position, lastId is the one whose tab is
     * currently selected, and finalId is the id of the last category loaded.
     */
    private int curId;
    private int lastId;
    private int finalId;
    private LinearLayoutManager linearLayoutManager;
    private TextView tv_search_sort;
    private ImageView iv_search;
    @Override
    public void setContent() {
        setContentView(R.layout.activity_sort);
    }

    @Override
    public void initView() {
        tv_search_sort = findViewById(R.id.tv_search_sort);
        iv_sort_back = findViewById(R.id.iv_sort_back);
        rv_sort_tab = findViewById(R.id.rv_tab_sort);
        rv_sort_detail = findViewById(R.id.rv_detail_sort);
        iv_search = findViewById(R.id.iv_search);
        iv_sort_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtils.addEventRecord(mContext, "8095772994812750235");
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });
        tv_search_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtils.addEventRecord(mContext, "8095772994812750235");
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });
        sortTabAdapter = new SortTabAdapter(mContext, mTabList, this);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_sort_tab.setLayoutManager(linearLayoutManager);
        rv_sort_tab.setAdapter(sortTabAdapter);

        sortSecTabAdapter = new SortSecTabAdapter(mContext, mList);
        gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        // Items whose adapter view type is 1 take one of three spans, so three fit per row. Every
        // other type takes all three spans and gets a full row of its own.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int sizeType = sortSecTabAdapter.getItemViewType(position);
                int spanSize;
                if (sizeType == 1) {
                    spanSize = 1;
                } else {
                    spanSize = 3;
                }
                return spanSize;
            }
        });
        rv_sort_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                fvip = gridLayoutManager.findFirstVisibleItemPosition();
                lvip = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                itemCount = gridLayoutManager.getItemCount();
                // A header yields its own id and a child yields its parent id. A "DIVIDER" string
                // matches neither, so curId keeps its previous value.
                Object object = mList.get(fvip);
                if (object instanceof AllSortBean.SubCategoryListBeanX) {
                    AllSortBean.SubCategoryListBeanX subCategoryListBeanX = (AllSortBean.SubCategoryListBeanX) object;
                    curId = subCategoryListBeanX.getId();
                } else if (object instanceof AllSortBean.SubCategoryListBeanX.SubCategoryListBean) {
                    AllSortBean.SubCategoryListBeanX.SubCategoryListBean subCategoryListBean = (AllSortBean.SubCategoryListBeanX.SubCategoryListBean) object;
                    curId = subCategoryListBean.getParentId();
                }
                // Tabs are reselected and redrawn only when the category actually changes, not on
                // every scroll pixel.
                if (lastId != curId) {
                    lastId = curId;
                    for (int i = 0; i < mTabList.size(); i++) {
                        if (mTabList.get(i).getId() == curId) {
                            mTabList.get(i).setSelected(true);
                        } else {
                            mTabList.get(i).setSelected(false);
                        }
                    }
                    sortTabAdapter.notifyDataSetChanged();
                }
                //最后一个可见的为最后一项
                if (itemCount - 1 == lvip) {
                    // When the last item is fully visible, the final tab is forced on even though
                    // the last section's header may never reach the top. This block runs on every
                    // scroll event while the grid sits at the bottom.
                    lastId = finalId;
                    curId = finalId;
                    for (int i = 0; i < mTabList.size(); i++) {
                        if (mTabList.get(i).getId() == curId) {
                            mTabList.get(i).setSelected(true);
                        } else {
                            mTabList.get(i).setSelected(false);
                        }
                    }
                    sortTabAdapter.notifyDataSetChanged();
                }
            }
        });
        rv_sort_detail.setLayoutManager(gridLayoutManager);
        rv_sort_detail.setAdapter(sortSecTabAdapter);
    }

    @Override
    public void initNetData() {
        // The presenter loads the full category tree and delivers it to loadAllSortData.
        mPresenter = new SortPresenterImpl(mContext, this);
        mPresenter.getCompleteTreeData();
    }

    @Override
    public void getIntentData() {

    }

    /**
     * Appends to both lists without clearing them; a null bean leaves the screen unchanged.
     */
    @Override
    public void loadAllSortData(AllSortBean allSortBean) {
        if (allSortBean != null) {
            for (int i = 0; i < allSortBean.getSubCategoryList().size(); i++) {
                AllSortBean.SubCategoryListBeanX subCategoryListBeanX = allSortBean.getSubCategoryList().get(i);
                AllSortTabBean allSortTabBean = new AllSortTabBean();
                String menuName = subCategoryListBeanX.getMenuName();
                int id = subCategoryListBeanX.getId();
                allSortTabBean.setTitle(menuName);
                allSortTabBean.setId(id);
                // Remembers the last category's id for the bottom-of-list case in the scroll
                // listener.
                if (i == allSortBean.getSubCategoryList().size() - 1) {
                    finalId = id;
                }
                // The first category starts selected, and curId and lastId start at its id so the
                // first scroll event does not count as a change.
                if (i == 0) {
                    curId = id;
                    lastId = id;
                    allSortTabBean.setSelected(true);
                } else {
                    allSortTabBean.setSelected(false);
                }
                mTabList.add(allSortTabBean);
                mList.add(subCategoryListBeanX);
                // Each child is given its index within its parent and the parent's cover and
                // title, so the grid adapter can render it without looking up the header.
                for (int j = 0; j < subCategoryListBeanX.getSubCategoryList().size(); j++) {
                    AllSortBean.SubCategoryListBeanX.SubCategoryListBean subCategoryListBean = subCategoryListBeanX.getSubCategoryList().get(j);
                    subCategoryListBean.setIndex(j);
                    subCategoryListBean.setParentCover(subCategoryListBeanX.getCoverPicPath());
                    subCategoryListBean.setParentTitle(subCategoryListBeanX.getMenuName());
                    mList.add(subCategoryListBean);
                }
                // One divider closes each category's block, which gives every category a
                // full-width row after its children.
                mList.add("DIVIDER");
            }
            sortTabAdapter.notifyDataSetChanged();
            sortSecTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The argument is matched against header ids, not list positions. With the example list,
     * getData(9) finds B at index 4; an id with no header does nothing.
     */
    @Override
    public void getData(int pos) {
        for (int i = 0; i < mList.size(); i++) {
            Object object = mList.get(i);
            if (object instanceof AllSortBean.SubCategoryListBeanX) {
                AllSortBean.SubCategoryListBeanX subCategoryListBeanX = (AllSortBean.SubCategoryListBeanX) object;
                int id = subCategoryListBeanX.getId();
                if (id == pos) {
                    // scrollToPositionWithOffset with offset 0 pins the header to the top of the
                    // grid, and the scroll listener then selects the matching tab.
                    rv_sort_detail.scrollToPosition(i);
                    ((GridLayoutManager) rv_sort_detail.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }
    }
}
