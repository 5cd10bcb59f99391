/*
 * Abstract binding that gives typed access to the favourites screen views: a back button, a mode
 * label, the list and an empty-state label. The inflate variants create the layout and the
 * matching subclass through DataBindingUtil, while bind attaches to a root that already exists.
 * Both paths run the subclass constructor, which hands in the four views. No variable is declared,
 * so callers drive the views directly.
 */
package com.jalvitix.catshitstar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

/**
 * Binding for activity_collection, the favourites screen. It holds one final reference per view
 * with an id.
 */
public abstract class ActivityCollectionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView collectionBack;

    @NonNull
    public final TextView tvCollectionMode;

    @NonNull
    public final RecyclerView rvCollection;

    @NonNull
    public final TextView tvCollectionEmpty;

    /**
     * The subclass passes the views in this order from its bindings array.
     */
    protected ActivityCollectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView collectionBack,
            TextView tvCollectionMode,
            RecyclerView rvCollection,
            TextView tvCollectionEmpty) {
        // _localFieldCount sizes the table of field observers that the base class keeps, and the
        // subclass passes zero for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.collectionBack = collectionBack;
        this.tvCollectionMode = tvCollectionMode;
        this.rvCollection = rvCollection;
        this.tvCollectionEmpty = tvCollectionEmpty;
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is null unless the app installed one; if it is set, the subclass
        // receives it for its binding adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view.
        return DataBindingUtil.<ActivityCollectionBinding>inflate(inflater, R.layout.activity_collection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // There is no parent, so the layout's root view gets no layout params from one here.
        return DataBindingUtil.<ActivityCollectionBinding>inflate(inflater, R.layout.activity_collection, null, false, bindingComponent);
    }

    public static ActivityCollectionBinding bind(@NonNull View view) {
        // Delegates to the two-argument form with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_collection.
     */
    public static ActivityCollectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCollectionBinding)bind(bindingComponent, view, R.layout.activity_collection);
    }
}
