/*
 * Stand-in for com.shuyu.gsyvideoplayer.GSYVideoManager (GSYVideoPlayer), which no registry here
 * serves. One shared android.media.MediaPlayer plays for one player view at a time; the manager keeps
 * which player, list tag and list position own it, the mute flag, and follows the activity's
 * pause/resume. Audio focus loss pauses the video, or releases it when the player asked for that.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

public class GSYVideoManager implements AudioManager.OnAudioFocusChangeListener {

    private static GSYVideoManager instance;

    private MediaPlayer mediaPlayer;
    private StandardGSYVideoPlayer player;
    private String playTag = "";
    private int playPosition = -1;
    private boolean needMute;
    private boolean pausedByActivity;
    private AudioManager audioManager;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Pauses the playing video (call from Activity.onPause). */
    public static void onPause() {
        // Only a player in the playing state is paused, and the flag means onResume resumes just
        // that video. The library's static onPause and onResume pass straight to the current
        // player's onVideoPause and onVideoResume.
        GSYVideoManager manager = instance();
        if (manager.mediaPlayer != null && manager.player != null && manager.player.isInPlayingState()) {
            manager.player.onVideoPause();
            manager.pausedByActivity = true;
        }
    }

    /** Resumes the video that onPause paused (call from Activity.onResume). */
    public static void onResume() {
        GSYVideoManager manager = instance();
        if (manager.pausedByActivity && manager.player != null) {
            manager.pausedByActivity = false;
            manager.player.onVideoResume();
        }
    }

    /** Stops and frees the shared player; the player view that used it goes back to its cover. */
    public static void releaseAllVideos() {
        instance().release();
    }

    /** When a player of this context's activity is full screen, leaves full screen and returns true. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = context instanceof Activity ? fullscreenPlayer((Activity) context) : null;
        if (full != null) {
            full.quitWindowFullscreen();
            return true;
        }
        return false;
    }

    /** Whether a player of this activity is full screen now. */
    public static boolean isFullState(Activity activity) {
        return fullscreenPlayer(activity) != null;
    }

    /** The full screen player laid on the activity's content, or null. */
    private static StandardGSYVideoPlayer fullscreenPlayer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                return (StandardGSYVideoPlayer) child;
            }
        }
        return null;
    }

    /** List position of the playing player, -1 when none plays. */
    public int getPlayPosition() {
        return playPosition;
    }

    /** List tag of the playing player, "" when none plays. */
    public String getPlayTag() {
        return playTag;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Starts preparing url for newPlayer, releasing whatever played before. Returns false when the
     * source can't be opened.
     */
    public boolean prepare(StandardGSYVideoPlayer newPlayer, String url, Map<String, String> headers,
                           String tag, int position, Surface surface) {
        release();
        player = newPlayer;
        playTag = tag;
        playPosition = position;
        Context context = newPlayer.getContext().getApplicationContext();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setNeedMute(needMute);
                requestAudioFocus();
                mp.start();
                if (player != null) {
                    player.onPrepared();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (player != null) {
                    player.onAutoCompletion();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (player != null) {
                    player.onError();
                }
                return true;
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (player != null) {
                    player.onVideoSizeChanged(width, height);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url), headers);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            release();
            return false;
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** The player view that owns the shared player now, or null. */
    public StandardGSYVideoPlayer getPlayer() {
        // In this stub the result is the player view. In the library, getPlayer gives the media
        // player wrapper, and the view comes from listener().
        return player;
    }

    private void requestAudioFocus() {
        audioManager = (AudioManager) player.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only permanent loss is handled here. Transient loss changes nothing, while the library's
        // player pauses on a transient loss.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && player != null) {
            if (player.isReleaseWhenLossAudio()) {
                release();
            } else if (player.isInPlayingState()) {
                player.onVideoPause();
            }
        }
    }

    private void release() {
        StandardGSYVideoPlayer oldPlayer = player;
        MediaPlayer oldMediaPlayer = mediaPlayer;
        player = null;
        mediaPlayer = null;
        playTag = "";
        playPosition = -1;
        pausedByActivity = false;
        if (oldMediaPlayer != null) {
            oldMediaPlayer.release();
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
            audioManager = null;
        }
        if (oldPlayer != null) {
            oldPlayer.onReleased();
        }
    }
}
