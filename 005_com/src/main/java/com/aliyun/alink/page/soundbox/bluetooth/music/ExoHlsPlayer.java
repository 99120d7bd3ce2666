/*
 * Plays one HLS URL at a time and lets callers pause and resume it. playUrl builds a new renderer
 * builder and HlsPlayer, attaches an HlsStateListener that uses the static accessors to set the
 * prepared flag and reach OnEventPlayer, and prepares without starting, so start must follow.
 * release detaches and frees the player and clears prepared.
 */
package com.aliyun.alink.page.soundbox.bluetooth.music;

import com.aliyun.alink.framework.AApplication;

import unnamed.HlsRendererBuilder2;
import unnamed.HlsStateListener;

public class ExoHlsPlayer {

	private OnEventPlayer eventListener;
	private HlsPlayer hlsPlayer;
    private HlsRendererBuilder2 dataSourceFactory;
    private boolean             prepared;
	
    // what the player's state listener reads and sets
    public static boolean isReady(ExoHlsPlayer player) {
        return player.prepared;
    }

    public static void setReady(ExoHlsPlayer player, boolean ready) {
        player.prepared = ready;
    }

    public static OnEventPlayer getEventListenerOf(ExoHlsPlayer player) {
        return player.eventListener;
    }

	public void setEventListener (OnEventPlayer eventListener) {
        this.eventListener = eventListener;
    }

	public void playUrl (String url) {
        dataSourceFactory = new HlsRendererBuilder2(AApplication.getInstance(), "alink_speech_ExoHlsPlayer", url, null);
        hlsPlayer  = new HlsPlayer(dataSourceFactory);
        hlsPlayer.addListener(new HlsStateListener(this));
        hlsPlayer.setPlayWhenReady(false);
        hlsPlayer.prepare();
    }
	
	public void release () {
        if (null != hlsPlayer) {
            hlsPlayer.removeListener();
            hlsPlayer.release();
            hlsPlayer = null;
        }
        prepared = false;
        dataSourceFactory = null;
	}
	
	public  void pause () {
        if (null != hlsPlayer) {
            hlsPlayer.setPlayWhenReady(false);
        }
	}
	
	public  void start () {
        if (null != hlsPlayer) {
            hlsPlayer.setPlayWhenReady(true);
        }
	}
	
	public  boolean isPlaying () {
        // Reports the play-when-ready flag, so it is true after start even while the stream is
        // still buffering.
        return null == hlsPlayer ? false : hlsPlayer.getPlayWhenReady();
	}
	
	public interface OnEventPlayer {
		void onPrepared();
		void onCompletion();
		void onPlayError();
	}
}
