/*
 * A frame layout that hosts one SurfaceView and one player chosen from the URL scheme: rtsp URLs
 * get an RTSPPlayer, http and https URLs get an HLS player. Callers set the URL, width, decode
 * mode, listener and live flag first, because start() copies them into the player only when it
 * creates it, so later setter calls do not reach an existing player. start() builds the surface
 * and player lazily and then starts or resumes playback, while stop() releases the player and
 * removes the surface so the next start() rebuilds both. Pause, seek and position queries forward
 * to the player and return false or 0 while none exists.
 */
package com.aliyun.alink.mplayer.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.mplayer.BasePlayer;
import com.aliyun.alink.mplayer.HLSPlayer;
import com.aliyun.alink.mplayer.HLSPlayer2;
import com.aliyun.alink.mplayer.RTSPPlayer;
import com.aliyun.alink.mplayer.model.PlayerEventListener;
import com.aliyun.alink.mplayer.util.PlayerUtil;

import unnamed.LogUtil;

public class BasePlayerView extends AspectRatioFrameLayout {

    public static final String TAG = "fflog";
    /**
     * Lower bound for the width passed to the player; setWidth raises smaller values, e.g. 640, to
     * 1280.
     */
    public static final int DEFAULT_WIDTH = 1280;

    private Context mCtx;
    private SurfaceView surfaceView;
    private int width, height;
    private String url;
    private BasePlayer bPlayer;
    // 默认使用软件解码
    private int decodeMode = BasePlayer.DECODE_MODE_SOFT;

    private PlayerEventListener listener;
    /**
     * 0 for rtsp URLs, 1 for http or https, -1 for anything else; start() does nothing while it is
     * -1.
     */
    private int playType;
    /**
     * True from a start() that reached a player until stop(); decides between start() and
     * continuePlay() on the player.
     */
    private boolean isPlaying;
    private boolean playRtspLiveVideo;

    public BasePlayerView(Context context) {
        super(context);
        init(context);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        surfaceView = null;
        mCtx = context;

        url = null;
        bPlayer = null;
        listener = null;
        width = DEFAULT_WIDTH;
        playType = -1;
        isPlaying = false;
        playRtspLiveVideo = true;
    }

    public void setUrl(String url) {
        this.url = url;
        // Prefix checks are case-sensitive, so an upper-case scheme leaves playType at -1.
        if (url.startsWith("rtsp://")) {
            playType = 0;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            playType = 1;
        } else {
            playType = -1;
        }
    }

    public void setWidth(int width) {
        if (width < DEFAULT_WIDTH) {
            this.width = DEFAULT_WIDTH;
        } else {
            this.width = width;
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDecodeMode(int mode) {
        decodeMode = mode;
    }

    public void setPlayerListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public void setPlayRtspLiveVideo(boolean live) {
        playRtspLiveVideo = live;
    }

    public BasePlayer getPlayer() {
        return bPlayer;
    }


    public void start() {
        if (TextUtils.isEmpty(url) || -1 == playType) {
            return;
        }

        // The surface is created and added only once per start/stop cycle, fills this layout, and
        // is handed to whichever player is built.
        if (surfaceView == null) {
            surfaceView = new SurfaceView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(surfaceView, params);
            surfaceView.setVisibility(View.VISIBLE);
        }

        if (bPlayer == null) {
            switch (playType) {
                case 0:
                    // Both branches build an RTSPPlayer with the same settings and differ only in
                    // decode mode: the caller's mode is used only on API 16+ with hardware
                    // decoding allowed, and soft decoding is forced otherwise.
                    try {
                        // 先判断是否可以硬件解码，再使用相应的硬件或软件解码播放器
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && PlayerUtil.deviceHwDecodeCompatibility(getContext())) {
                            bPlayer = new RTSPPlayer(mCtx, surfaceView);
                            bPlayer.setPlayerListener(listener);
                            bPlayer.setUrl(url);
                            bPlayer.setWidth(width);
                            ((RTSPPlayer)bPlayer).setPlayRtspLiveVideo(this.playRtspLiveVideo);
                            bPlayer.setDecodeMode(decodeMode);
                            LogUtil.i(TAG, "use DECODE_MODE_HW");
                        } else {
                            bPlayer = new RTSPPlayer(mCtx, surfaceView);
                            bPlayer.setPlayerListener(listener);
                            bPlayer.setUrl(url);
                            bPlayer.setWidth(width);
                            ((RTSPPlayer)bPlayer).setPlayRtspLiveVideo(this.playRtspLiveVideo);
                            bPlayer.setDecodeMode(BasePlayer.DECODE_MODE_SOFT);
                            LogUtil.i(TAG, "use DECODE_MODE_SOFT");
                        }
                    } catch (Throwable err) {
                        // Any Throwable while building the player is reported as an init
                        // out-of-memory error; playback is not started if no player was assigned.
                        if (listener != null) {
                            listener.onPlayerInitOutOfMemoryError();
                        }
                    }
                    break;
                case 1:
                    // HLSPlayer2 is used from API 16, HLSPlayer below it; the decode mode and live
                    // flag are not passed to either.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        bPlayer = new HLSPlayer2(mCtx, surfaceView);
                    } else {
                        bPlayer = new HLSPlayer(mCtx, surfaceView);
                    }
                    bPlayer.setPlayerListener(listener);
                    bPlayer.setUrl(url);
                    bPlayer.setWidth(width);
                    break;
            }
        }

        if (bPlayer != null) {
            // A second start() while playing resumes via continuePlay(), e.g. after pause(),
            // instead of restarting.
            if (isPlaying == false) {
                bPlayer.start();
                isPlaying = true;
            } else {
                bPlayer.continuePlay();
            }
        }
    }

    public void stop() {
        // Only acts after a start() that reached a player; it releases and drops that player and
        // removes the surface, so the next start() builds both anew with the current settings.
        if (isPlaying == true) {
            isPlaying = false;
            if (bPlayer != null) {
                bPlayer.stop();
                bPlayer.release();
                bPlayer = null;
            }

            surfaceView.setVisibility(View.INVISIBLE);
            removeView(surfaceView);
            surfaceView = null;
        }
    }

    public void pause() {
        if (bPlayer != null && bPlayer.isCanPause()) {
            bPlayer.pause();
        }
    }

    public void seekTo(int position) {
        if (bPlayer != null && bPlayer.isCanSeek()) {
            bPlayer.seekTo(position);
        }
    }

    public boolean isCanPause() {
        return bPlayer != null ? bPlayer.isCanPause() : false;
    }

    public boolean isCanSeek() {
        return bPlayer != null ? bPlayer.isCanSeek() : false;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public int getCurrentPosition() {
        return bPlayer != null ? bPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return bPlayer != null ? bPlayer.getDuration() : 0;
    }

}
