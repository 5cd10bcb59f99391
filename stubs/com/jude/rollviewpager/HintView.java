/*
 * Stand-in for com.jude.rollviewpager.HintView (RollViewPager), which no registry here serves. The page
 * marks (a View) a RollPagerView shows over its pages.
 */
package com.jude.rollviewpager;

/**
 * initView takes only the page count here; the library's initView(length, gravity) also takes the
 * gravity.
 */
public interface HintView {

    /** The pager now has length pages. */
    void initView(int length);

    /** Page current (0..length-1) is shown. */
    void setCurrent(int current);
}
