/*
 * Stand-in for cn.gavinliu.android.lib.shapedimageview.ShapedImageView, which no registry here serves.
 * An ImageView clipped (background included) to a rounded rectangle with corners of the shape radius
 * (mode 1, the default; radius 0 gives plain corners) or to a circle (mode 2).
 */
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShapedImageView extends ImageView {

    private static final int SHAPE_MODE_ROUND_RECT = 1;
    private static final int SHAPE_MODE_CIRCLE = 2;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int shapeMode = SHAPE_MODE_ROUND_RECT;
    private float shapeRadius;

    public ShapedImageView(Context context) {
        super(context);
    }

    /**
     * This stub ignores attrs, unlike the library's view, which reads its shape mode and radius
     * from the layout attributes, so here they must be set through the setters.
     */
    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeMode(int shapeMode) {
        this.shapeMode = shapeMode;
        invalidate();
    }

    /** Corner radius in pixels. */
    public void setShapeRadius(float shapeRadius) {
        this.shapeRadius = shapeRadius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (shapeMode == SHAPE_MODE_CIRCLE) {
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, shapeRadius, shapeRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
