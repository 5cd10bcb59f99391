package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalvitix.catshitstar.call.FlowLayoutItemClickCallback;
import com.jalvitix.catshitstar.utils.SizeUtils;

/**
 * 流式布局：children are laid left to right in the order they were added. A child that would
 * pass the right edge (inside the padding) starts a new line under the tallest child of the line
 * before; a child wider than the whole line gets a line of its own. Child margins are honoured,
 * and the given spacing is put between neighbours on a line and between lines. Gone children take
 * no room.
 * <p>
 * A tapped MyFlowTextView is reported to the callback by its view id: 50-99 a goods type (SKU),
 * 100-199 a recent search, 200-299 a hot search, 300-399 a useful tag, 400 and above a label,
 * anything below 50 goods.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Spacing used when the layout comes from XML.
     */
    private static final int DEFAULT_SPACING_DP = 10;

    private int horizontalSpacing;
    private int verticalSpacing;
    private FlowLayoutItemClickCallback mCallback;

    public FlowLayout(Context context) {
        this(context, DEFAULT_SPACING_DP);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = SizeUtils.dip2px(context, DEFAULT_SPACING_DP);
        verticalSpacing = horizontalSpacing;
    }

    /**
     * spacingDp is used both between tags on a line and between lines.
     */
    public FlowLayout(Context context, int spacingDp) {
        this(context, spacingDp, spacingDp);
    }

    public FlowLayout(Context context, int horizontalSpacingDp, int verticalSpacingDp) {
        super(context);
        horizontalSpacing = SizeUtils.dip2px(context, horizontalSpacingDp);
        verticalSpacing = SizeUtils.dip2px(context, verticalSpacingDp);
    }

    /**
     * The callback is read at click time, so it may be set before or after the tags are added.
     */
    public void setOnFlowViewCallback(FlowLayoutItemClickCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof MyFlowTextView) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchClick((MyFlowTextView) v);
                }
            });
        }
    }

    private void dispatchClick(MyFlowTextView tv) {
        if (mCallback == null) {
            return;
        }
        int id = tv.getId();
        if (id >= 400) {
            mCallback.onLabelClickCallback(tv);
        } else if (id >= 300) {
            mCallback.onUsefulClickCallback(tv);
        } else if (id >= 200) {
            mCallback.onHotClickCallback(tv);
        } else if (id >= 100) {
            mCallback.onRecentClickCallback(tv);
        } else if (id >= 50) {
            mCallback.onTypesClickCallback(tv);
        } else {
            mCallback.onGoodsClickCallback(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Without a width limit everything goes on one line.
        int lineLimit = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int linesHeight = 0;
        boolean lineStarted = false;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            if (lineStarted && lineWidth + horizontalSpacing + childWidth > lineLimit) {
                // Wrap: close the current line.
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                linesHeight += lineHeight + verticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineStarted ? horizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            lineStarted = true;
        }
        if (lineStarted) {
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
            linesHeight += lineHeight;
        }

        int wantedWidth = maxLineWidth + getPaddingLeft() + getPaddingRight();
        int wantedHeight = linesHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean lineStarted = false;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            if (lineStarted && x + horizontalSpacing + childWidth > right) {
                x = left;
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            } else if (lineStarted) {
                x += horizontalSpacing;
            }
            int childLeft = x + lp.leftMargin;
            int childTop = y + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineStarted = true;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
