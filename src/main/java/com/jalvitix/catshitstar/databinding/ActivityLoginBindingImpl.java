/*
 * Concrete binding for the activity_login layout, built the same way as the other binding classes.
 * A static table gives each view that has an id a slot, mapBindings fills 16 slots from the
 * inflated tree, and the private constructor casts them into the parent's view fields. With no
 * variables or observed fields, the rebind cycle only sets and clears a dirty flag under the
 * instance lock.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvitix.catshitstar.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 15 come from this table and slot 0 is the root, which is why the array size
        // below is 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_logo, 1);
        sViewsWithIds.put(R.id.login_close, 2);
        sViewsWithIds.put(R.id.til_phone_number, 3);
        sViewsWithIds.put(R.id.login_input_phone, 4);
        sViewsWithIds.put(R.id.til_code_number, 5);
        sViewsWithIds.put(R.id.login_input_pass_word, 6);
        sViewsWithIds.put(R.id.login_check_word, 7);
        sViewsWithIds.put(R.id.login_load, 8);
        sViewsWithIds.put(R.id.tv_login_questions, 9);
        sViewsWithIds.put(R.id.tv_msg, 10);
        sViewsWithIds.put(R.id.tv_privacy_agreement, 11);
        sViewsWithIds.put(R.id.tv_more_login_way, 12);
        sViewsWithIds.put(R.id.iv_wechat_login, 13);
        sViewsWithIds.put(R.id.iv_waiting, 14);
        sViewsWithIds.put(R.id.pb_waiting, 15);
    }

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the home detail binding, slot 0, the root, is passed on as the first argument,
        // cast to ConstraintLayout, so this class needs no private field for it.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[15]
            , (android.support.design.widget.TextInputLayout) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the plain tag set at inflation; setRootTag then attaches this binding to the root
        // for later bind() calls.
        this.activityLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is the whole state, so assigning 0x1 marks the binding fully dirty.
                mDirtyFlags = 0x1L;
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

    /**
     * This layout has no variables, so the id and value are ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, so hasPendingBindings turns false after a rebind.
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
