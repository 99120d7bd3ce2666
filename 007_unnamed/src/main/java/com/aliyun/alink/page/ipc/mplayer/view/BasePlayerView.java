/*
 * A frame layout that owns one player and the SurfaceView it draws on, choosing an RTSP or HLS
 * player from the URL scheme and the device's API level. Callers set url, width, decode mode,
 * encryption, volume and listener first; start then creates the surface and player lazily and
 * either starts or resumes playback. stop releases the player, so the next start builds a new one
 * with the settings current at that time. The other controls forward to the player when it exists
 * and return false or 0 otherwise.
 */
package com.aliyun.alink.page.ipc.mplayer.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.ipc.mplayer.BasePlayer;
import com.aliyun.alink.page.ipc.mplayer.HLSPlayer;
import com.aliyun.alink.page.ipc.mplayer.HLSPlayer2;
import com.aliyun.alink.page.ipc.mplayer.RTSPPlayer;
import com.aliyun.alink.page.ipc.mplayer.model.PlayerEventListener;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.aliyun.alink.utils.ALog;

public class BasePlayerView extends AspectRatioFrameLayout {
    public static final String TAG = "fflog";

    public static final int DEFAULT_WIDTH = 1280;
    /**
     * Created only in start when null and set back to null by either stop method, so each player
     * instance sees the settings as they were when it was built.
     */
    private BasePlayer bPlayer;
    private SurfaceView surfaceView;
    private PlayerEventListener listener;
    /**
     * 需要显示的视频 URL 地址
     */
    private String url;
    /**
     * 需要播放的视频宽度。注意：该值不能低于DEFAULT_WIDTH 。
     */
    private int width;
    private int height;
    /**
     * True from the first player start until stop; it chooses between start and continuePlay and
     * gates both stop methods.
     */
    private boolean isPlaying;
    /**
     * 播放的类型　
     * 0: RTSP
     * 1: HLS (http/https)
     * -1: 不支持的地址
     */
    private int playType;
    /**
     * 是否是播放　RTSP live, 否则为live playback
     */
    private boolean playRtspLiveVideo;

    private String encryptVersion;
    private String encryptKey;
    private String encryptIV;
    private int encryptBytes;
    //播放 RTSP live 时在启动前设置给播放器的音量
    private float volume;
    private Context mCtx;
    /**
     * 解码方式
     */
    private int decodeMode = 1;

    /**
     * if the surface is created
     */
    private boolean mIsSurfaceCreate;

