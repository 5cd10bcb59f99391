/*
 * Types the category item layout for its two name TextViews and its picture ImageView, set once by
 * the constructor from views a subclass has found. It also holds the current CategoryDataBean in
 * mData: getData reads it, and the abstract setData is left to the concrete subclass. The static
 * inflate and bind overloads pick the layout, an optional parent and either the given or the
 * default DataBindingComponent.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.CategoryDataBean;

/**
 * Binding for fragment_category_item_layout: the Chinese and English category names, bound from
 * the data variable, and the category picture.
 */
public abstract class FragmentCategoryItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView categoryItemChName;

    @NonNull
    public final TextView categoryItemEnName;

    @NonNull
    public final ImageView categoryItemImg;

    @Bindable
    protected CategoryDataBean mData;

    /**
     * The Chinese-name TextView comes before the English-name one. Both have the same type, so a
     * swapped call would compile and show each name in the other's view.
     */
    protected FragmentCategoryItemLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView categoryItemChName,
            TextView categoryItemEnName,
            ImageView categoryItemImg) {
        // _localFieldCount tells the parent how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryItemChName = categoryItemChName;
        this.categoryItemEnName = categoryItemEnName;
        this.categoryItemImg = categoryItemImg;
    }

    /**
     * Abstract, so each concrete subclass supplies how a new bean is stored and applied. A null
     * bean is allowed.
     */
    public abstract void setData(@Nullable CategoryDataBean data);

    @Nullable
    public CategoryDataBean getData() {
        // Returns mData as it stands. Nothing in this class assigns mData, so it is null until a
        // subclass sets it.
        return mData;
    }

    @NonNull
    public static FragmentCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only lends layout parameters, and the item is not added to
        // it.
        return DataBindingUtil.<FragmentCategoryItemLayoutBinding>inflate(inflater, R.layout.fragment_category_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the caller has to attach the returned root view.
        return DataBindingUtil.<FragmentCategoryItemLayoutBinding>inflate(inflater, R.layout.fragment_category_item_layout, null, false, bindingComponent);
    }

    public static FragmentCategoryItemLayoutBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_category_item_layout.
     */
    public static FragmentCategoryItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows what the base bind resolves for this layout id.
        return (FragmentCategoryItemLayoutBinding)bind(bindingComponent, view, R.layout.fragment_category_item_layout);
    }
}
