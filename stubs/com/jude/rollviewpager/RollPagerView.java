/*
 * Stand-in for com.jude.rollviewpager.RollPagerView (RollViewPager), which no registry here serves. A
 * ViewPager with a HintView at the bottom centre. With a LoopPagerAdapter it starts in the middle lap,
 * jumps back to the middle lap (same page) when it comes to rest in the first or last lap, and, while
 * shown with two or more pages, turns to the next page every 3 seconds.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends android.widget.RelativeLayout {

    private static final int PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    private HintView hintView;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (realCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            scheduleRoll();
        }
    };

    /**
     * Layout attributes such as rollviewpager_play_delay are ignored here, so the delay is always
     * PLAY_DELAY and the marks always sit at the bottom centre; no marks show until setHintView is
     * called.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int real = realCount();
                if (hintView != null && real > 0) {
                    hintView.setCurrent(position % real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                PagerAdapter adapter = viewPager.getAdapter();
                int real = realCount();
                int position = viewPager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE && adapter instanceof LoopPagerAdapter && real > 1
                        && (position < real || position >= adapter.getCount() - real)) {
                    viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition() + position % real, false);
                }
            }
        });
    }

    private int realCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        onDataSetChanged();
    }

    public void setHintView(HintView hintView) {
        if (this.hintView != null) {
            removeView((View) this.hintView);
        }
        this.hintView = hintView;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        params.setMargins(0, 0, 0, margin);
        addView((View) hintView, params);
        hintView.initView(realCount());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** The adapter's pages changed: marks are rebuilt and the pager goes back to the first page. */
    public void onDataSetChanged() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        if (hintView != null) {
            hintView.initView(realCount());
        }
        scheduleRoll();
    }

    private void scheduleRoll() {
        removeCallbacks(roll);
        if (isAttachedToWindow() && realCount() > 1) {
            postDelayed(roll, PLAY_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
