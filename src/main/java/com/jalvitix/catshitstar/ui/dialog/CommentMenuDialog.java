/*
 * Bottom-sheet menu for a single comment that offers reply, delete and cancel; the delete row
 * shows only when the given user id equals BaseApplication.userID. Reply and delete each dismiss
 * the dialog first and then call the optional OnMenuClickListener, so listener code runs after the
 * sheet has begun closing. Cancel only dismisses.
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

import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;

/**
 * 回复评论或删除
 *
 */
public class CommentMenuDialog extends Dialog{
    private final TextView tv_send_comment;
    private Activity mActivity;
    private final TextView tv_delete_comment;

    public CommentMenuDialog(@NonNull Context context , final String userId, final OnMenuClickListener onMenuClickListener) {
        super(context);
        // The context must be an Activity: it is cast here, and its window manager supplies the
        // screen width, so any other Context throws ClassCastException.
        mActivity = (Activity) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        getWindow().setWindowAnimations(R.style.AnimBottom);
        View view = getLayoutInflater().inflate(
                R.layout.dialog_comment_layout_v2, null);
        // The content width is set to the full default-display width so the sheet spans the
        // screen, while its height wraps the layout.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(true);

        tv_send_comment = view.findViewById(R.id.tv_send_comment);
        tv_delete_comment = view.findViewById(R.id.tv_delete_comment);


        // userId must not be null because equals is called on it; comparing in this order lets
        // BaseApplication.userID be null, in which case equals returns false and delete stays
        // hidden.
        if(userId.equals(BaseApplication.userID)){
            tv_delete_comment.setVisibility(View.VISIBLE);
        }else{
            tv_delete_comment.setVisibility(View.GONE);
        }
        tv_send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onMenuClickListener != null){
                    onMenuClickListener.onClickReply();
                }
            }
        });

        tv_delete_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onMenuClickListener != null){
                    onMenuClickListener.onDeleteComment();
                }
            }
        });

        view.findViewById(R.id.tv_cancel_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * Callbacks for the two actions; the cancel row calls neither of them.
     */
    public interface OnMenuClickListener{
        void onClickReply();
        void onDeleteComment();
    }
}
