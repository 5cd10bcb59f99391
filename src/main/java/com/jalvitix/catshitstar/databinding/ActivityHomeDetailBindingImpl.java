/*
 * Concrete binding for the activity_home_detail layout. A static table assigns each view that has
 * an id a slot, mapBindings walks the inflated tree once to fill a 51-slot array, and the private
 * constructor hands those slots to the abstract parent's fields. Because the layout has no binding
 * expressions or variables, the rebind cycle only moves a dirty flag: invalidateAll sets it,
 * requestRebind schedules executeBindings, and executeBindings clears it so hasPendingBindings
 * reports false. Every read and write of mDirtyFlags in these methods happens under the instance
 * lock.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

public class ActivityHomeDetailBindingImpl extends ActivityHomeDetailBinding  {

    /**
     * There are no included layouts, so mapBindings has no include slots to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps R.id values to slot indices in the array that mapBindings returns. Slot 0 is
        // reserved for the root and is not listed, so the indices run from 1 to 50.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_home_detail, 1);
        sViewsWithIds.put(R.id.rl_no_network, 2);
        sViewsWithIds.put(R.id.tv_msg, 3);
        sViewsWithIds.put(R.id.tv_retry, 4);
        sViewsWithIds.put(R.id.srl_detail, 5);
        sViewsWithIds.put(R.id.rv_home_detail, 6);
        sViewsWithIds.put(R.id.rl_detail_bottom, 7);
        sViewsWithIds.put(R.id.rl_turn_to_cart, 8);
        sViewsWithIds.put(R.id.home_detail_shopping_cart, 9);
        sViewsWithIds.put(R.id.tv_badge_cart, 10);
        sViewsWithIds.put(R.id.iv_line1, 11);
        sViewsWithIds.put(R.id.add_prepare_like, 12);
        sViewsWithIds.put(R.id.iv_line2, 13);
        sViewsWithIds.put(R.id.iv_turn_to_chat, 14);
        sViewsWithIds.put(R.id.tv_badge_like, 15);
        sViewsWithIds.put(R.id.tv_badge_msg, 16);
        sViewsWithIds.put(R.id.rl_btn_left, 17);
        sViewsWithIds.put(R.id.ll_style1, 18);
        sViewsWithIds.put(R.id.tv_add_btn_price, 19);
        sViewsWithIds.put(R.id.tv_buy_it, 20);
        sViewsWithIds.put(R.id.tv_style2, 21);
        sViewsWithIds.put(R.id.ll_btn_right, 22);
        sViewsWithIds.put(R.id.tv_group_price, 23);
        sViewsWithIds.put(R.id.tv_group_buy, 24);
        sViewsWithIds.put(R.id.rl_holder_monster, 25);
        sViewsWithIds.put(R.id.iv_holder_detail, 26);
        sViewsWithIds.put(R.id.tv_holder_detail, 27);
        sViewsWithIds.put(R.id.iv_shadow_detail_top, 28);
        sViewsWithIds.put(R.id.iv_state_bar, 29);
        sViewsWithIds.put(R.id.app_bar, 30);
        sViewsWithIds.put(R.id.app_bar_back, 31);
        sViewsWithIds.put(R.id.tv_title_detail, 32);
        sViewsWithIds.put(R.id.app_bar_share, 33);
        sViewsWithIds.put(R.id.app_bar_skip, 34);
        sViewsWithIds.put(R.id.iv_share_notice, 35);
        sViewsWithIds.put(R.id.iv_shadow_detail, 36);
        sViewsWithIds.put(R.id.iv_shadow_bottom, 37);
        sViewsWithIds.put(R.id.home_detail_remind_to_buy, 38);
        sViewsWithIds.put(R.id.iv_pop_like_success, 39);
        sViewsWithIds.put(R.id.iv_like_article, 40);
        sViewsWithIds.put(R.id.rl_video_Layout, 41);
        sViewsWithIds.put(R.id.rl_leave_msg_layout, 42);
        sViewsWithIds.put(R.id.iv_msg_cancel, 43);
        sViewsWithIds.put(R.id.tv_cus_ser, 44);
        sViewsWithIds.put(R.id.tv_notice, 45);
        sViewsWithIds.put(R.id.et_msg_content, 46);
        sViewsWithIds.put(R.id.tv_msg_apply, 47);
        sViewsWithIds.put(R.id.tv_words_num, 48);
        sViewsWithIds.put(R.id.pb_loading, 49);
        sViewsWithIds.put(R.id.iv_loading, 50);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The array size 51 must be one more than the largest slot index in sViewsWithIds (50), so
     * that the root in slot 0 and slots 1 to 50 all fit. Adding a view with a new slot means
     * raising this count.
     */
    public ActivityHomeDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent constructor's order, not slot order. For example, the second
     * argument, addPrepareLike, comes from slot 12 because R.id.add_prepare_like was put at 12 in
     * the static table.
     */
    private ActivityHomeDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.EditText) bindings[46]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[49]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[48]
            );
        // Slot 0 is the root view itself, kept only here because the parent has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag set at inflation; setRootTag then records this binding on the root,
        // so a later bind() of the same view can return it instead of mapping again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind, so pending bindings are reported
        // until executeBindings runs.
        invalidateAll();
    }

    /**
     * 0x1 is the only flag bit used, so assigning it rather than OR-ing it in loses no other
     * state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    /**
     * Returns true between an invalidation and the next executeBindings, whichever bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no change ever triggers
     * a rebind from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags under the lock, so hasPendingBindings turns false; the layout
     * has no expressions to apply to views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
