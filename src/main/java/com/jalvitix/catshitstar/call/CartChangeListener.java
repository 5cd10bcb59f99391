package com.jalvitix.catshitstar.call;

/**
 * Callback from the cart list to its screen when a row is checked, deleted, its count changed, or
 * the edit mode toggled.
 */
public interface CartChangeListener {
    //某一项的选中状态变化
    void onItemChecked();
    //某一项被删除
    void onItemDeleted();
    //某一项的数量变化
    void onItemNumChanged(int position, String itemId, int num);
    //编辑模式切换
    void onEditChecked(boolean isEditMode);
}
