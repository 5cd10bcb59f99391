/*
 * Centered notice that inflates a self postage-rule layout at its wrapped size and is dismissed by
 * tapping its tv_know view. Being non-cancelable, it ignores back presses and outside touches.
 */
package com.jalvitix.catshitstar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalvitix.catshitstar.R;

public class SelfPostageRuleDialog extends Dialog {

    public SelfPostageRuleDialog(@NonNull Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        View view = getLayoutInflater().inflate(R.layout.dialog_self_postage_rule, null);
        super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Disabling cancel stops the back key and outside touches from closing the dialog, so
        // tapping tv_know is how the user closes it.
        setCancelable(false);
        view.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
