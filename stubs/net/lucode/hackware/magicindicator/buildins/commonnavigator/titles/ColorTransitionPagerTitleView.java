/*
 * Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.titles
 * .ColorTransitionPagerTitleView (MagicIndicator), which no registry here serves. The callers only
 * ever jump between tabs (scroll offset 0), so it switches colours like SimplePagerTitleView.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * The library's class blends its text colour during a scroll; this stub only switches colour on
 * select.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
