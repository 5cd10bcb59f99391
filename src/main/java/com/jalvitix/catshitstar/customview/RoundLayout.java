/*
 * Clips its children to a rectangle whose corners can each have a different radius. The radii come
 * from XML attributes, with a shared radius as the default for any corner not set. Drawing goes to
 * an offscreen layer: the children are drawn first, then the area outside each corner's arc is
 * filled with a DST_OUT paint. That fill erases the children's pixels there, and restoring the
 * layer composites the rounded result onto the canvas.
 */
package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalvitix.catshitstar.R;

/**
 * 四个角自定义布局：带圆角的FrameLayout（任意圆角）
 */
public class RoundLayout extends FrameLayout {

    /**
     * All radii are in pixels. A radius of 0 skips that corner entirely.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private Paint roundPaint;
    private Paint imagePaint;

    public RoundLayout(Context context) {
        this(context,null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A view built in code passes null attributes, so every radius stays 0 and no corner is
        // rounded.
        if (attrs!=null){
            TypedArray ta= context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
            // For example, radius=8dp with top_left_radius=16dp gives 16dp at the top left and 8dp
            // at the other three corners.
            float defRadius=ta.getDimension(R.styleable.RoundLayout_radius,0);
            topLeftRadius=ta.getDimension(R.styleable.RoundLayout_top_left_radius,defRadius);
            topRightRadius=ta.getDimension(R.styleable.RoundLayout_top_right_radius,defRadius);
            bottomLeftRadius=ta.getDimension(R.styleable.RoundLayout_bottom_left_radius,defRadius);
            bottomRightRadius=ta.getDimension(R.styleable.RoundLayout_bottom_right_radius,defRadius);
            // The TypedArray must be recycled once the values are read.
            ta.recycle();
        }

        Paint paint=new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination only where the source is transparent, so this opaque fill
        // clears whatever lies under it. White matters only for its full alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        roundPaint=paint;
        Paint paint2=new Paint();
        // Without a transfer mode, the layer is composited back with ordinary source-over drawing.
        paint2.setXfermode(null);
        imagePaint=paint2;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saveFlag= Canvas.ALL_SAVE_FLAG;
        // The separate layer limits the DST_OUT erasing to the children's pixels. Without it, the
        // corner fills would also punch through whatever the parent drew underneath.
        canvas.saveLayer(new RectF(0,0,canvas.getWidth(),canvas.getHeight()),imagePaint,saveFlag);

        // Children must be drawn before the corners, because the erase only affects pixels that
        // already exist in the layer.
        super.dispatchDraw(canvas);
        //逐个角绘制圆角
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);

        //此方法如果不调用，那么payerLayout的内容就不会被画出来。
        canvas.restore();
    }

    private void drawTopLeft(Canvas canvas){
        if (topLeftRadius>0){
            Path path=new Path();
            // With r=10 the path runs from (0,10) to the corner (0,0) to (10,0). It then follows
            // the arc of the 20x20 oval from its top point, turning 90 degrees counter-clockwise
            // to its left point. This closes the region between the corner and the curve.
            path.moveTo(0,topLeftRadius);
            path.lineTo(0,0);
            path.lineTo(topLeftRadius,0);
            path.arcTo(new RectF(0,0,topLeftRadius*2,topLeftRadius*2),-90,-90);
            path.close();
            canvas.drawPath(path,roundPaint);
        }
    }
    private void drawTopRight(Canvas canvas){
        if (topRightRadius>0){
            int width=getWidth();
            Path path=new Path();
            path.moveTo(width-topRightRadius,0);
            path.lineTo(width,0);
            path.lineTo(width,topRightRadius);
            // The arc starts at the oval's right point (width, r) and turns counter-clockwise to
            // its top point (width-r, 0), back to where the path began.
            path.arcTo(new RectF(width-topRightRadius*2,0,width,topRightRadius*2),0,-90);
            path.close();
            canvas.drawPath(path,roundPaint);
        }
    }
    private void drawBottomLeft(Canvas canvas){
        if (bottomLeftRadius>0){
            int height=getHeight();
            Path path=new Path();
            path.moveTo(0,height-bottomLeftRadius);
            path.lineTo(0,height);
            path.lineTo(bottomLeftRadius,height);
            // The arc starts at the oval's bottom point (r, height) and turns clockwise to its
            // left point (0, height-r), the path's starting point.
            path.arcTo(new RectF
                    (0,height-bottomLeftRadius*2,bottomLeftRadius*2,height),
                    90,90);
            path.close();
            canvas.drawPath(path,roundPaint);
        }
    }
    private void drawBottomRight(Canvas canvas){
        if (bottomRightRadius>0){
            int height=getHeight();
            int width=getWidth();
            Path path=new Path();
            path.moveTo(width-bottomRightRadius,height);
            path.lineTo(width,height);
            path.lineTo(width,height-bottomRightRadius);
            path.arcTo(new RectF
                    (width-bottomRightRadius*2,height-bottomRightRadius*2,width,height),0,90);
            path.close();
            canvas.drawPath(path,roundPaint);
        }
    }

}
