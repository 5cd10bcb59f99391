/*
 * Gives typed access to three views of the home_fragment_top_layout_v21 layout: a RelativeLayout,
 * an ImageView and a TextView. The inflate overloads build the hierarchy from
 * R.layout.home_fragment_top_layout_v21, and the bind overloads wrap an existing view. The
 * component-free overloads delegate with DataBindingUtil.getDefaultComponent(), so only two calls
 * name the layout id. Each view field is final and is set once during construction.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

public abstract class HomeFragmentTopLayoutV21Binding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout homePromiss;

    @NonNull
    public final ImageView homeTopImg;

    @NonNull
    public final TextView homeTopTitleTv;

    protected HomeFragmentTopLayoutV21Binding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout homePromiss, ImageView homeTopImg, TextView homeTopTitleTv) {
        // Each child view is stored in the field named like its parameter, and none of these
        // fields is reassigned afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.homePromiss = homePromiss;
        this.homeTopImg = homeTopImg;
        this.homeTopTitleTv = homeTopTitleTv;
    }

    @NonNull
    public static HomeFragmentTopLayoutV21Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in only the default component; the caller's parent and attach choice are kept.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentTopLayoutV21Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (HomeFragmentTopLayoutV21Binding) DataBindingUtil.<HomeFragmentTopLayoutV21Binding>inflate(inflater, R.layout.home_fragment_top_layout_v21, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeFragmentTopLayoutV21Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentTopLayoutV21Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // A null parent and a false attach flag yield a root view that is not yet placed in any
        // container.
        return (HomeFragmentTopLayoutV21Binding) DataBindingUtil.<HomeFragmentTopLayoutV21Binding>inflate(inflater, R.layout.home_fragment_top_layout_v21, null, false, bindingComponent);
    }

    public static HomeFragmentTopLayoutV21Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeFragmentTopLayoutV21Binding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view inflated elsewhere, using the same layout id as the inflate paths.
        return (HomeFragmentTopLayoutV21Binding)bind(bindingComponent, view, R.layout.home_fragment_top_layout_v21);
    }
}
