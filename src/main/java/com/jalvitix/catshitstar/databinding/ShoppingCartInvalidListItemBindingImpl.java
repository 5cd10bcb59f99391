/*
 * Shows an invalid cart entry's title, format and price string on three private text views, taking
 * them from an InvalidListBean. mapBindings fills a six-slot array, and the private constructor
 * passes the two id-bound views to the base while keeping the root and the text views for itself.
 * The constructor's invalidateAll then queues the first pass. setData and invalidateAll set bits
 * in mDirtyFlags under the instance lock. executeBindings swaps the mask to zero and, if bit 0x1
 * or 0x2 was set, recomputes and writes all three texts.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

/**
 * Invalid cart row bindings: title, format and "¥" + price come from the data variable.
 */
public class ShoppingCartInvalidListItemBindingImpl extends ShoppingCartInvalidListItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_invalid_content, 4);
        // Slots 1 to 3 are the bound text views, located by their layout tags; slot 0 is the root,
        // and these two ids take slots 4 and 5, giving six slots in all.
        sViewsWithIds.put(R.id.shopping_cart_invalid_list_item_img, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ShoppingCartInvalidListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShoppingCartInvalidListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // All four tag markers are cleared once lookup is done, so the views no longer carry what
        // mapBindings relied on.
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still lies within the 0x3 mask, so the first pass writes the texts
                // from whatever mData holds at that moment, even null.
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
        if (com.jalvitix.catshitstar.BR.data == variableId) {
            // Any id other than BR.data yields false; a bean of another type under BR.data fails
            // this cast with ClassCastException.
            setData((com.jalvitix.catshitstar.bean.ShoppingCartDataBean.InvalidListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.jalvitix.catshitstar.bean.ShoppingCartDataBean.InvalidListBean Data) {
        this.mData = Data;
        synchronized(this) {
            // If a pass is already pending for 0x2, ORing keeps both bits so that a single pass
            // serves both requests.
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
            mDirtyFlags = 0;
        }
        // mData is read once into a local, so all three texts come from the same bean even if
        // setData runs meanwhile.
        com.jalvitix.catshitstar.bean.ShoppingCartDataBean.InvalidListBean data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataFormat = null;
        // All three values start as null, so a missing bean leads to empty texts rather than stale
        // ones.
        java.lang.String textData1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.getFormat()
                    dataFormat = data.getFormat();
                    // Concatenation turns the price into text, so a price of 12.5 yields "¥12.5";
                    // it is computed only when the bean is non-null.
                    textData1 = "¥" + data.getPrice();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataFormat);
            // Each setText leaves its view alone when the text already matches, so rebinding the
            // same bean does not touch the views.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, textData1);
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
