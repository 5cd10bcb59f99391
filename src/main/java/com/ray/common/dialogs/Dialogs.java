/*
 * Keeps at most one ProgressDialog in a static field: every show first dismisses and clears the
 * previous one, and dismiss clears the field. The field keeps the dialog, and with it its context,
 * until dismiss runs.
 */
package com.ray.common.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shared by the ray base classes: showing a new one closes the one before,
 * and dismiss() closes whichever is open.
 */
public final class Dialogs {

    private static ProgressDialog progressDialog;

    private Dialogs() {
    }

    public static void showProgressDialog(Context context, String msg) {
        // Cancelable by the back key by default.
        showProgressDialog(context, msg, true);
    }

    public static void showProgressDialog(Context context, String msg, boolean cancelable) {
        dismiss();
        // A finishing activity has no window left to show a dialog on.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        // Touching outside never closes the dialog, whatever cancelable says.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismiss() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
