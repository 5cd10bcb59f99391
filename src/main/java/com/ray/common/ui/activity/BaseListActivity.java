/*
 * initViewsAndEvents finds the RecyclerView with id recycler_view, gives it the layout manager
 * from getLayoutManager (vertical LinearLayoutManager by default) and attaches the adapter the
 * subclass returns from getAdapter. It throws a RuntimeException when the layout has no such view.
 */
package com.ray.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ray.common.ui.R;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;

/**
 * 列表展示
 */
public abstract class BaseListActivity extends BaseActivity {
    protected RecyclerView listRV;
    protected BaseRecyclerAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        listRV = (RecyclerView) findViewById(R.id.recycler_view);

        if (listRV == null) {
            throw new RuntimeException("使用" + BaseLoadMoreActivity.class.getSimpleName() + "，必须包含recycler_view id的布局");
        }
        // The layout manager is set before the adapter. Override getLayoutManager to use a grid or
        // another layout.
        listRV.setLayoutManager(getLayoutManager());

        adapter = getAdapter();
        listRV.setAdapter(adapter);
    }

    protected RecyclerView.LayoutManager getLayoutManager(){
        // Also stored in the field so subclasses can reach the manager later.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        return layoutManager;
    }

    protected abstract BaseRecyclerAdapter getAdapter();

}
