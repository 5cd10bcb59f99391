/*
 * A custom view that draws a seven-step progress bar, with a label under each step, a day badge
 * above the current position and a fixed image at the right end. setDays stores the number of
 * completed days and the label array and calls invalidate. onDraw then runs four drawing helpers
 * in order on the canvas it keeps in mCanvas. initProgress must run first because it derives
 * singleWidth from the measured width, and the other helpers place everything from singleWidth,
 * padding and margins. initText also resets distance, which initNineZhe reads. Steps below days
 * are drawn with the white paints and the rest with the grey_ffd390 ones.
 */
package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.jalvitix.catshitstar.R;

public class ProgressView extends View {
    private Context mContext;
    private Paint mWhitePaint;      // 白色的画笔，绘制已完成的进度
    private Paint mAlphaWhitePaint; // 灰色的画笔，绘制未完成的进度
    private Paint mWhiteTextPaint;
    private Paint mAlphaTextPaint;
    private Paint mDaysPaint;

    private int padding = SizeUtils.dp2px(20);   // 设置两头左右的间距
    private int margins = SizeUtils.dp2px(3);    // 设置进度条间距
    private int singleWidth = 0;
    /**
     * This is also the stroke width of both bar paints, so the round caps drawn by drawLine reach
     * singleHeight/2 beyond each end of a line.
     */
    private int singleHeight = SizeUtils.dp2px(8);    // 进度条单条高度
    /**
     * Equals half of singleHeight (4 dp against 8 dp), so a round-capped line starting at padding
     * + sideCorner has its outer edge exactly at padding.
     */
    private int sideCorner = SizeUtils.dp2px(4); // 进度条两边外侧为半圆形的半径
    private int days = 0;
    /**
     * Seven labels, one per step. setDays replaces them and initText reads indices 0 to 6, so any
     * array passed in needs at least seven entries.
     */
    private String[] mStrings = new String[]{"0", "+10","+10","+10", "+20","+20","+30"};

    /**
     * Only a starting value: initText sets it to three times the label height on every draw,
     * before initNineZhe uses it.
     */
    private int distance = 60; // 底部文字与进度条的纵向距离
    private Canvas mCanvas;

    private int mViewWidth;
    private int mViewHeight;


    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mWhitePaint = new Paint();
        mWhitePaint.setAntiAlias(true); // 抗锯齿
        mWhitePaint.setStrokeCap(Paint.Cap.ROUND);   // 圆头线帽
        mWhitePaint.setStrokeWidth(singleHeight);
        mWhitePaint.setColor(context.getResources().getColor(R.color.colorWhite)); // 默认白色
        mWhitePaint.setTextSize(20);
        mAlphaWhitePaint = new Paint();
        mAlphaWhitePaint.setAntiAlias(true);
        mAlphaWhitePaint.setTextSize(20);
        mAlphaWhitePaint.setStrokeCap(Paint.Cap.ROUND);
        mAlphaWhitePaint.setStrokeWidth(singleHeight);             // 默认单条高度
        mAlphaWhitePaint.setColor(context.getResources().getColor(R.color.grey_ffd390)); // 默认灰色

        mWhiteTextPaint = new Paint();
        mWhiteTextPaint.setAntiAlias(true);
        mWhiteTextPaint.setTextSize(SizeUtils.sp2px(12));
        mWhiteTextPaint.setColor(context.getResources().getColor(R.color.colorWhite));

        mAlphaTextPaint = new Paint();
        mAlphaTextPaint.setAntiAlias(true);
        mAlphaTextPaint.setTextSize(SizeUtils.sp2px(12));
        mAlphaTextPaint.setColor(context.getResources().getColor(R.color.grey_ffd390));

