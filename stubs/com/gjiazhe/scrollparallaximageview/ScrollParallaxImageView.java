/*
 * Stand-in for com.gjiazhe.scrollparallaximageview.ScrollParallaxImageView, which no registry here
 * serves. An ImageView that, while a ParallaxStyle is set, redraws on every scroll of its window
 * and lets the style move the canvas by the view's position in the window before the image is drawn.
 */
package com.gjiazhe.scrollparallaximageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ScrollParallaxImageView extends ImageView implements ViewTreeObserver.OnScrollChangedListener {

    private final int[] location = new int[2];
    private ParallaxStyle parallaxStyle;

    public ScrollParallaxImageView(Context context) {
        super(context);
    }

    public ScrollParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxStyles(ParallaxStyle styles) {
        if (parallaxStyle != null) {
            parallaxStyle.onDetachedFromImageView(this);
        }
        parallaxStyle = styles;
        if (parallaxStyle != null) {
            parallaxStyle.onAttachedToImageView(this);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (parallaxStyle != null && getDrawable() != null) {
            getLocationInWindow(location);
            canvas.save();
            parallaxStyle.transform(this, canvas, location[0], location[1]);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged() {
        if (parallaxStyle != null) {
            invalidate();
        }
    }

    /** Moves or scales the canvas of a ScrollParallaxImageView by the view's place in its window. */
    public interface ParallaxStyle {

        void onAttachedToImageView(ScrollParallaxImageView view);

        void onDetachedFromImageView(ScrollParallaxImageView view);

        /** Called before each draw of the image; x and y are the view's position in its window. */
        void transform(ScrollParallaxImageView view, Canvas canvas, int x, int y);
    }
}
