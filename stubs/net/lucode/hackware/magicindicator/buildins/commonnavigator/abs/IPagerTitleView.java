/*
 * Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
 * (MagicIndicator), which no registry here serves. A tab title (a View) of a CommonNavigator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Lacks the library's onLeave and onEnter scroll callbacks.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
