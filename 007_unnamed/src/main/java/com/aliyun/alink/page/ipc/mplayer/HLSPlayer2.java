/*
 * Plays an HLS url into a SurfaceView through ExoHlsPlayer and turns its state changes, errors and
 * video sizes into BasePlayer listener callbacks. start() first checks device HLS support, then
 * records playCommand; if the surface is not yet created, surfaceCreated later posts message -1 to
 * a main-looper handler that calls start() again. With the surface ready, start() registers an
 * AudioCapabilitiesReceiver, whose listener releases any player and builds a new one through
 * preparePlayer, which prepares it and asks it to play. stop() unregisters the receiver and
 * releases the player; isSurfaceReady, playCommand and isPlaying are shared between these paths.
 */
package com.aliyun.alink.page.ipc.mplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.alink.page.ipc.mplayer.model.ExoHlsPlayer;
import com.aliyun.alink.page.ipc.mplayer.model.HlsRendererBuilder;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;

public class HLSPlayer2 extends BasePlayer implements Handler.Callback {

    private final int PLAY_TYPE = 1;

    /**
     * Set only by start() once the surface is ready and cleared by stop(); pause() leaves it true.
     */
    private boolean isPlaying = false;
    boolean isSurfaceReady = false;
    /**
     * Records that start() was requested so surfaceCreated can replay it; stop() clears it.
     */
    boolean playCommand = false;

    ExoHlsPlayer mPlayer;
    /**
     * True only between creating a player and calling its prepare(), so each ExoHlsPlayer is
     * prepared once.
     */
    private boolean playerNeedsPrepare;
    private SurfaceView surfaceView;

    Handler mHandler;

    private ExoHlsPlayer.Listener eventListener = new ExoHlsPlayer.Listener() {

        public void onStateChanged(boolean playWhenReady, int playbackState) {
            // 3: buffering, 4: ready, 5: ended
            switch (playbackState) {
                case 3:
                    if (listener != null)
                        listener.onPlayerBuffering();
                    break;
                case 5:
                    if (listener != null) {
                        listener.onPlayerCompleted();
                    }
                    break;
                case 4:
                    if (listener != null) {
                        listener.onPlayerReady();
                    }
                    break;
                default:
                    break;
            }
        }

        public void onError(Exception e) {
            if (listener != null) {
                // Every player error is reported with the single code -8, the same code start()
                // uses when HLS is unsupported.
                listener.onPlayerError(-8);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height,
                                       float pixelWidthHeightRatio) {
            if (listener != null) {
                int sWidth = HLSPlayer2.this.width;
                // The height keeps the video's aspect at this player's width: width 1080 with a
                // 1280x720 video gives 1080 / 1.777... = 607 after truncation; a zero video height
                // gives 0.
                int sHeight = (int) (sWidth * 1.0 / ((width * 1.0) / height));
                listener.onPlayerVideoSizeChanged(sWidth, sHeight);
            }
        }
    };

    private AudioCapabilitiesReceiver.Listener audioCapabilityListener = new AudioCapabilitiesReceiver.Listener() {
        public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
            // The first report after start() always builds a player because mPlayer is null; later
            // reports rebuild it only when the capabilities differ, so the renderers use the
            // current audio capabilities.
            boolean audioCapabilitiesChanged = !audioCapabilities.equals(HLSPlayer2.this.audioCapabilities);
            if (mPlayer == null || audioCapabilitiesChanged) {
                HLSPlayer2.this.audioCapabilities = audioCapabilities;

                // Releasing first makes preparePlayer create a new ExoHlsPlayer instead of reusing
                // the old one.
                releasePlayer();
                preparePlayer();
            }
        }
    };

    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    AudioCapabilities audioCapabilities;

    public HLSPlayer2(Context context, SurfaceView surfaceview) {
        super(context);

        // Bound to the main looper, so a start() replayed from surfaceCreated runs on the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
        this.surfaceView = surfaceview;
        this.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                isSurfaceReady = true;
                if (mPlayer != null) {
                    // Re-attaches a live player to the new surface; with no player yet,
                    // preparePlayer attaches the surface later.
                    mPlayer.setSurface(holder.getSurface());
                }
                if (playCommand) {
                    // Defers start() through the handler when it was requested before the surface
                    // existed.
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                isSurfaceReady = false;
                if (mPlayer != null) {
                    // Detaches the player from the destroyed surface while keeping the player
                    // itself alive.
                    mPlayer.setSurface(null);
                }
            }
        });

        this.mPlayer = null;

        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(mCtx, audioCapabilityListener);
        audioCapabilities = null;
    }

    @Override
    public void start() {
        // Unsupported devices get error -8 and playCommand is not set, so surface creation will
        // not retry.
        if(!PlayerUtil.isDeviceSupportHLS()) {
            if (listener != null) {
                listener.onPlayerError(-8);
            }
            return;
        }

        playCommand = true;
        if (isSurfaceReady) {
            isPlaying = true;

            // start() creates no player itself; playback begins from audioCapabilityListener,
            // which builds the player through preparePlayer.
            audioCapabilitiesReceiver.register();
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            // Keeps the player and its buffer; continuePlay resumes by setting play-when-ready
            // again.
            mPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void continuePlay() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(true);
        }

    }

    @Override
    public void seekTo(int time) {
        if (mPlayer != null) {
            mPlayer.seekTo(time);
        }

    }

    @Override
    public void stop() {
        playCommand = false;
        // Only a started player is torn down; a stop before the surface was ready just cancels the
        // pending start.
        if (isPlaying) {
            isPlaying = false;

            // Kept only while the surface is still valid, so a later start() can play at once.
            isSurfaceReady = surfaceView.getHolder().getSurface().isValid();

            audioCapabilitiesReceiver.unregister();
            releasePlayer();
        }
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public boolean isCanPause() {
        return true;
    }

    @Override
    public boolean isCanSeek() {
        return true;
    }

    @Override
    public boolean isPlaying() {
        return this.isPlaying;
    }

    @Override
    public int getCurrentPosition() {
        // The position is narrowed to int; with no player, 0 is returned.
        return mPlayer != null ? (int) mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mPlayer != null ? (int) mPlayer.getDuration() : 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == -1) {
            start();
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }

    // Internal methods

    private ExoHlsPlayer.RendererBuilder getRenderBuilder() {
        // Uses the current url and audioCapabilities, so both must be set before the player is
        // built.
        return new HlsRendererBuilder(mCtx, "HLSPlayer2", url, audioCapabilities);
    }

    /**
     * Creates a player if none exists, prepares it once, then attaches the holder's current
     * surface and asks playback to start as soon as it is ready.
     */
    final void preparePlayer() {
        if (mPlayer == null) {
            mPlayer = new ExoHlsPlayer(getRenderBuilder());
            mPlayer.addListener(eventListener);
            playerNeedsPrepare = true;
        }
        if (playerNeedsPrepare) {
            mPlayer.prepare();
            playerNeedsPrepare = false;
        }
        mPlayer.setSurface(surfaceView.getHolder().getSurface());
        mPlayer.setPlayWhenReady(true);
    }

    final void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            // Nulling the field lets preparePlayer and the callbacks tell that no player exists.
            mPlayer = null;
        }
    }
}
