/*
 * A base video player that holds the settings subclasses read when they play: context, source URL,
 * listener, output width and height, and decode mode. Its playback methods do nothing and its
 * queries report zero or false, so a subclass overrides only what it supports. The size setters
 * clamp to a 1920x1080 ceiling. The defaults are 1280x720 with soft decoding.
 */
package com.aliyun.alink.mplayer;

import android.content.Context;

import com.aliyun.alink.mplayer.model.PlayerEventListener;

public class BasePlayer {

    public static final String TAG = "fflog";
    public static final int    PLAY_TYPE_UNKNOWN    = -1;
    public static final int    PLAY_TYPE_RTSP       = 0;
    public static final int    PLAY_TYPE_HLS        = 1;
    public static final int    MSG_SURFACE_READY    = -1;
    public static final int    PLAYER_MAX_WIDTH     = 1920;
    public static final int    PLAYER_MAX_HEIGHT    = 1080;
    public static final int    PLAYER_DEFAULT_WIDTH  = 1280;
    public static final int    PLAYER_DEFAULT_HEIGHT = 720;
    
    /**
     * 软解码
     */
    public static final int    DECODE_MODE_SOFT = 1;
    /**
     * 硬解码
     */
    public static final int    DECODE_MODE_HW   = 2;
    
    protected Context          mCtx;
    /**
     * Null until setPlayerListener is called, so subclasses check it before every callback.
     */
    protected PlayerEventListener listener;
    
    /**
     * Null until setUrl is called; subclasses pass it to their media engine as is.
     */
    protected String url;
    
    protected int              width;
    protected int              height;
    /**
     * Holds DECODE_MODE_SOFT or DECODE_MODE_HW, but any int is stored unchecked.
     */
    protected int              decodeMode;
    
    public BasePlayer(Context ctx) {
        mCtx = ctx;
        width = PLAYER_DEFAULT_WIDTH;
        height = PLAYER_DEFAULT_HEIGHT;
        decodeMode = DECODE_MODE_SOFT;
        listener = null;
        url = null;
    }
    
    public void setUrl(String source) {
        url = source;
    }
    
    /**
     * Only the upper bound is clamped: 2560 becomes 1920, while 800, zero or a negative value is
     * stored unchanged.
     */
    public void setWidth(final int w) {
        if( w > PLAYER_MAX_WIDTH ){
            width = PLAYER_MAX_WIDTH;
        } else {
            width = w;
        }
    }
    
    /**
     * Same rule as setWidth with a ceiling of 1080, so 1440 becomes 1080.
     */
    public void setHeight(final int h) {
        if( h > PLAYER_MAX_HEIGHT) {
            height = PLAYER_MAX_HEIGHT;
        } else {
            height = h;
        }
    }
    
    public void setDecodeMode(final int mode) {
        decodeMode = mode;
    }
    
    public void setPlayerListener(PlayerEventListener l) {
        listener = l;
    }
    
    /**
     * The base playback commands are no-ops so callers can invoke them on any player; subclasses
     * replace the ones they support.
     */
    public void start(){
        // do nothing for not implement.
    }
    public void pause(){
        // do nothing for not implement.
    }
    
    public void continuePlay(){
        // do nothing for not implement.
    }
    
    public void seekTo(final int msec){
        // do nothing for not implement.
    }
    
    public void stop(){
        // do nothing for not implement.
    }
    
    public void release(){
        // do nothing for not implement.
    }
    
    /**
     * The base queries report an idle player that cannot seek or pause until a subclass overrides
     * them.
     */
    public int getCurrentPosition() {
        return 0;
    }
    
    public int getDuration(){
        return 0;
    }
    
    public boolean isPlaying() {
        return false;
    }
    
    public boolean isCanSeek() {
        return false;
    }
    
    public boolean isCanPause() {
        return false;
    }
    

    
}
