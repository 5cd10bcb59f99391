/*
 * Gives typed access to every view in the fragment_pay layout through one binding object. A static
 * id-to-slot table drives the base class's walk of the inflated view tree, and the constructor
 * casts each filled slot into a field. The inflate and bind factories all end in that constructor.
 * There are no variables or expressions, so binding only sets and clears a pending flag.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

public class FragmentPayBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this layout includes no sub-layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 23 hold the id-mapped views and slot 0 is the root. For example,
        // R.id.pay_bottom_button maps to 22, so bindings[22] becomes payBottomButton. Any new id
        // must also get a field, a cast and a larger count in mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.pay_new_address_layout, 2);
        sViewsWithIds.put(R.id.pay_new_address, 3);
        sViewsWithIds.put(R.id.pay_new_address_text, 4);
        sViewsWithIds.put(R.id.pay_address_layout, 5);
        sViewsWithIds.put(R.id.pay_address, 6);
        sViewsWithIds.put(R.id.pay_address_name, 7);
        sViewsWithIds.put(R.id.pay_address_phone, 8);
        sViewsWithIds.put(R.id.pay_address_address, 9);
        sViewsWithIds.put(R.id.shopping_cart_valid_goods_lv, 10);
        sViewsWithIds.put(R.id.shopping_cart_valid_bottom_layout, 11);
        sViewsWithIds.put(R.id.shopping_cart_valid_bottom_img, 12);
        sViewsWithIds.put(R.id.shopping_cart_valid_bottom_text, 13);
        sViewsWithIds.put(R.id.pay_pay_mothod, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.pay_pay_mothod_alpay, 16);
        sViewsWithIds.put(R.id.pay_pay_mothod_alpay_box, 17);
        sViewsWithIds.put(R.id.line2, 18);
        sViewsWithIds.put(R.id.pay_pay_mothod_wechat, 19);
        sViewsWithIds.put(R.id.pay_pay_mothod_wechat_box, 20);
        sViewsWithIds.put(R.id.pay_bottom_bar, 21);
        sViewsWithIds.put(R.id.pay_bottom_button, 22);
        sViewsWithIds.put(R.id.pay_real_pay_tv, 23);
    }
    /**
     * All bits set at construction, so a binding is pending until its first executeBindings. Later
     * only 0x1 is set. Guarded by the lock on this.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout appBar;
    @NonNull
    public final android.widget.TextView line;
    @NonNull
    public final android.widget.TextView line2;
    /**
     * The root layout from slot 0. Unlike the other views it is private, so callers reach it
     * through the binding's root rather than a named field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView payAddress;
    @NonNull
    public final android.widget.TextView payAddressAddress;
    @NonNull
    public final android.widget.RelativeLayout payAddressLayout;
    @NonNull
    public final android.widget.TextView payAddressName;
    @NonNull
    public final android.widget.TextView payAddressPhone;
    @NonNull
    public final android.widget.RelativeLayout payBottomBar;
    @NonNull
    public final android.widget.TextView payBottomButton;
    @NonNull
    public final android.widget.ImageView payNewAddress;
    @NonNull
    public final android.widget.RelativeLayout payNewAddressLayout;
    @NonNull
    public final android.widget.TextView payNewAddressText;
    @NonNull
    public final android.widget.TextView payPayMothod;
    /**
     * The two payment options each pair an image with its own RadioButton (slots 16/17 and 19/20).
     * Whether they exclude each other depends on the layout, not on this binding.
     */
    @NonNull
    public final android.widget.ImageView payPayMothodAlpay;
    @NonNull
    public final android.widget.RadioButton payPayMothodAlpayBox;
    @NonNull
    public final android.widget.ImageView payPayMothodWechat;
    @NonNull
    public final android.widget.RadioButton payPayMothodWechatBox;
    @NonNull
    public final android.widget.TextView payRealPayTv;
    @NonNull
    public final android.widget.ImageView shoppingCartValidBottomImg;
    @NonNull
    public final android.widget.RelativeLayout shoppingCartValidBottomLayout;
    @NonNull
    public final android.widget.TextView shoppingCartValidBottomText;
    /**
     * The cast of slot 10 requires the layout to declare the project's MyListView at
     * shopping_cart_valid_goods_lv.
     */
    @NonNull
    public final com.jalvitix.catshitstar.customview.MyListView shoppingCartValidGoodsLv;

    /**
     * Passes 0 observed fields to super, so no field listeners exist. A mismatched view class in
     * the layout makes the matching cast throw.
     */
    public FragmentPayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 24 is 23 mapped views plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.appBar = (android.widget.RelativeLayout) bindings[1];
        this.line = (android.widget.TextView) bindings[15];
        this.line2 = (android.widget.TextView) bindings[18];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker tag that bind checked from the root once the views are mapped.
        this.mboundView0.setTag(null);
        this.payAddress = (android.widget.TextView) bindings[6];
        this.payAddressAddress = (android.widget.TextView) bindings[9];
        this.payAddressLayout = (android.widget.RelativeLayout) bindings[5];
        this.payAddressName = (android.widget.TextView) bindings[7];
        this.payAddressPhone = (android.widget.TextView) bindings[8];
        this.payBottomBar = (android.widget.RelativeLayout) bindings[21];
        this.payBottomButton = (android.widget.TextView) bindings[22];
        this.payNewAddress = (android.widget.ImageView) bindings[3];
        this.payNewAddressLayout = (android.widget.RelativeLayout) bindings[2];
        this.payNewAddressText = (android.widget.TextView) bindings[4];
        this.payPayMothod = (android.widget.TextView) bindings[14];
        this.payPayMothodAlpay = (android.widget.ImageView) bindings[16];
        this.payPayMothodAlpayBox = (android.widget.RadioButton) bindings[17];
        this.payPayMothodWechat = (android.widget.ImageView) bindings[19];
        this.payPayMothodWechatBox = (android.widget.RadioButton) bindings[20];
        this.payRealPayTv = (android.widget.TextView) bindings[23];
        this.shoppingCartValidBottomImg = (android.widget.ImageView) bindings[12];
        this.shoppingCartValidBottomLayout = (android.widget.RelativeLayout) bindings[11];
        this.shoppingCartValidBottomText = (android.widget.TextView) bindings[13];
        this.shoppingCartValidGoodsLv = (com.jalvitix.catshitstar.customview.MyListView) bindings[10];
        // Attaches this binding to the root view and then marks it pending for its first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to 0x1 under the lock and then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending while any flag bit is set. It turns false only after executeBindings clears
     * the flags.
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
     * No variables exist, so every id and value is ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Atomically takes and zeroes the flags, with nothing written to any view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Never asks for a rebind, since no observable fields were registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Framework inflation under an optional parent. Attachment happens only when attachToRoot is
     * true.
     */
    @NonNull
    public static FragmentPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentPayBinding>inflate(inflater, com.jalvitix.catshitstar.R.layout.fragment_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, then goes through the tag check in bind.
     */
    @NonNull
    public static FragmentPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jalvitix.catshitstar.R.layout.fragment_pay, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPayBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged "layout/fragment_pay_0" is accepted. Any other tag, or none, throws a
     * RuntimeException that includes the tag found.
     */
    @NonNull
    public static FragmentPayBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPayBinding(bindingComponent, view);
    }
}
