/*
 * Binds the views of the home_plate_top_layout layout and wires the back button's click to a
 * PlateActivity held in the one binding variable, head. The constructor maps the views into six
 * slots, keeps them in public fields and marks everything dirty. setHead, or setVariable with id
 * 4, stores head, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears
 * the dirty bits and installs a reused OnClickListenerImpl on back. The static inflate and bind
 * methods all end in the constructor, after the root view's tag has been checked.
 */
package com.jalvitix.catshitstar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvitix.catshitstar.R;

public class HomePlateTopLayoutBinding extends android.databinding.ViewDataBinding  {

    /**
     * The layout includes no other layouts, so there is nothing to map here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the view ids that carry no binding expression to their slot in the bindings array;
        // slots 0 and 1 are absent here, and the constructor clears the tags on those two views
        // after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.plate_activity_topic_img, 2);
        sViewsWithIds.put(R.id.plate_activity_topic_name, 3);
        sViewsWithIds.put(R.id.plate_activity_topic_des, 4);
        sViewsWithIds.put(R.id.plate_activity_topic_des2, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout activityPlate;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView plateActivityTopicDes;
    @NonNull
    public final android.widget.TextView plateActivityTopicDes2;
    @NonNull
    public final android.widget.ImageView plateActivityTopicImg;
    @NonNull
    public final android.widget.TextView plateActivityTopicName;
    // variables
    @Nullable
    private com.jalvitix.catshitstar.activity.PlateActivity mHead;
    // listeners
    private OnClickListenerImpl mHeadHeadClickAndroidViewViewOnClickListener;

    public HomePlateTopLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is the total slot count; indices 0 to 5 match the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityPlate = (android.widget.LinearLayout) bindings[0];
        this.activityPlate.setTag(null);
        this.back = (android.widget.ImageView) bindings[1];
        this.back.setTag(null);
        this.plateActivityTopicDes = (android.widget.TextView) bindings[4];
        this.plateActivityTopicDes2 = (android.widget.TextView) bindings[5];
        this.plateActivityTopicImg = (android.widget.ImageView) bindings[2];
        this.plateActivityTopicName = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Runs with bit 0x2 set, so the first executeBindings handles the listener block even
        // before any head is set, and back starts with a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops a pending 0x1 bit; executeBindings tests
                // the combined 0x3 mask, so the result is the same.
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

    /**
     * Only id 4 (head) is accepted; any other id returns false so callers know the variable was
     * not taken. A value that is not a PlateActivity makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding variable id of "head"
        if (4 == variableId) {
            setHead((com.jalvitix.catshitstar.activity.PlateActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so a rebind triggered by that bit reads
     * the new head.
     */
    public void setHead(@Nullable com.jalvitix.catshitstar.activity.PlateActivity Head) {
        this.mHead = Head;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.jalvitix.catshitstar.activity.PlateActivity getHead() {
        return mHead;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setHead that runs during this pass sets
        // a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvitix.catshitstar.activity.PlateActivity head = mHead;
        OnClickListenerImpl headHeadClickAndroidViewViewOnClickListener = null;

        // 0x3 covers head (0x1) and invalidate-all (0x2). When head is null the listener stays
        // null, so back.setOnClickListener(null) removes any earlier listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (head != null) {
                    // read head::headClick
                    if (mHeadHeadClickAndroidViewViewOnClickListener == null) {
                        // One listener instance is kept for the binding's lifetime; each rebind
                        // only swaps its target through setValue.
                        mHeadHeadClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    headHeadClickAndroidViewViewOnClickListener = mHeadHeadClickAndroidViewViewOnClickListener.setValue(head);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.back.setOnClickListener(headHeadClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.jalvitix.catshitstar.activity.PlateActivity value;
        public OnClickListenerImpl setValue(com.jalvitix.catshitstar.activity.PlateActivity value) {
            this.value = value;
            // Returning null for a null target means the caller installs no listener instead of
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The listener is installed on back only when setValue returned this, which happens
            // only for a non-null value.
            this.value.headClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static HomePlateTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomePlateTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.home_plate_top_layout, null, false), bindingComponent);
    }
    @NonNull
    public static HomePlateTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomePlateTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HomePlateTopLayoutBinding>inflate(inflater, R.layout.home_plate_top_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomePlateTopLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomePlateTopLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails with a RuntimeException that
        // names the tag it found.
        if (!"layout/home_plate_top_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomePlateTopLayoutBinding(bindingComponent, view);
    }
}
