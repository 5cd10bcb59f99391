/*
 * Fluent builder for a PopupWindow tied to an activity and an anchor view. Setters record the
 * size, the content source (a layout id, a ready view or a list adapter), the background, the dim
 * alpha, the position and the listeners. show() calls create(), which inflates or reuses the
 * content, binds the list, dims the activity window and builds the window. show() then places the
 * window next to the anchor or in the centre. Dismissing restores the activity's alpha. The field
 * popupWindow holds the window from the latest create(), and dismiss(), isShowing() and list
 * clicks act on it.
 */
package com.ray.common.ui.pop;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.ray.common.log.Tags;
import com.ray.common.ui.R;
import com.ray.common.ui.adapter.BaseAdapter;
import com.ray.common.ui.utils.ViewUtils;

import java.util.List;

public class PopWindows {
    /**
     * Marks both "no layout chosen" for contentResId and "no background chosen" for contentBgRes.
     */
    private static final int INVALID_ID = -1;
    int contentResId;
    Activity context;
    View anchorView;
    View contentView;
    int contentBgRes = -1;
    int width;
    int height;
    PopupWindow popupWindow;
    boolean isList;
    ListAdapter listAdapter;
    ItemClick itemClickListener;
    boolean isOutsideTouchable = true;
    Postion showPostion = Postion.bottom;
    /**
     * Applied to the activity window in create(). The default of 1.0 leaves the activity undimmed.
     */
    float windowAlpha = 1.0f;
    OnPopWindowDismissListener mDismissListener;
    OnClickPopWindowSideListener mSideListener;
    /**
     * Both sizes start as WRAP_CONTENT and no layout is chosen, so create() only works after a
     * list method, layoutRes() or contentView().
     */
    private PopWindows(Activity context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.contentResId = INVALID_ID;
        this.isList = false;
    }

    public static PopWindows build(Activity context, View anchorView) {
        return new PopWindows(context, anchorView);
    }

    public PopWindows width(int width) {
        this.width = width;
        return this;
    }

    public PopWindows widthDp(int width) {
        // Converts the dp value to pixels with ViewUtils.dp2px and this activity's context.
        this.width = ViewUtils.dp2px(context, width);
        return this;
    }

    public PopWindows widthRes(int widthRes) {
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        this.width = context.getResources().getDimensionPixelOffset(widthRes);
        return this;
    }

    public PopWindows height(int height) {
        this.height = height;
        return this;
    }

    public PopWindows heightDp(int height) {
        this.height = ViewUtils.dp2px(context, height);
        return this;
    }

    public PopWindows heightRes(int heightRes) {
        this.height = context.getResources().getDimensionPixelOffset(heightRes);
        return this;
    }

    public PopWindows windowAlpha(float windowAlpha) {
        this.windowAlpha = windowAlpha;
        return this;
    }

    public PopWindows setOutsideTouchable(boolean isOutsideTouchable) {
        this.isOutsideTouchable = isOutsideTouchable;
        return this;
    }

