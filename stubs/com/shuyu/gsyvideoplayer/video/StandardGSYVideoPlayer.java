/*
 * Stand-in for com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (GSYVideoPlayer), which no
 * registry here serves; the app's SampleCoverVideo extends it. A player view built in code: the video
 * surface, a cover (setThumbImageView), a start/pause button, a title with a back button, a seek bar
 * with a full screen button, and a thin progress bar while the controls are hidden. setUpLazy only
 * records the url; the start button plays it through GSYVideoManager's shared MediaPlayer (no cache
 * file is written). Full screen moves this view onto the activity's content, turns the screen to
 * landscape when locked to it (or when the video is wider than tall), and the back or full screen
 * button brings it back. Swipe gestures for volume/position are not part of this stand-in (the
 * callers switch them off with setIsTouchWiget(false)); the drawables for their dialogs are kept.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 5;
    private static final int STATE_COMPLETE = 6;
    private static final int STATE_ERROR = 7;

    private final TextureView textureView;
    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final LinearLayout topBar;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final LinearLayout bottomBar;
    private final SeekBar seekBar;
    private final ImageView fullscreenButton;
    private final ProgressBar bottomProgressBar;

    private Surface surface;
    private int state = STATE_NORMAL;
    private String url;
    private String title;
    private Map<String, String> mapHeadData;
    private String playTag = "";
    private int playPosition = -1;
    private GSYSampleCallBack callBack;
    private boolean isTouchWiget = true;
    private boolean showFullAnimation = true;
    private boolean autoFullWithSize;
    private boolean releaseWhenLossAudio = true;
    private boolean lockLand;
    private boolean ifCurrentIsFullscreen;
    private int videoWidth;
    private int videoHeight;
    private Drawable dialogVolumeProgressBar;
    private Drawable dialogProgressBar;
    private int dialogProgressHighLightColor;
    private int dialogProgressNormalColor;

    private ViewGroup smallParent;
    private int smallIndex;
    private ViewGroup.LayoutParams smallParams;
    private int smallOrientation;
    private int smallBackVisibility;
    private boolean smallHidStatusBar;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            android.media.MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
            if (isCurrentPlayer() && mp != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
                int duration = mp.getDuration();
                if (duration > 0) {
                    int progress = (int) (mp.getCurrentPosition() * 100L / duration);
                    seekBar.setProgress(progress);
                    bottomProgressBar.setProgress(progress);
                }
                postDelayed(this, 500);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                if (isCurrentPlayer() && GSYVideoManager.instance().getMediaPlayer() != null) {
                    GSYVideoManager.instance().getMediaPlayer().setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (isCurrentPlayer() && GSYVideoManager.instance().getMediaPlayer() != null) {
                    GSYVideoManager.instance().getMediaPlayer().setSurface(null);
                }
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pad = dp(8);
        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        backButton.setPadding(pad, pad, pad, pad);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ifCurrentIsFullscreen) {
                    quitWindowFullscreen();
                }
            }
        });
        topBar.addView(backButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        addView(startButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                android.media.MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
                // The video seeks on every progress step while the thumb is dragged. The library
                // seeks once, in onStopTrackingTouch, when the drag ends.
                if (fromUser && isCurrentPlayer() && mp != null && mp.getDuration() > 0) {
                    mp.seekTo((int) (mp.getDuration() * (long) progress / 100));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fullscreenButton = new ImageView(context) {
            @Override
            public boolean performClick() {
                // In full screen this button leaves full screen; otherwise it runs the caller's listener.
                if (ifCurrentIsFullscreen) {
                    quitWindowFullscreen();
                    return true;
                }
                return super.performClick();
            }
        };
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setPadding(pad, pad, pad, pad);
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgressBar.setMax(100);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2), Gravity.BOTTOM));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_PLAYING) {
                    showControls(startButton.getVisibility() != VISIBLE);
                }
            }
        });
        updateViews();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Records what to play; nothing is opened until the start button is pressed. Setting up the url
     * this player is already playing changes nothing; another url stops it. cacheWithPlay and
     * cachePath are accepted but this stand-in plays straight from the url.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (isCurrentPlayer()) {
            if (url != null && url.equals(this.url)) {
                return true;
            }
            GSYVideoManager.releaseAllVideos();
        }
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.title = title;
        titleTextView.setText(title);
        state = STATE_NORMAL;
        updateViews();
        return true;
    }

    /** Starts playing the url given to setUpLazy. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        state = STATE_PREPARING;
        updateViews();
        if (!GSYVideoManager.instance().prepare(this, url, mapHeadData, playTag, playPosition, surface)) {
            onError();
        }
    }

    private void clickStart() {
        if (state == STATE_PLAYING) {
            onVideoPause();
        } else if (state == STATE_PAUSE && isCurrentPlayer()) {
            onVideoResume();
        } else if (state != STATE_PREPARING) {
            startPlayLogic();
        }
    }

    /** Pauses this player's video. */
    public void onVideoPause() {
        android.media.MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        // A pause while the video is preparing does nothing, so the video still starts once it is
        // prepared. The library remembers such a pause and keeps the video paused after preparing.
        if (isCurrentPlayer() && mp != null && state == STATE_PLAYING) {
            mp.pause();
            state = STATE_PAUSE;
            updateViews();
        }
    }

    /** Resumes this player's paused video. */
    public void onVideoResume() {
        android.media.MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (isCurrentPlayer() && mp != null && state == STATE_PAUSE) {
            mp.start();
            state = STATE_PLAYING;
            updateViews();
        }
    }

    public boolean isInPlayingState() {
        return state == STATE_PLAYING;
    }

    /** GSYVideoManager: the video is prepared and started. */
    public void onPrepared() {
        state = STATE_PLAYING;
        updateViews();
        if (callBack != null) {
            callBack.onPrepared(url, title, this);
        }
    }

    /** GSYVideoManager: the video played to its end. */
    public void onAutoCompletion() {
        state = STATE_COMPLETE;
        updateViews();
    }

    /** GSYVideoManager: the video could not be played. */
    public void onError() {
        state = STATE_ERROR;
        updateViews();
    }

    /** GSYVideoManager: the shared player was released or handed to another view. */
    public void onReleased() {
        if (ifCurrentIsFullscreen) {
            quitWindowFullscreen();
        }
        state = STATE_NORMAL;
        seekBar.setProgress(0);
        bottomProgressBar.setProgress(0);
        updateViews();
    }

    /** GSYVideoManager: the video's size is known. */
    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        fitTexture();
    }

    private boolean isCurrentPlayer() {
        return GSYVideoManager.instance().getPlayer() == this;
    }

    private void updateViews() {
        boolean playing = state == STATE_PLAYING || state == STATE_PAUSE;
        thumbContainer.setVisibility(playing ? GONE : VISIBLE);
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        setKeepScreenOn(state == STATE_PLAYING);
        // The controls hide as soon as playback starts and come back only with a tap on the view.
        // The library shows them and hides them after a timer.
        showControls(state != STATE_PLAYING);
        removeCallbacks(progressUpdater);
        if (playing) {
            post(progressUpdater);
        }
    }

    private void showControls(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        startButton.setVisibility(visibility);
        topBar.setVisibility(visibility);
        bottomBar.setVisibility(visibility);
        bottomProgressBar.setVisibility(show || state != STATE_PLAYING ? GONE : VISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                fitTexture();
            }
        });
    }

    /** Sizes the video surface to the largest box of the video's shape (or 16:9) that fits. */
    private void fitTexture() {
        int width = getWidth();
        int height = getHeight();
        float ratio;
        if (GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_16_9) {
            ratio = 16f / 9f;
        } else if (videoWidth > 0 && videoHeight > 0) {
            ratio = (float) videoWidth / videoHeight;
        } else {
            return;
        }
        if (width == 0 || height == 0) {
            return;
        }
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        if ((float) width / height > ratio) {
            params.height = height;
            params.width = (int) (height * ratio);
        } else {
            params.width = width;
            params.height = (int) (width / ratio);
        }
        textureView.setLayoutParams(params);
    }

    /** The activity this player shows in. */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Moves this player onto the whole content area of its activity. actionBar: hide the action bar;
     * statusBar: hide the status bar. Returns the full screen player (this view).
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The library builds a new player instance on the activity's content and returns that
        // instance. This stub moves this view itself and returns it, so settings made on the
        // result also apply to the inline player.
        Activity activity = getActivity();
        if (ifCurrentIsFullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        smallParent = (ViewGroup) getParent();
        smallIndex = smallParent.indexOfChild(this);
        smallParams = getLayoutParams();
        smallOrientation = activity.getRequestedOrientation();
        smallBackVisibility = backButton.getVisibility();
        smallHidStatusBar = statusBar;
        smallParent.removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the framework action bar is hidden. The library hides an AppCompat activity's
        // support action bar, which stays visible here.
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        boolean tall = autoFullWithSize && videoHeight > videoWidth;
        if (lockLand || !tall) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        ifCurrentIsFullscreen = true;
        backButton.setVisibility(VISIBLE);
        if (showFullAnimation) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title, this);
        }
        return this;
    }

    /** Puts the player back where it was before startWindowFullscreen. */
    public void quitWindowFullscreen() {
        if (!ifCurrentIsFullscreen) {
            return;
        }
        Activity activity = getActivity();
        ((ViewGroup) getParent()).removeView(this);
        smallParent.addView(this, Math.min(smallIndex, smallParent.getChildCount()), smallParams);
        if (activity != null) {
            if (smallHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
            activity.setRequestedOrientation(smallOrientation);
        }
        ifCurrentIsFullscreen = false;
        backButton.setVisibility(smallBackVisibility);
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title, this);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    /** Shows view (for example an ImageView with the cover) while the video is not playing. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /** Tag of the list this player sits in; GSYVideoManager reports it while this player plays. */
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /** Position in the list; GSYVideoManager reports it while this player plays. */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    /** When true, a video taller than wide stays upright in full screen. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    /** When true, losing audio focus releases the video; otherwise it pauses. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }

    public boolean isReleaseWhenLossAudio() {
        return releaseWhenLossAudio;
    }

    /** When true, full screen is always landscape. */
    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** Drawables of the seek bar shown with the controls. */
    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        seekBar.setProgressDrawable(drawable);
        seekBar.setThumb(thumb);
    }

    /** Drawable of the thin progress bar shown while the controls are hidden. */
    public void setBottomProgressBarDrawable(Drawable drawable) {
        bottomProgressBar.setProgressDrawable(drawable);
    }

    public void setDialogVolumeProgressBar(Drawable drawable) {
        dialogVolumeProgressBar = drawable;
    }

    public void setDialogProgressBar(Drawable drawable) {
        dialogProgressBar = drawable;
    }

    public void setDialogProgressColor(int highLightColor, int normalColor) {
        dialogProgressHighLightColor = highLightColor;
        dialogProgressNormalColor = normalColor;
    }
}
