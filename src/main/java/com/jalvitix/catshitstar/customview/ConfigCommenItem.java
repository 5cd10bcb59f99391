/*
 * Inflates its layout into itself through view binding and offers one setter for the subtitle.
 * Every constructor funnels into the three-argument one, so the layout is inflated exactly once
 * whichever way the view is created.
 */
package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jalvitix.catshitstar.databinding.ConfigCommenItemBinding;

/**
 * 通用设置条目: one row of the config_commen_item layout (title, subtitle and a right arrow).
 * The title is the layout's own; the subtitle is set from code with its colour.
 */
public class ConfigCommenItem extends FrameLayout {

    private ConfigCommenItemBinding binding;

    public ConfigCommenItem(Context context) {
        this(context, null);
    }

    public ConfigCommenItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigCommenItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated layout as a child of this FrameLayout, so the
        // binding's views are in place as soon as construction ends.
        binding = ConfigCommenItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * colorRes is a colour resource id, for example R.color.black_666666.
     */
    public void setSubtitle(int colorRes, String subtitle) {
        // ContextCompat.getColor turns the resource id into a colour int; passing a colour int
        // instead of an id throws Resources.NotFoundException.
        binding.tvSubtitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        binding.tvSubtitle.setText(subtitle);
    }
}
