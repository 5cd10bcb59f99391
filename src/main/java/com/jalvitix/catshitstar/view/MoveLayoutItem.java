/*
 * A list row whose top layer can be swiped left to reveal a delete icon underneath. handlerTouch
 * drags the top view with the finger, then on release animates it back to 0 or out to the full
 * open offset of 85 dp. The static mCurPostion is shared by all rows and holds the position of the
 * row last opened. After a host calls setmPosition and then setData on a reused row, the row is
 * redrawn open or closed to match that record.
 */
package com.jalvitix.catshitstar.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.utils.SizeUtils;

public class MoveLayoutItem extends RelativeLayout implements View.OnClickListener{

    private ImageView delete;
    private View tv_top;
    private int downX;
    private Context mContext;
    private int mPosition;

    public void setChanged(OnstateChange changed) {
        this.changed = changed;

    }

    /**
     * Notified after a row finishes opening; while it is null, opening a row does not update
     * mCurPostion.
     */
    public OnstateChange changed;

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public boolean isCurPosition(){
        return mCurPostion == mPosition;

    }

    public MoveLayoutItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MoveLayoutItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveLayoutItem(Context context) {

        this(context, null);
    }

    private void init(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.discount_list_item_layout, this, true);
        delete = (ImageView) findViewById(R.id.iv_delete);
        tv_top = findViewById(R.id.rl_discount);
        // Touch events reach handlerTouch before the view's own click handling; a true return
        // consumes the event.
        tv_top.setOnTouchListener((v, event) -> handlerTouch(v, event));
        tv_top.setOnClickListener(this);
        // At construction mPosition is still 0, so the row starts open only if mCurPostion is 0.
        setData();
    }

    /**
     * Last return value of handlerTouch; it carries across events and gestures and is reset to
     * false only when a row snaps closed.
     */
    boolean result = false;
    boolean isOpen = false;
    public static int mCurPostion = -1;
    /**
     * 返回值控制事件是否继续
     * true -- 事件继续不向下传递
     * false -- 事件向下传递，不处理。
     */
    protected boolean handlerTouch(final View view, MotionEvent event){
        // Full open offset in pixels; the examples below take endX as 170.
        final int endX = SizeUtils.dip2px(mContext, 85f);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                int curX = (int) (event.getRawX() - downX);
                if(isOpen){
                    if(curX > 0 && curX < endX){
                        // An open row sits at -endX, so a rightward drag shifts it back toward 0;
                        // with endX 170 a 50 px drag gives -120. Drags of endX or more keep the
                        // last offset.
                        view.setTranslationX(curX - endX);
                        result = true;
                    }
                }else{
                    if(curX < 0 && Math.abs(curX) < endX){
                        view.setTranslationX(curX);
                        result = true;
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float curTransX = view.getTranslationX();
                // endX / 2 uses integer division; with endX 170 an offset of -60 snaps back to 0,
                // while -100 opens below. A tap with no drag has offset 0 and also lands here.
                if(curTransX <= 0 && curTransX > -(endX / 2)){
                    //移动距离小于一半弹回
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", curTransX, 0).setDuration(100);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Only a row that was open clears the shared record, so closing a row
                            // that was never opened keeps another row's open state.
                            if (isOpen){
                                mCurPostion = -1;
                            }
                            isOpen = false;
                            result = false;

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            isOpen = false;
                            result = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }

                // An offset of exactly -endX, an open row left untouched, matches neither branch
                // and stays as it is.
                if (curTransX <= -(endX / 2) && curTransX > -endX){
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", curTransX, -endX).setDuration(100);
                    animator.start();
                    // isOpen and result change at once, while the shared record and callback wait
                    // for the animation to end.
                    result = true;
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (changed != null){
                                mCurPostion = mPosition;
                                changed.stateChanged();
                            }

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    //移动距离大于一半并小于宽度拉出
                    isOpen = true;
                }
                break;
        }

        return result;
    }



    public void setData(){

        // Call after setmPosition so the check uses the row's current position; each animation
        // runs from and to the same value, so it only places the top view.
        if (isCurPosition()){
            ObjectAnimator.ofFloat(tv_top, "translationX", -SizeUtils.dip2px(mContext, 85f),
                    -SizeUtils.dip2px(mContext, 85f)).setDuration(500).start();
            isOpen = true;
        } else{
            ObjectAnimator.ofFloat(tv_top,"translationX", 0, 0).setDuration(500).start();
            isOpen = false;
        }

    }

    public interface OnstateChange{
        void stateChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete) {
            Toast.makeText(mContext, "delete", Toast.LENGTH_SHORT).show();
        }
    }

    public void setOnDeleteListener(OnClickListener listener){
        delete.setOnClickListener(listener);
    }
    
}
