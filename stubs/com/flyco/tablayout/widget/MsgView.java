/*
 * Stand-in for com.flyco.tablayout.widget.MsgView (FlycoTabLayout), which no registry here serves. The
 * red message mark (a dot, or a count as text) in the corner of a tab.
 */
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {

    public MsgView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        // Plain red rectangle here; the library's MsgView draws a rounded, optionally stroked
        // background.
        setBackgroundColor(Color.RED);
    }
}
