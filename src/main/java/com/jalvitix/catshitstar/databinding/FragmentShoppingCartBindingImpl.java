/*
 * Concrete binding for the shopping-cart layout: it locates every view in one pass over the
 * inflated tree and hands the views to the base class. It keeps one live binding, the click
 * listener on the custom-service image, which calls the fragment's chatWithCustomService. Pending
 * work is a bit mask, mDirtyFlags, guarded by locking on this binding. setFragment and
 * invalidateAll set bits and request a rebind; executeBindings later takes the bits, clears them
 * and reapplies the listener. One listener object is created lazily and repointed at each new
 * fragment.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.fragment.ShoppingCartFragment;

public class FragmentShoppingCartBindingImpl extends FragmentShoppingCartBinding {

    /**
     * Null because the layout includes no sub-layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 are
        // absent: slot 0 is the root and slot 1 is the custom-service image, and both are found by
        // their binding tags instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_tab, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.shopping_cart_scroll_view, 4);
        sViewsWithIds.put(R.id.shopping_cart_content_layout, 5);
        sViewsWithIds.put(R.id.rl_big_title, 6);
        sViewsWithIds.put(R.id.tv_big_title, 7);
        sViewsWithIds.put(R.id.tv_edit_title, 8);
        sViewsWithIds.put(R.id.shopping_cart_promiss, 9);
        sViewsWithIds.put(R.id.iv_promise_title, 10);
        sViewsWithIds.put(R.id.iv_empty_cart, 11);
        sViewsWithIds.put(R.id.shopping_cart_valid_goods_lv, 12);
        sViewsWithIds.put(R.id.shopping_cart_valid_bottom_layout, 13);
        sViewsWithIds.put(R.id.shopping_cart_valid_bottom_img, 14);
        sViewsWithIds.put(R.id.shopping_cart_valid_bottom_text, 15);
        sViewsWithIds.put(R.id.view_divider_cart, 16);
        sViewsWithIds.put(R.id.shopping_cart_invalid_top_layout, 17);
        sViewsWithIds.put(R.id.shopping_cart_invalid_top_text, 18);
        sViewsWithIds.put(R.id.shopping_cart_invalid_top_img, 19);
        sViewsWithIds.put(R.id.shopping_cart_invalid_goods_lv, 20);
        sViewsWithIds.put(R.id.rl_divider_layout, 21);
        sViewsWithIds.put(R.id.tv_qiuzhang, 22);
        sViewsWithIds.put(R.id.lv_same_goods, 23);
        sViewsWithIds.put(R.id.app_bar, 24);
        sViewsWithIds.put(R.id.rl_title_layout, 25);
        sViewsWithIds.put(R.id.tv_edit, 26);
        sViewsWithIds.put(R.id.shopping_cart_promiss_tile, 27);
        sViewsWithIds.put(R.id.iv_cart_banner, 28);
        sViewsWithIds.put(R.id.iv_shadow_cart, 29);
        sViewsWithIds.put(R.id.bottom_bar, 30);
        sViewsWithIds.put(R.id.single_line_cart, 31);
        sViewsWithIds.put(R.id.shopping_cart_all_select_cb, 32);
        sViewsWithIds.put(R.id.tv_select_all, 33);
        sViewsWithIds.put(R.id.shopping_cart_sum_tv, 34);
        sViewsWithIds.put(R.id.exclusive_post_tv, 35);
        sViewsWithIds.put(R.id.shopping_cart_total_price, 36);
        sViewsWithIds.put(R.id.tv_sum_cart, 37);
        sViewsWithIds.put(R.id.content_bg, 38);
        sViewsWithIds.put(R.id.content_bg_other, 39);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    private OnClickListenerImpl mOnClickListener;

    public FragmentShoppingCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns 40 slots, 0 to 39, one for each id
        // above plus the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must match the base constructor's parameter order; for example, slot 1
        // becomes shoppingCartCustomService and slot 24 becomes appBar.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (com.jalvitix.catshitstar.customview.MyListView) bindings[23]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.CheckBox) bindings[32]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.jalvitix.catshitstar.customview.MyListView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.jalvitix.catshitstar.customview.ObservableScrollView) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.jalvitix.catshitstar.customview.MyListView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and slot 1 carried the tags that mapBindings used to find them, and those tags
        // are cleared once the views are found.
        this.mboundView0.setTag(null);
        this.shoppingCartCustomService.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the listener state even if
        // no fragment is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. Plain assignment is enough because executeBindings
                // tests 0x1 and 0x2 together through the 0x3 mask.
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
        // Only variable id 1 is accepted, and it is routed to setFragment with a cast, so a value
        // of any other type throws ClassCastException. Every other id returns false.
        if (1 == variableId) {
            setFragment((com.jalvitix.catshitstar.fragment.ShoppingCartFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.jalvitix.catshitstar.fragment.ShoppingCartFragment Fragment) {
        // The field is written before the flag is set under the lock, so any executeBindings that
        // sees the flag also sees the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1 and then asks for a rebind. No comparison with the
        // previous value is made, so setting the same fragment again still does both.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so flags set while the bindings run stay
        // set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvitix.catshitstar.fragment.ShoppingCartFragment fragment = mFragment;
        OnClickListenerImpl fragmentChatWithCustomServiceAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll the mask is 0x2, and 0x2 & 0x3 is nonzero; after
        // setFragment the mask holds at least 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null fragment the listener local stays null, so the view below has its
                // click listener removed.
                if (fragment != null) {
                    // read fragment::chatWithCustomService(view)
                    fragmentChatWithCustomServiceAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask test, so the listener is set, replaced or cleared only when
            // a fragment change or a full refresh is pending.
            this.shoppingCartCustomService.setOnClickListener(fragmentChatWithCustomServiceAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to; each setValue replaces it, so one listener
         * object always follows the current fragment.
         */
        private ShoppingCartFragment value;
        public OnClickListenerImpl setValue(ShoppingCartFragment value) {
            this.value = value;
            // Returns null for a null fragment so that no listener is installed; otherwise it
            // returns this same instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the fragment's chatWithCustomService.
            this.value.chatWithCustomService(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
