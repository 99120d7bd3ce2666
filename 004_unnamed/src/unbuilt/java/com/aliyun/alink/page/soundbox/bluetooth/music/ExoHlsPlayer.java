/*
 * Wraps an HlsPlayer for a single URL. playUrl builds the renderer builder and player, attaches an
 * HlsStateListener bound to this wrapper and prepares without starting. start and pause only
 * toggle playWhenReady, and isPlaying reports that flag. release detaches and releases the player
 * and resets the ready flag, after which the other calls do nothing until playUrl runs again.
 */
package com.aliyun.alink.page.soundbox.bluetooth.music;

import com.aliyun.alink.framework.AApplication;

import unnamed.HlsRendererBuilder;
import unnamed.HlsStateListener;

public class ExoHlsPlayer {
    private HlsPlayer player;
    private HlsRendererBuilder dataSourceFactory;
    private OnEventPlayer eventListener;
    private boolean ready;

    public interface OnEventPlayer {
        void onCompletion();
        void onPlayError();
        void onPrepared();
    }

    public void setEventListener(OnEventPlayer eventListener) {
        this.eventListener = eventListener;
    }

    public void playUrl(String url) {

        dataSourceFactory = new HlsRendererBuilder(AApplication.getInstance(),
                "alink_speech_ExoHlsPlayer", url, null);
        player = new HlsPlayer(dataSourceFactory);
        player.addListener(new HlsStateListener(this));
        // Keeps preparation silent; sound starts only when start() sets playWhenReady.
        player.setPlayWhenReady(false);
        player.prepare();
    }

    public void release() {
        if (player != null) {
            player.removeListener();
            player.release();
            player = null;
        }
        ready = false;
        dataSourceFactory = null;
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }


    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Reflects the requested state, not actual output, so it is also true while the player is
     * still buffering.
     */
    public boolean isPlaying() {

        return player != null ? player.getPlayWhenReady() : false;
    }
}
