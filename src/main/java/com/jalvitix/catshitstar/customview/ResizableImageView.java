/*
 * Measures an image view whose height follows the drawable's aspect ratio at the width it is
 * given, clamped between 95dp and 300dp. When the natural height is over the cap, the image is
 * cropped from the center; otherwise it is stretched to fill the view. Without a drawable, normal
 * ImageView measuring applies.
 */
package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.jalvitix.catshitstar.utils.SizeUtils;

public class ResizableImageView extends AppCompatImageView {
    private Context mContext;

    public ResizableImageView(Context context) {
        super(context);
        mContext = context;
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec ) {
        Drawable d = getDrawable();
        // Both bounds are converted from dp to pixels on every measure pass, so they scale with
        // screen density.
        int mMinHeight = SizeUtils.dip2px(mContext, 95f);
        int mMaxHeight = SizeUtils.dip2px(mContext, 300f);
        if (d != null) {
            // height follows the drawable's aspect ratio, clamped between min and max
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 600px and a 100x200 drawable give 600*200/100 = 1200px. At
            // density 2 the cap is 600px, so the height becomes 600 with CENTER_CROP.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
            // This is set on every pass so a CENTER_CROP left over from an earlier oversized image
            // is undone when the new height fits.
            setScaleType(ScaleType.FIT_XY);
            if (height < mMinHeight){
                // Short images are raised to the minimum while keeping FIT_XY, so they are
                // stretched vertically rather than cropped.
                height = mMinHeight;
            } else if(height > mMaxHeight){
                setScaleType(ScaleType.CENTER_CROP);
                height = mMaxHeight;
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
