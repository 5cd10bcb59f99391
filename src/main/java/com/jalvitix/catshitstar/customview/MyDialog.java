package com.jalvitix.catshitstar.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing the given view, centred, in the given theme. A width or height of 0 leaves
 * that size to the theme; any other value (pixels, or a LayoutParams constant such as
 * WRAP_CONTENT) sets the window to it.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (width != 0) {
                params.width = width;
            }
            if (height != 0) {
                params.height = height;
            }
            window.setAttributes(params);
        }
    }
}
