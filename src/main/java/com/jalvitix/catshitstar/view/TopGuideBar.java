/*
 * Title bar view that inflates a back button, a title and an optional right-hand text button, set
 * up from XML attributes or from code.
 */
package com.jalvitix.catshitstar.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;

public class TopGuideBar extends RelativeLayout {

    private ImageView mBtnBack;
    private TextView mTvTitle;
    private TextView mTvSubBtn;
    private RightOnclick click;

    public void setOnRightClick(RightOnclick click) {
        this.click = click;
        if (click != null) {
            // A null listener leaves any earlier click listener on the right button in place.
            mTvSubBtn.setOnClickListener(view -> click.onclick(view));
        }
    }

    public TopGuideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TopGuideBar(Context context) {
        super(context);
        init(context, null);
    }

    private void init(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.top_guide_bar, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopGuideBar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSubBtn = (TextView) findViewById(R.id.tv_subbtn);
        // Attributes are read by their index in the TopGuideBar styleable array: 3 is taken as the
        // title, 2 as the right button text and 1 as its visibility.
        String title = typedArray.getString(3);
        String subText = typedArray.getString(2);
        if (!TextUtils.isEmpty(subText)) {
            mTvSubBtn.setText(subText);
        }
        boolean showSubBtn = typedArray.getBoolean(1, false);
        // Clicking back finishes the context that inflated the bar, which must be an Activity or
        // the cast fails.
        mBtnBack.setOnClickListener(view -> ((Activity) context).finish());
        // The right button is hidden unless the attribute is true; empty texts keep the layout's
        // defaults.
        mTvSubBtn.setVisibility(showSubBtn ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }


    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }


    public interface RightOnclick {
        public void onclick(View v);
    }
}
