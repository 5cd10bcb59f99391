/*
 * Bottom-sheet menu that reuses a comment-menu layout for a single action. The reply row is
 * hidden, and the other row is relabelled and wired to cancelPraise on the optional listener.
 * Tapping that row or the cancel row dismisses the dialog, but only the relabelled row reaches the
 * listener.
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
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

public class CommentMenu_2_Dialog extends Dialog {

    private Activity mActivity;

    /**
     * @param context   Activity
     * @param onMenuClickListener  取消点赞
     */
    public CommentMenu_2_Dialog(@NonNull Context context, final OnMenu_2_ClickListener onMenuClickListener) {
        super(context);
        // The cast requires an Activity, whose display width then sizes the sheet to the full
        // screen width; any other Context throws ClassCastException.
        mActivity = (Activity) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        getWindow().setWindowAnimations(R.style.AnimBottom);
        View view = getLayoutInflater().inflate(
                R.layout.dialog_my_comment_layout, null);
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(true);

        TextView tvReply = view.findViewById(R.id.tv_reply);
        TextView tvGetComment = view.findViewById(R.id.tv_get_comment);


        // The layout's reply row is hidden and its second row gets new text, so the reply row
        // never shows and the second row carries the cancel-praise action.
        tvReply.setVisibility(View.GONE);
        tvGetComment.setText("取消点赞");
        tvGetComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(onMenuClickListener != null){
                    onMenuClickListener.cancelPraise();
                }
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * A single callback, fired after dismiss when the relabelled row is tapped; the cancel row
     * does not call it.
     */
    public interface OnMenu_2_ClickListener {

        void cancelPraise();
    }

}
