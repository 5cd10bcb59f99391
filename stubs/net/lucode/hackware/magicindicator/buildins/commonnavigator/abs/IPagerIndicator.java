/*
 * Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
 * (MagicIndicator), which no registry here serves. The marker (a View) a CommonNavigator lays over its
 * titles; it is told where the titles are and which one is selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Uses plain Rects and has no onPageSelected or onPageScrollStateChanged, unlike the library's
 * interface, which passes PositionData.
 */
public interface IPagerIndicator {

    /** The titles' bounds inside the navigator, in tab order. */
    void onPositionDataProvide(List<Rect> titleBounds);

    /** position is the tab the marker starts from, offset (0..1) how far it has moved to the next. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
