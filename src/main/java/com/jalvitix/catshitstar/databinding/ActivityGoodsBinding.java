/*
 * Data-binding class for the goods activity layout. It maps the layout's views into final fields
 * and binds one string variable to the title text view. Setting the title records a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock, and pushes
 * the title into the text view when the title bit or the initial full-refresh bit is set. The
 * static inflate and bind helpers create instances, and bind refuses any root whose tag is not the
 * layout's root tag.
 */
package com.jalvitix.catshitstar.databinding;

import android.view.View;

import com.jalvitix.catshitstar.R;

public class ActivityGoodsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1, the
        // root and title, are not listed; the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.state_tab, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.home_refresh_list_view, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout activityGoods;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout appBar;
    @android.support.annotation.NonNull
    public final android.widget.ImageView back;
    @android.support.annotation.NonNull
    public final com.handmark.pulltorefresh.library.PullToRefreshListView homeRefreshListView;
    @android.support.annotation.NonNull
    public final android.widget.ImageView stateTab;
    @android.support.annotation.NonNull
    public final android.widget.TextView title;
    // variables
    @android.support.annotation.Nullable
    private java.lang.String mTitle;

    public ActivityGoodsBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, one per view; the casts below rely on these slot numbers matching the table
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityGoods = (android.widget.LinearLayout) bindings[0];
        this.activityGoods.setTag(null);
        this.appBar = (android.widget.RelativeLayout) bindings[3];
        this.back = (android.widget.ImageView) bindings[4];
        this.homeRefreshListView = (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[5];
        this.stateTab = (android.widget.ImageView) bindings[2];
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit mapped to null below and serves as a full-refresh bit. The
                // assignment drops other pending bits, since a full pass covers them.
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

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is this class's id for the title variable, the same id setTitle passes to
        // notifyPropertyChanged; any other id returns false.
        if (6 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@android.support.annotation.Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // OR keeps other pending bits, and the lock is the one executeBindings uses to read
            // and clear them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and zeroed inside the lock, so a setter that runs during binding leaves
        // a fresh bit and its own rebind request.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The 0x3 mask below covers both the title bit and the full-refresh bit. So the first pass
        // after construction sets the text even when no title was set, passing null.
        java.lang.String title = mTitle;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): null
    flag mapping end*/
    public static ActivityGoodsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGoodsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityGoodsBinding)android.databinding.DataBindingUtil.<ActivityGoodsBinding>inflate(inflater, com.jalvitix.catshitstar.R.layout.activity_goods, root, attachToRoot, bindingComponent);
    }
    public static ActivityGoodsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGoodsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jalvitix.catshitstar.R.layout.activity_goods, null, false), bindingComponent);
    }
    public static ActivityGoodsBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGoodsBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying the layout's root tag is accepted; anything else throws.
        if (!"layout/activity_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodsBinding(bindingComponent, view);
    }
}
