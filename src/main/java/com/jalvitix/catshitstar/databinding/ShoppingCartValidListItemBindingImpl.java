/*
 * Binds a ValidListBean to one cart row. The constructor maps the layout's views into a
 * seventeen-slot array, hands sixteen of them to the parent class and keeps the root
 * RelativeLayout itself. setData stores the bean, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the instance lock, then copies the
 * bean's selected flag, num, title, price and format into the checkbox and four text views. After
 * construction, each read and write of the dirty-bit field is synchronized on this.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ShoppingCartDataBean;

public class ShoppingCartValidListItemBindingImpl extends ShoppingCartValidListItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slots in the bindings array for views that are found by id. Slots
        // 0 to 5 are absent from this map: those are the root and the five expression-bound views,
        // which are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_valid_item, 6);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_img, 7);
        sViewsWithIds.put(R.id.rl_valid_content, 8);
        sViewsWithIds.put(R.id.tv_sku_status, 9);
        sViewsWithIds.put(R.id.iv_divider_line_cart, 10);
        sViewsWithIds.put(R.id.tv_event_status, 11);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_delet, 12);
        sViewsWithIds.put(R.id.rl_content_add, 13);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_add, 14);
        sViewsWithIds.put(R.id.shopping_cart_valid_list_item_increase, 15);
        sViewsWithIds.put(R.id.tv_num_cart, 16);
    }
    /**
     * The layout's root RelativeLayout, held in slot 0. It is kept here because the parent class
     * has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ShoppingCartValidListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, covering slots 0 to 16. sIncludes is null because
        // the layout includes no other binding layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ShoppingCartValidListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields because the bean is read plainly and not observed. The
        // slots are cast in the order of the parent constructor's parameters, so reordering either
        // side would assign views to the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views. Only the root and the views
        // with binding expressions carried such tags.
        this.mboundView0.setTag(null);
        this.shoppingCartListItemSelectCb.setTag(null);
        this.shoppingCartValidListItemCount.setTag(null);
        this.shoppingCartValidListItemName.setTag(null);
        this.shoppingCartValidListItemPrice.setTag(null);
        this.tvTypeCartItem.setTag(null);
        // setRootTag links the root view to this binding so a later bind on the same view finds
        // it. invalidateAll then schedules the first pass, which, while mData is null, leaves the
        // box unchecked and sets all four texts to null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit and replaces any pending bits. Because executeBindings
                // tests 0x3, either bit triggers a rewrite of all five views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, the same id that setData reports through
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged. A
        // value that is not a ValidListBean makes the cast throw ClassCastException.
        if (3 == variableId) {
            setData((com.jalvitix.catshitstar.bean.ShoppingCartDataBean.ValidListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.jalvitix.catshitstar.bean.ShoppingCartDataBean.ValidListBean Data) {
        // The bean field is written outside the lock; only the dirty bits are guarded.
        this.mData = Data;
        synchronized(this) {
            // ORs in bit 0x1, so a 0x2 bit set by invalidateAll is kept until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings for a later pass instead of running it here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is
        // nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits in one locked step. A setData that arrives while the
            // views are being updated therefore sets a fresh bit and causes another pass, and is
            // not lost.
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataFormat = null;
        boolean dataIsSelected = false;
        java.lang.String dataNum = null;
        com.jalvitix.catshitstar.bean.ShoppingCartDataBean.ValidListBean data = mData;
        java.lang.String dataPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the defaults above stay: the checkbox is unchecked and the four
                // texts are set to null.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.format
                    dataFormat = data.getFormat();
                    // read data.isSelected()
                    dataIsSelected = data.isSelected();
                    // read data.num
                    dataNum = data.getNum();
                    // read data.price
                    dataPrice = data.getPrice();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Each dirty pass updates all five views together. For example, after setData the bits are
        // 0x1, and 0x1 & 0x3 is nonzero, so checked state, count, name, price and format are all
        // rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.shoppingCartListItemSelectCb, dataIsSelected);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shoppingCartValidListItemCount, dataNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shoppingCartValidListItemName, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shoppingCartValidListItemPrice, dataPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTypeCartItem, dataFormat);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.isSelected() ? 1 :0
        flag 3 (0x8L): data.isSelected() ? 1 :0
    flag mapping end*/
}