    public BasePlayerView(Context context) {
        super(context);
        init(context);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * decodeMode keeps its field value 1 and height stays 0; volume starts at -1, which live RTSP
     * players receive unchanged unless setVolume is called.
     */
    private void init(Context ctx) {
        this.surfaceView = null;
        this.mCtx = ctx;
        this.url = null;
        this.bPlayer = null;
        this.listener = null;
        this.width = DEFAULT_WIDTH;
        this.playType = -1;
        this.isPlaying = false;
        this.playRtspLiveVideo = true;
        this.encryptVersion = null;
        this.encryptKey = null;
        this.encryptIV = null;
        this.encryptBytes = 0;
        this.volume = -1;
    }

    public void setUrl(String url) {
        this.url = url;

        if (url.startsWith("rtsp://")) {
            playType = 0;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            playType = 1;
        } else {
            playType = -1;
        }
    }

    /**
     * 设置显示视频的分辨率。该分辨率不能小于 DEFAULT_WIDTH.
     */
    public void setWidth(int width) {
        // Clamps to the floor: 640 becomes 1280, while 1920 is kept.
        if (width < DEFAULT_WIDTH) {
            this.width = DEFAULT_WIDTH;
            return;
        }

        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置解码模式如果设备不支持硬解码会自动切换到软解码
     */
    public void setDecodeMode(int MODE) {
        // Reaches the player only on the hardware RTSP path; the software path always passes 1,
        // and HLS players never get it.
        this.decodeMode = MODE;
    }

    public void setPlayerListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public void setPlayRtspLiveVideo(boolean setVale) {
        this.playRtspLiveVideo = setVale;
    }

    public void setEncryptInfo(String version, String key, String iv, int bytes) {
        this.encryptVersion = version;
        this.encryptKey = key;
        this.encryptIV = iv;
        this.encryptBytes = bytes;
    }

    public void setVolume(float vol) {
        // Stored for the next live RTSP player and applied at once to any current player.
        this.volume = vol;
        if (bPlayer != null) {
            bPlayer.setVolume(vol);
        }
    }

    public BasePlayer getPlayer() {
        return bPlayer;
    }

    /**
     * 已在播放时继续播放，否则开始播放。
     */
    public void start() {
        // Nothing is created for a missing url or an unsupported scheme.
        if (TextUtils.isEmpty(url) || -1 == playType) {
            return;
        }

        // The surface is added once as a full-size child and reused by later start calls until a
        // stop removes it.
        if (surfaceView == null) {

            surfaceView = new SurfaceView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            addView(surfaceView, layoutParams);
            surfaceView.setVisibility(View.VISIBLE);
        }

        // There is no current play video
        if (bPlayer == null) {
            // Settings changed after a player exists, other than volume, don't reach it until stop
            // clears it.
            switch (playType) {
                case 0: {
                    try {
                        // The hardware path needs API 16 or higher and a passing soft-decode
                        // check; its break skips the software setup below, which otherwise runs
                        // with decode mode 1.
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN
                                && PlayerUtil.deviceHwDecodeCompatibility(getContext())) {
                            bPlayer = new RTSPPlayer(mCtx, surfaceView, this);
                            bPlayer.setPlayerListener(listener);
                            bPlayer.setUrl(url);
                            bPlayer.setWidth(width);
                            ((RTSPPlayer) bPlayer).setPlayRtspLiveVideo(playRtspLiveVideo);
                            ((RTSPPlayer) bPlayer)
                                    .setEncryptInfo(encryptVersion, encryptKey, encryptIV, encryptBytes);
                            if (playRtspLiveVideo) {
                                // 这里是针对 instant play 有关音量的设置， playRtspLiveVideo = true. 否则 就是playback.
                                bPlayer.setVolume(volume);
                            }
                            bPlayer.setDecodeMode(decodeMode);
                            ALog.i(TAG, "//Use DECODE_MODE_HW");
                            break;
                        }

                        bPlayer = new RTSPPlayer(mCtx, surfaceView,this);
                        bPlayer.setPlayerListener(listener);
                        bPlayer.setUrl(url);
                        bPlayer.setWidth(width);
                        ((RTSPPlayer) bPlayer).setPlayRtspLiveVideo(playRtspLiveVideo);
                        ((RTSPPlayer) bPlayer).setEncryptInfo(encryptVersion, encryptKey, encryptIV, encryptBytes);
                        if (playRtspLiveVideo) {
                            bPlayer.setVolume(volume);
                        }
                        bPlayer.setDecodeMode(1);
                        ALog.i(TAG, "Use DECODE_MODE_SOFT");
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onPlayerInitOutOfMemoryError();
                        }
                    }
                    break;
                }
                case 1: {
                    // API 16 and up get HLSPlayer2, older levels HLSPlayer; neither receives
                    // decode mode, encryption or volume here.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        bPlayer = new HLSPlayer2(mCtx, surfaceView);
                    } else {
                        bPlayer = new HLSPlayer(mCtx, surfaceView);
                    }
                    bPlayer.setPlayerListener(listener);
                    bPlayer.setUrl(url);
                    bPlayer.setWidth(width);
                    break;
                }
                default:
                    break;
            }
        }

        // The first call starts the player and marks isPlaying; later calls on the same player
        // only continuePlay.
        if (bPlayer != null) {
            if (!isPlaying) {
                bPlayer.start();
                isPlaying = true;
            } else {
                bPlayer.continuePlay();
            }
        }
    }

    public void stop() {
        // Does nothing unless playing, so a surface added by a start whose player failed to build
        // stays attached.
        if (isPlaying) {
            isPlaying = false;
            if (bPlayer != null) {
                bPlayer.stop();
                bPlayer.release();
                bPlayer = null;
            }
            // Remove surfaceView
            surfaceView.setVisibility(View.INVISIBLE);
            removeView(surfaceView);
            surfaceView = null;
        }
    }

    /**
     * Same as stop, but passing false keeps the SurfaceView attached so the next start reuses it
     * instead of adding a new one.
     */
    public void stop(boolean isRemoveSurface) {
        if (isPlaying) {
            isPlaying = false;
            if (bPlayer != null) {
                bPlayer.stop();
                bPlayer.release();
                bPlayer = null;
            }
            if (isRemoveSurface) {
                // Remove surfaceView
                surfaceView.setVisibility(View.INVISIBLE);
                removeView(surfaceView);
                surfaceView = null;
            }

        }
    }

    public void pause() {
        // Pausing leaves isPlaying true, so a later start resumes with continuePlay rather than
        // start.
        if (bPlayer != null && bPlayer.isCanPause()) {
            bPlayer.pause();
        }
    }

    public void seekTo(int msec) {
        // Ignored when there is no player or it reports it can't seek.
        if (bPlayer != null && bPlayer.isCanSeek()) {
            bPlayer.seekTo(msec);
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
        // Position and duration read 0 when no player exists.
        return bPlayer != null ? bPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return bPlayer != null ? bPlayer.getDuration() : 0;
    }

    public boolean isSurfaceCreate() {
        return mIsSurfaceCreate;
    }

    public void setSurfaceCreate(boolean isSurfaceCreate) {
        mIsSurfaceCreate = isSurfaceCreate;
    }

}
