/*
 * Centered notice that inflates a partner postage-rule layout at its wrapped size and closes when
 * its tv_know view is tapped. Because it is non-cancelable, back presses and outside touches leave
 * it open.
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

public class PartnerPostageRuleDialog extends Dialog {


    public PartnerPostageRuleDialog(@NonNull Context context) {
        super(context);

        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        View view = getLayoutInflater().inflate(R.layout.dialog_partner_postage_rule, null);

        super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // With cancelable off, the back key and outside touches do not close the dialog, so the
        // tv_know tap is the user's way out.
        setCancelable(false);

        view.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
