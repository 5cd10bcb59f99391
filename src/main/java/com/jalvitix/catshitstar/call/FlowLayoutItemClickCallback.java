package com.jalvitix.catshitstar.call;

import com.jalvitix.catshitstar.customview.MyFlowTextView;

/**
 * Callback from a flow layout: one method per kind of word the tapped text view stands for.
 */
public interface FlowLayoutItemClickCallback {
    //最近搜索
    void onRecentClickCallback(MyFlowTextView flowTextView);
    //热门搜索
    void onHotClickCallback(MyFlowTextView flowTextView);
    //商品
    void onGoodsClickCallback(MyFlowTextView flowTextView);
    //分类
    void onTypesClickCallback(MyFlowTextView flowTextView);
    //常用搜索
    void onUsefulClickCallback(MyFlowTextView flowTextView);
    //标签
    void onLabelClickCallback(MyFlowTextView flowTextView);
}
