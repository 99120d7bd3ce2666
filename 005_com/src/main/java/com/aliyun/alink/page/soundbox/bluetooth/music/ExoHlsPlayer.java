package com.aliyun.alink.page.soundbox.bluetooth.music;

import com.aliyun.alink.framework.AApplication;

import unnamed.HlsRendererBuilder2;

public class ExoHlsPlayer {

	private OnEventPlayer eventListener;
	private HlsPlayer hlsPlayer;
    private HlsRendererBuilder2 dataSourceFactory;
    private boolean             prepared;
	
	public void setEventListener (OnEventPlayer eventListener) {
        this.eventListener = eventListener;
    }

	public void playUrl (String url) {
        // A new builder and player are made per URL; the previous player is not released here.
        dataSourceFactory = new HlsRendererBuilder2(AApplication.getInstance(), "alink_speech_ExoHlsPlayer", url, null);
        hlsPlayer  = new HlsPlayer(dataSourceFactory);
        hlsPlayer.addListener(new HlsPlayer.Listener() {
            @Override
            public void onStateChanged(boolean playWhenReady, int playbackState) {
                // 4: ready, 5: ended
                if (4 == playbackState) {
                    // onPrepared fires once per player, since the ready state can come back after
                    // buffering; release resets the flag.
                    if (!prepared) {
                        prepared = true;
                        if (null != eventListener) {
                            eventListener.onPrepared();
                        }
                    }
                } else if (5 == playbackState) {
                    if (null != eventListener) {
                        eventListener.onCompletion();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (null !=  eventListener) {
                    eventListener. onPlayError();
                }
            }
        });
        // Prepared without playing; the owner calls start after onPrepared.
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
        // Reports the play-when-ready intent, which is true even while buffering.
        return null == hlsPlayer ? false : hlsPlayer.getPlayWhenReady();
	}
	
	public interface OnEventPlayer {
		void onPrepared();
		void onCompletion();
		void onPlayError();
	}
}
