package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的视频播放器: the standard player with a cover image shown until the video plays.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;

    public SampleCoverVideo(Context context) {
        super(context);
        initCover(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    private void initCover(Context context) {
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
    }

    /**
     * Loads the cover from url; res (a drawable or colour resource) shows until it arrives and
     * when it fails.
     */
    public void loadCoverImage(String url, int res) {
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions().placeholder(res).error(res).centerCrop())
                .into(mCoverImage);
    }
}
