/*
 * Fills the goods-row title and format texts from an OrdersInfoListBean and leaves the picture,
 * label, price and count views untouched. Construction runs through mapBindings, which places
 * seven views into an array by index. The private constructor then spreads them into the base
 * fields and two private views, and finally calls invalidateAll. After that, setData and
 * invalidateAll only set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later drains those bits and writes both texts in one batch.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

/**
 * Goods row bindings: the title and the format come from the data variable; price and count
 * are set by the adapters.
 */
public class OrderListChildItemBindingImpl extends OrderListChildItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_img, 3);
        sViewsWithIds.put(R.id.tv_label_order_detail, 4);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_price, 5);
        // Slots 1 and 2 are absent from this table because those text views carry binding
        // expressions and are found by their layout tags; slot 0 is the root, giving seven slots
        // in all.
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_num, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public OrderListChildItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OrderListChildItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The name view carries a bound text too, so its tag marker is cleared like those of the
        // two private views.
        this.shoppingCartValidListItemName.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask tested below, so a full pass rewrites both
                // texts even if setData was never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.data yields false; a value of another type under BR.data fails the
        // cast with ClassCastException.
        if (com.jalvitix.catshitstar.BR.data == variableId) {
            setData((com.jalvitix.catshitstar.bean.OrderDetailDataBean.OrdersInfoListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.jalvitix.catshitstar.bean.OrderDetailDataBean.OrdersInfoListBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: a fresh binding holds 0x2, and if no pass has run yet, setData ORs in 0x1
            // to give 0x3, which one executeBindings pass then clears.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.jalvitix.catshitstar.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setData arriving during this pass sets a new bit
            // and gets its own pass.
            mDirtyFlags = 0;
        }
        // mData is read once into a local, so the whole pass works from one bean even if setData
        // swaps it meanwhile.
        com.jalvitix.catshitstar.bean.OrderDetailDataBean.OrdersInfoListBean data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataFormat = null;

        // Either bit leads to the same reads; with a null bean both strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.getFormat()
                    dataFormat = data.getFormat();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.shoppingCartValidListItemName, dataTitle);
            // A null string leaves the view with empty text, so a row rebound with no bean shows a
            // blank title and format; a text that already matches is left alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
