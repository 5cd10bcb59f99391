/*
 * Gives typed access to the two child views of the collection_grid_item layout, an ImageView and a
 * TextView. The static inflate overloads build a new hierarchy, and the bind overloads wrap an
 * existing view. Each overload without a DataBindingComponent fills in
 * DataBindingUtil.getDefaultComponent() and delegates, so R.layout.collection_grid_item appears
 * only in the two terminal calls.
 */
package com.jalvitix.catshitstar.databinding;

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

public abstract class CollectionGridItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView collectionItemImg;

    @NonNull
    public final TextView tvItemCol;

    protected CollectionGridItemBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView collectionItemImg, TextView tvItemCol) {
        // Both child references are final and are assigned once here, after the base class is set
        // up, so they stay fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.collectionItemImg = collectionItemImg;
        this.tvItemCol = tvItemCol;
    }

    @NonNull
    public static CollectionGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component while keeping the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CollectionGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (CollectionGridItemBinding) DataBindingUtil.<CollectionGridItemBinding>inflate(inflater, R.layout.collection_grid_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CollectionGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CollectionGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Uses no parent and no attachment, so the caller must add the returned root view to a
        // container itself.
        return (CollectionGridItemBinding) DataBindingUtil.<CollectionGridItemBinding>inflate(inflater, R.layout.collection_grid_item, null, false, bindingComponent);
    }

    public static CollectionGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CollectionGridItemBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (CollectionGridItemBinding)bind(bindingComponent, view, R.layout.collection_grid_item);
    }
}