        mDaysPaint = new Paint();
        mDaysPaint.setAntiAlias(true);
        mDaysPaint.setTextSize(SizeUtils.sp2px(11));
        mDaysPaint.setColor(context.getResources().getColor(R.color.yellow_ffa14b));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width, height;
        // 获取控件宽高
        int specMode1 = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeW1 = MeasureSpec.getSize(widthMeasureSpec);
        int specMode2 = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeW2 = MeasureSpec.getSize(heightMeasureSpec);
        width = specSizeW1;
        height = specSizeW2;

        // A side with no constraint copies the other side's size. For example, an exact width of
        // 1080 px with an unspecified height measures 1080 × 1080.
        if (specMode1 == MeasureSpec.UNSPECIFIED) {
            width = specSizeW2;
        } else if (specMode2 == MeasureSpec.UNSPECIFIED) {
            height = specSizeW1;
        }
        mViewWidth = width;
        mViewHeight = height;
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        initProgress();
        initText();
        initNineZhe();
        initDays();
    }

    private void initDays() {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pic_bg_days);
        // The badge is singleWidth wide and three quarters as tall, and its y is mViewHeight/2
        // minus that height, so its bottom rests on the bar's top edge.
        bitmap = Bitmap.createScaledBitmap(bitmap,singleWidth, singleWidth * 3/4,true);
        // x puts the badge centre near the right end of segment days - 1. At density 3 with a 1080
        // px view (padding 60, margins 9, singleWidth 129) and days 3, x is 60 - 64 + 387 + 4 + 18
        // = 405.
        mCanvas.drawBitmap(bitmap,
                (padding - singleWidth/2
                        + (singleWidth * days)
                        + (margins/2)
                        + (margins * (days - 1))), mViewHeight/2 - (singleWidth * 3/4),mWhiteTextPaint);
        String text = "day" + String.valueOf(days);
        // 测量文字长度
        Rect bounds = new Rect();
        mDaysPaint.getTextBounds(text,0,text.length(),bounds);
        int textWidth = bounds.width();
        int textHeight = bounds.height();
        // The "day" text is centred on x = padding + singleWidth * days + margins * (days - 1). In
        // the example above that is 465, the right end of segment days - 1.
        mCanvas.drawText(text,
                padding + (singleWidth * days) + (margins * (days - 1)) - textWidth/2,
                (mViewHeight/2) - (singleWidth / 6) - textHeight/2,mDaysPaint);
    }

    private void initNineZhe() {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pic_final_coup);
        bitmap = Bitmap.createScaledBitmap(bitmap,SizeUtils.dp2px(30),SizeUtils.dp2px(22),true);
        // Placed near the right end, at 1080 - 60 - 48 = 972 px in the same example, and below the
        // bar by two fifths of distance.
        mCanvas.drawBitmap(bitmap,mViewWidth - padding - singleWidth*3/8, mViewHeight/2 + (distance*2/5),mWhiteTextPaint);
    }

    private void initText() {
        Rect rect = new Rect();
        String text = mStrings[1];
        String numText = mStrings[1];
        // The width of mStrings[1] is used to centre every label except the first, so labels of
        // other lengths are centred only approximately.
        mWhiteTextPaint.getTextBounds(numText,0,text.length(),rect);
        distance = rect.height() * 3;
        int textWidth = rect.width();
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                if (i > days) {
                    mCanvas.drawText(mStrings[i],padding,(mViewHeight/2) + distance,mAlphaTextPaint);
                } else {
                    mCanvas.drawText(mStrings[i],padding,(mViewHeight/2) + distance,mWhiteTextPaint);
                }
            } else {
                // Label i is centred on the right end of segment i - 1 and turns white once days
                // reaches i. Label 0 is left-aligned at padding and is white for any days of 0 or
                // more.
                if (i > days) {
                    mCanvas.drawText(mStrings[i],padding + (singleWidth * i) + (margins * (i - 1)) - textWidth/2,(mViewHeight/2) + distance,mAlphaTextPaint);
                } else {
                    mCanvas.drawText(mStrings[i],padding + (singleWidth * i) + (margins * (i - 1)) - textWidth/2,(mViewHeight/2) + distance,mWhiteTextPaint);
                }
            }
        }
    }

    // 绘制图形
    private void initProgress() {
        // Seven segments share the width left after both paddings and six gaps. In the example,
        // (1080 - 120 - 54) / 7 = 129 after integer division.
        singleWidth = (mViewWidth - padding * 2 - margins * 6)/7;
        for (int i = 0; i < 7; i++) {
            RectF rectF = new RectF();
            // The first segment starts half a segment in and the last stops half a segment early,
            // leaving room for the round-capped end lines drawn below. Every other segment i spans
            // from padding + (margins + singleWidth) * i for singleWidth pixels, so i = 2 spans
            // 336 to 465 in the example.
            if (i == 0) {
                rectF.left = padding + (singleWidth/2);
                rectF.top = mViewHeight/2;
                rectF.bottom = mViewHeight/2 + singleHeight;
                rectF.right = padding + ((margins + singleWidth) * i)  + singleWidth;
            } else if (i == 6) {
                rectF.left = padding + ((margins + singleWidth) * i);
                rectF.top = mViewHeight/2;
                rectF.bottom = mViewHeight/2 + singleHeight;
                rectF.right = padding + ((margins + singleWidth) * i) + singleWidth/2;
            } else {
                rectF.left = padding + ((margins + singleWidth) * i);
                rectF.top = mViewHeight/2;
                rectF.bottom = mViewHeight/2 + singleHeight;
                rectF.right = padding + ((margins + singleWidth) * i) + singleWidth;
            }
            // With days 3, segments 0 to 2 are white and 3 to 6 are grey.
            if (i >= days) {
                mCanvas.drawRoundRect(rectF,SizeUtils.dp2px(1),SizeUtils.dp2px(1),mAlphaWhitePaint);
            } else {
                mCanvas.drawRoundRect(rectF,SizeUtils.dp2px(1),SizeUtils.dp2px(1),mWhitePaint);
            }
        }
        // The left end is white unless days is 0, and the right end is white only when days is 7,
        // matching the colours of the first and last segments.
        if (days == 0) {
            // 左右两头的点
            mCanvas.drawLine(padding + sideCorner,mViewHeight / 2 + singleHeight / 2,padding + singleWidth / 2,(mViewHeight / 2) + singleHeight / 2, mAlphaWhitePaint);
            mCanvas.drawLine(mViewWidth - padding - singleWidth / 2,mViewHeight / 2 + singleHeight / 2,mViewWidth - padding - sideCorner,(mViewHeight / 2) + singleHeight / 2, mAlphaWhitePaint);
        } else if (days == 7) {
            // 左右两头的点
            mCanvas.drawLine(padding + sideCorner,mViewHeight / 2 + singleHeight / 2,padding + singleWidth / 2,(mViewHeight / 2) + singleHeight / 2, mWhitePaint);
            mCanvas.drawLine(mViewWidth - padding - singleWidth / 2,mViewHeight / 2 + singleHeight / 2,mViewWidth - padding - sideCorner,(mViewHeight / 2) + singleHeight / 2, mWhitePaint);
        } else {
            // 左右两头的点
            mCanvas.drawLine(padding + sideCorner,mViewHeight / 2 + singleHeight / 2,padding + singleWidth / 2,(mViewHeight / 2) + singleHeight / 2, mWhitePaint);
            mCanvas.drawLine(mViewWidth - padding - singleWidth / 2,mViewHeight / 2 + singleHeight / 2,mViewWidth - padding - sideCorner,(mViewHeight / 2) + singleHeight / 2, mAlphaWhitePaint);
        }

    }

    /**
     * days is expected to be 0 to 7, the range the end-line cases in initProgress handle;
     * invalidate triggers a redraw with the new values.
     */
    public void setDays(int days, String[] mStrings) {
        this.days = days;
        this.mStrings = null;
        this.mStrings = mStrings;
        invalidate();
    }
}