    /**
     * Every list method sets isList and a container layout, and create() looks up a ListView with
     * id R.id.list_view in that layout. Each row here uses the simple one-line item layout.
     */
    public PopWindows list(String[] datas, ItemClick listener) {
        this.isList = true;
        this.contentResId = R.layout.comui_pop_content_layout;
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                R.layout.comui_pop_item_simple);
        dataAdapter.addAll(datas);
        this.listAdapter = dataAdapter;
        this.itemClickListener = listener;
        return this;
    }

    public PopWindows listLeftText(List<String> datas, ItemClick listener) {
        this.isList = true;
        this.contentResId = R.layout.comui_pop_content_layout;
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                R.layout.comui_pop_item_simple_left_text);
        dataAdapter.addAll(datas);
        this.listAdapter = dataAdapter;
        this.itemClickListener = listener;
        return this;
    }

    public <T> PopWindows list(List<T> datas, BaseAdapter<T> adapter,
            ItemClick listener) {
        this.isList = true;
        this.contentResId = R.layout.comui_pop_content_layout;
        // This only fills the adapter. The adapter is attached to the ListView later, in create().
        adapter.addAll(datas);
        this.listAdapter = adapter;
        this.itemClickListener = listener;
        return this;
    }

    public <T> PopWindows listUserDefinedBg(List<T> datas, BaseAdapter<T> adapter,
                                            ItemClick listener) {
        this.isList = true;
        // Differs from list(List, BaseAdapter, ItemClick) only in the container layout it
        // inflates.
        this.contentResId = R.layout.comui_pop_content_layout_tran;
        adapter.addAll(datas);
        this.listAdapter = adapter;
        this.itemClickListener = listener;
        return this;
    }

    /**
     * If contentView() was also called, create() uses that view and ignores this layout id.
     */
    public PopWindows layoutRes(int layoutRes) {
        this.isList = false;
        this.contentResId = layoutRes;
        return this;
    }
    public PopWindows setContentBgRes(int contentBgRes) {
        this.contentBgRes = contentBgRes;
        return this;
    }

    /**
     * A supplied view takes precedence over any layout id in create(). Calling a list method
     * afterwards sets isList again, and bindListView then searches this view for R.id.list_view.
     */
    public PopWindows contentView(View contentView) {
        this.isList = false;
        this.contentView = contentView;
        return this;
    }

    public PopWindows anchor(View anchor) {
        this.anchorView = anchor;
        return this;
    }

    public PopWindows showPostion(Postion postion) {
        this.showPostion = postion;
        return this;
    }

    public PopupWindow show() {
        PopupWindow pop = create();
        if (showPostion == Postion.bottom) {
            pop.showAsDropDown(anchorView);
        } else if (showPostion == Postion.bottom_center) {
            int viewWidth = anchorView.getWidth();
            int popWidth = pop.getWidth();
            if (popWidth < 0) {
                // Measuring with UNSPECIFIED in both axes lets the content report its natural size
                // with no parent limit.
                pop.getContentView().measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                popWidth = pop.getContentView().getMeasuredWidth();
            }
            // Example: anchor 200px wide, popup 300px wide gives xoff 100 - 150 = -50. With
            // WRAP_CONTENT or MATCH_PARENT, the measured content width is used.
            int xoff = (viewWidth / 2) - (popWidth / 2);
            pop.showAsDropDown(anchorView, xoff, 0);
        } else if (showPostion == Postion.center) {
            // The anchor only supplies the window token here. With zero offsets, the popup is
            // centred in the activity window.
            pop.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
        return pop;
    }

    /**
     * Builds a new PopupWindow on every call and overwrites popupWindow. An inflated content view
     * is stored in contentView, so later calls reuse that same view instead of inflating again.
     */
    public PopupWindow create() {
        if (this.contentView == null) {
            if (this.contentResId == INVALID_ID) {
                Tags.App.w("popup layout res id is invalid");
                return null;
            }
            // Inflating with a null root ignores the layout's root layout params. The window size
            // comes from the width and height fields instead.
            contentView = LayoutInflater.from(context).inflate(contentResId,
                    null);
        }
        if (isList) {
            bindListView();
        }

        // The activity is dimmed as soon as the window is created, even before it is shown. Only
        // the dismiss listener below undoes this.
        setWindowAlpha(context, windowAlpha);
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Focus and outside touches both follow the single isOutsideTouchable setting, which
        // overrides the focusable flag passed to the constructor.
        popupWindow.setFocusable(isOutsideTouchable);
        popupWindow.setOutsideTouchable(isOutsideTouchable);
        // A background is always set, falling back to R.drawable.comui_bg_trans_rect when no
        // resource was chosen.
        if (contentBgRes != INVALID_ID) {
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, contentBgRes));
        } else {
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.comui_bg_trans_rect));
        }
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Resets the alpha to 1.0 and clears the FLAG_DIM_BEHIND that setWindowAlpha
                // added, and only then notifies the optional listener.
                setWindowAlpha(context, 1.0f);
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                if (mDismissListener != null) mDismissListener.onDismiss();
            }
        });
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // ACTION_OUTSIDE while not focusable calls onOutsideListener; every other event
                // calls onInsideListener. Both return false, so the popup still handles the touch
                // normally.
                if (ev.getAction() == MotionEvent.ACTION_OUTSIDE
                        && !popupWindow.isFocusable()) {
                    if (mSideListener != null)
                        mSideListener.onOutsideListener();
                    return false;
                } else {
                    if (mSideListener != null)
                        mSideListener.onInsideListener();
                    return false;
                }
            }
        });
        return popupWindow;
    }

    public void dismiss() {
        // Does nothing if the window was never created or is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The content view must contain a ListView with id R.id.list_view. The click callback receives
     * popupWindow, which is the window from the latest create().
     */
    private void bindListView() {
        ListView listView = (ListView) contentView
                .findViewById(R.id.list_view);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(popupWindow, parent, position);
                }
            }
        });
    }

    /**
     * Throws NullPointerException if the window has not been created yet.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * @param context
     * @param bgAlpha 0.0f~1.0f
     */
    private void setWindowAlpha(Activity context, float bgAlpha) {
        // Changes the alpha in the whole activity window's attributes and adds FLAG_DIM_BEHIND.
        // The attributes are applied with setAttributes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Gets the popup itself so the callback can dismiss it after a choice.
     */
    public interface ItemClick {
        void onItemClick(PopupWindow pop, AdapterView<?> parent, int position);
    }

    public interface OnPopWindowDismissListener {
        void onDismiss();
    }

    /**
     * Reports touches that the popup's touch interceptor classifies as outside or inside the
     * window.
     */
    public interface OnClickPopWindowSideListener {
        void onInsideListener();

        void onOutsideListener();
    }

    public PopWindows setOnPopWindowDismissListener(OnPopWindowDismissListener mDismissListener) {
        this.mDismissListener = mDismissListener;
        return this;
    }

    public PopWindows setOnClickPopWindowSideListenerr(OnClickPopWindowSideListener mSideListener) {
        this.mSideListener = mSideListener;
        return this;
    }

    /**
     * bottom shows below the anchor at its left edge, bottom_center below it centred horizontally,
     * and center in the middle of the window.
     */
    public enum Postion {
        bottom,
        bottom_center,
        center
        ;
    }
}
