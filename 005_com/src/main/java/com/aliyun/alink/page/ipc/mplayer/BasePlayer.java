/*
 * Base for video players that holds the shared settings: url, frame width and height, decode mode,
 * context and event listener. Its playback methods do nothing and its queries return false or 0,
 * so a subclass overrides only what it supports. The constructor starts at 1280x720 with soft
 * decoding and a null listener and url. The setters for width and height cap at 1920 and 1080 but
 * leave small, zero or negative values as given.
 */
package com.aliyun.alink.page.ipc.mplayer;

import android.content.Context;

import com.aliyun.alink.page.ipc.mplayer.model.PlayerEventListener;

public class BasePlayer {
    public static final int MSG_SURFACE_READY = -1;
    public static final String TAG = "BasePlayer";
    public static final int DECODE_MODE_SOFT = 1;
    public static final int DECODE_MODE_HW = 2;

    public static final int PLAY_TYPE_RTSP = 0;
    public static final int PLAY_TYPE_HLS = 1;
    public static final int PLAY_TYPE_UNKNOWN = -1;

    public static final int PLAYER_DEFAULT_WIDTH = 1280;
    public static final int PLAYER_DEFAULT_HEIGHT = 720;

    public static final int PLAYER_MAX_WIDTH = 1920;
    public static final int PLAYER_MAX_HEIGHT = 1080;

    /**
     * Null until setPlayerListener is called, so subclasses must check it before firing events.
     */
    protected PlayerEventListener listener;

    //播放地址
    protected String url;
    //播放帧宽度
    protected int width;
    //播放帧高度
    protected int height;

    protected Context mCtx;

    protected int decodeMode;

    public BasePlayer(Context context) {
        this.mCtx = context;
        //default width and height.
        this.width = PLAYER_DEFAULT_WIDTH;
        this.height = PLAYER_DEFAULT_HEIGHT;
        decodeMode = DECODE_MODE_SOFT;
        listener = null;
        this.url = null;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        // For example, setWidth(3840) stores 1920, while setWidth(0) stores 0.
        this.width = width > PLAYER_MAX_WIDTH ? PLAYER_MAX_WIDTH : width;
    }

    public void setHeight(int height) {
        this.height = height > PLAYER_MAX_HEIGHT ? PLAYER_MAX_HEIGHT : height;
    }

    public void setDecodeMode(int mode) {
        // The mode is not checked against DECODE_MODE_SOFT or DECODE_MODE_HW.
        this.decodeMode = mode;
    }

    public void setPlayerListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public void start() {

    }

    public void pause() {

    }

    public void continuePlay() {

    }

    public void seekTo(int timeInSec) {

    }

    public void stop() {

    }

    public void release() {

    }

    /**
     * Returns false until a subclass overrides it, as the other queries below return false or 0.
     */
    public boolean isCanPause() {
        return false;
    }

    public boolean isCanSeek() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public void setVolume(float leftV) {

    }
}
