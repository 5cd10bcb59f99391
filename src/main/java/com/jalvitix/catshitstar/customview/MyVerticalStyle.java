package com.jalvitix.catshitstar.customview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.gjiazhe.scrollparallaximageview.ScrollParallaxImageView;

/**
 * 纵向视差效果: the image is centre-cropped, and the part cut off above and below is used as room
 * to move it. With the view's centre at the middle of the screen the image sits centred; as the
 * view moves towards the top of the screen the image is shifted down (up to the cut-off room),
 * towards the bottom it is shifted up, so the image scrolls slower than the list.
 */
public class MyVerticalStyle implements ScrollParallaxImageView.ParallaxStyle {

    @Override
    public void onAttachedToImageView(ScrollParallaxImageView view) {
        // The room to move comes from the centre crop.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onDetachedFromImageView(ScrollParallaxImageView view) {

    }

    @Override
    public void transform(ScrollParallaxImageView view, Canvas canvas, int x, int y) {
        Drawable drawable = view.getDrawable();
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.max((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        float room = (drawable.getIntrinsicHeight() * scale - viewHeight) / 2f;
        if (room <= 0) {
            return;
        }
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        float half = (screenHeight + viewHeight) / 2f;
        float fraction = (y + view.getHeight() / 2f - screenHeight / 2f) / half;
        fraction = Math.max(-1f, Math.min(1f, fraction));
        canvas.translate(0, -fraction * room);
    }
}
