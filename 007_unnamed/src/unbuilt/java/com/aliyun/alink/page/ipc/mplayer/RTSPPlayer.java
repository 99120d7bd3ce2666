/*
 * Plays a media stream through a native client, either feeding encoded video frames to an
 * MVideoTrackRenderer bound to the SurfaceView's surface or copying decoded pixels into a Bitmap
 * drawn on that surface, and passes decoded audio to an AudioPlayer. Stream data arrives through
 * the public callback methods, which read from preallocated direct ByteBuffers and rewind them
 * after each read so the next read starts at position 0. start waits until the surface exists: it
 * records playCommand, and surfaceCreated posts message -1 so handleMessage retries start.
 * isPrepared makes onPlayerPrepared fire once per start/stop cycle, whether the renderer listener
 * or videoDecodedCallback sees the first frame.
 */
package com.aliyun.alink.page.ipc.mplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.alink.page.ipc.mplayer.model.AudioPlayer;
import com.aliyun.alink.page.ipc.mplayer.model.MVideoTrackRenderer;
import com.aliyun.alink.page.ipc.mplayer.view.BasePlayerView;
import com.aliyun.alink.utils.ALog;

import java.nio.ByteBuffer;

public class RTSPPlayer extends BasePlayer implements Handler.Callback {
	private final static String TAG = "BasePlayer";
	
	private final String videoMimeType = "video/avc";
	
	private final int MAX_VIDEO_SIZE = 4915200; //Max Video Decoder Size, RGBA8888
	
	/**
	 * 48000 / 10 * 2 * 2 = 9600 bytes, the length of audioBuffer; audioDecodedCallback does not
	 * clamp, so a larger size makes its get throw.
	 */
	private final int MAX_AUDIO_SIZE = 48000 / 10 * 2 * 2;  //100ms 48000hz
	
	/**
	 * Length of videoBuffer; videoRawDataCallback clamps larger sizes to this, so longer frames
	 * are cut.
	 */
	private final int MAX_VIDEO_PACKET_SIZE = 320000; //Max Video IFrame Encoder Size
	
	private boolean isPrepared; 
	
	private int outputWidth = 0;
	
	private int outputHeight = 0;
	
	private int bytesPerSecond = 0;

	private boolean isPlaying;
	
	private boolean isRetry;
	
	/**
	 * Set by start and cleared by stop; surfaceCreated checks it to resume a start that found no
	 * surface yet.
	 */
	boolean playCommand;
	
	private SurfaceView surfaceView;
	
	private MVideoTrackRenderer videoTrackRender;
	
	private MVideoTrackRenderer.MVideoEventListener videoListener;
	
	private AudioPlayer aPlayer;
	
	/**
	 * Baseline for presentation times, taken from the first frame whose timestamp pair is not both
	 * zero.
	 */
	private long videoTimeSec;
	
	private long videoTimeUsec;
	
	private Bitmap mBmpSurface;
	
	private ByteBuffer mDirectVideoBuffer;
	
	private ByteBuffer mDirectAudioBuffer;
	
	private byte[] videoBuffer;
	
	private byte[] audioBuffer;
	
	Handler mHandler;
	
	BasePlayerView mPlayerView;
	
	private static final float MAX_IMAGE_SCALE_TIMES = 3.0f;
	
	private int spsFlag = 7;
	
	private int ppsFlag = 8;
	
	public RTSPPlayer(Context context, SurfaceView surfaceView, BasePlayerView mPlayerView) {
		super(context);
		this.mPlayerView = mPlayerView;
		initData(context, surfaceView);
	}

	private void initData(Context context, SurfaceView surfaceView) {
		isPlaying = false;
		playCommand = false;
		isPrepared = false;
		
		mBmpSurface = null;
		
		// A Handler built this way uses the calling thread's Looper, so the constructor must run
		// on a thread that has one or it throws.
		mHandler = new Handler(RTSPPlayer.this);
		this.surfaceView = surfaceView;
		
		this.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				if (mPlayerView != null) {
					mPlayerView.setSurfaceCreate(false);
				}
			}
			
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				if (mPlayerView != null) {
					mPlayerView.setSurfaceCreate(true);
				}
				if (playCommand) {
					// handleMessage maps -1 to start, which now passes the surface check.
					mHandler.sendEmptyMessage(-1);
				}
			}
			
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width,
					int height) {	
				// Repaints the last decoded bitmap so the resized surface is not left blank.
				drawCurrentBitmap(holder);
			}
		});
		
		aPlayer = new AudioPlayer(context);
		videoListener = new VideoTrackEventListener();
		// The renderer gets the holder's Surface and the width and height as they are at
		// construction time.
		videoTrackRender = new MVideoTrackRenderer(videoListener, mHandler, videoMimeType, surfaceView.getHolder().getSurface(), width, height);
		initBuffer();
	}
	
	private void initBuffer() {
		mDirectVideoBuffer = ByteBuffer.allocateDirect(MAX_VIDEO_SIZE);
        mDirectAudioBuffer = ByteBuffer.allocateDirect(MAX_AUDIO_SIZE);
        
        audioBuffer = new byte[MAX_AUDIO_SIZE];
        videoBuffer = new byte[MAX_VIDEO_PACKET_SIZE];
	}
	
	@Override
	public void start() {
		playCommand = true;
		// playCommand stays true, so surfaceCreated restarts playback once the surface exists.
		if (mPlayerView == null || !mPlayerView.isSurfaceCreate()) {
			return;
		}
		
		onNativeSetVideoOutputWidth(width);
		
		// 1 forces software decoding, 2 turns it off, and any other value leaves the native mode
		// unchanged.
		if (decodeMode == 1) {
			onNativeSetVideoDecodeModeSoft(true);
		} else if (decodeMode == 2) {
			onNativeSetVideoDecodeModeSoft(false);
		}
		
		onNativeStartMediaClient(url);
		aPlayer.startPlaying();
		isPlaying = true;
	}

	@Override
	public void stop() {
		playCommand = false;
		// Repeated calls do nothing once isPlaying is false; the listener is told before the
		// native client stops.
		if (isPlaying) {
			if (listener != null) {
				listener.onPlayerRelease();
			}
			onNativeStopMediaClient();
			aPlayer.stopPlaying();
			// Every later aPlayer use checks for null, so audio callbacks and setVolume are
			// ignored after this.
			aPlayer = null;
			mHandler = null;
			videoTrackRender.onDisable();
			isPlaying = false;
			isPrepared = false;
			isRetry = false;
			playCommand = false;
		}
	}
	
	@Override
	public void release() {
		super.release();
		if (mBmpSurface != null) {
			mBmpSurface.recycle();
			mBmpSurface = null;
		}
		mDirectVideoBuffer = null;
		mDirectAudioBuffer = null;
		videoBuffer = null;
		audioBuffer = null;
	}
	
	@Override
	public boolean isCanPause() {
		return true;
	}
	
	@Override
	public void pause() {
		if (videoTrackRender != null) {
			// Only flags the renderer; the native client and audio are not touched here.
			videoTrackRender.setPauseWhileSwitching(true);
		}
	}

	@Override
	public boolean isCanSeek() {
		return true;
	}
	
	@Override
	public boolean isPlaying() {
		return isPlaying;
	}

	public class VideoTrackEventListener implements MVideoTrackRenderer.MVideoEventListener {
		
		@Override
		public void onDecoderInitializationError(int flag) {
			ALog.i(TAG, "//OnDecoderInitializationError");
			// Any decoder failure switches the native side to software decoding.
			onNativeSetVideoDecodeModeSoft(true);
		}
	
		@Override
		public void onDecoderException() {
			ALog.i(TAG, "//OnDecoderException");
			onNativeSetVideoDecodeModeSoft(true);
		}
		
		@Override
		public void onDecoderInitialized(final String decoder) {
			ALog.i(TAG, "//OnDecoderInitialized");
		}
		
		@Override
		public void onVideoFrameSizeChanged(int videoWidth, int videoHeight, float videoPixelWidthHeightRatio) {
			// Keeps the video aspect at the current width: 1920x1080 with width 1080 gives ratio
			// 1.777 and h = 607; a videoHeight of 0 gives an infinite ratio and h = 0.
			double ratio = videoWidth * 1.0 / videoHeight;
			int w = width;
			int h = (int) (w * 1.0 / ratio);
			
			if (listener != null) {
				listener.onPlayerVideoSizeChanged(w, h);
			}
		}

		@Override
		public void onVideoPrepared() {	
			// isPrepared is set only when a listener exists, so with no listener the first later
			// frame still reports.
			if (!isPrepared && listener != null) {
				isPrepared = true;
				listener.onPlayerPrepared();
			}
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == -1) {
			start();
		}
		return false;
	}
	
	public void disablePause() {
		if (videoTrackRender != null) {
			videoTrackRender.disablePauseWhenTimeout();
		}
	}
	
	public static boolean localIPConnectable(String ip, short port, int timeout) {
		return onNativeIPConnectable(ip, port, timeout);
	}

	private native static boolean onNativeIPConnectable(String ip, short port, int timeout);
	
	@Override
	public int getCurrentPosition() {
		return onNativeGetCurrentPositionMs();
	}

	private native int onNativeGetCurrentPositionMs();
	
	public int getBytesPerSecond() {
		return bytesPerSecond;
	}
	
	@Override
	public void seekTo(int sec) {
		onNativeSeekTo(sec);
	}
	
	public void setPlayRtspLiveVideo(boolean isLive) {
		onNativeSetPlayLiveVideo(isLive);
	}
	
	@Override
	public void setVolume(float vol) {
		if (vol < 0) {
			return;
		}
		if (null != aPlayer) {
			aPlayer.setVolume(vol);
		}
	}
	
	public void setEncryptInfo(String url, String path, String auth, int flag) {
		onNativeSetEncryptInfo(url, path, auth, flag);
	}
	
	private native boolean onNativeStartMediaClient(String url);
	private native boolean onNativeStopMediaClient();
	private native void onNativeSetPlayLiveVideo(boolean isLiveVideo);
	private native void onNativeSetVideoOutputWidth(int width);
	private native void onNativeSeekTo(int sec);
	private native void onNativeSetEncryptInfo(String url, String path, String auth, int flag);
	private native void onNativeSetVideoDecodeModeSoft(boolean mode);
	
	final void drawCurrentBitmap(SurfaceHolder holder){
        // Nothing is drawn until a surface is valid and videoDecodedCallback has created
        // mBmpSurface.
        if (holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {  
            return;  
        }
        if (mBmpSurface == null) {
        	return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
        	return;
        }
        try { 
        	canvas.drawColor(Color.BLACK);
	        // This return still runs the finally block, so the black frame is posted and the
	        // canvas unlocked.
	        if(mBmpSurface.getHeight() <= 0 || mBmpSurface.getWidth() <= 0){
	        	return;
	        }

			int sw = surfaceView.getWidth();
			int sh = surfaceView.getHeight();
			
			//自适应
			float scaleWidth = (float)(sw * 1.0 / mBmpSurface.getWidth());
			float scaleHeight = (float)(sh * 1.0 / mBmpSurface.getHeight());
			float scaleX = Math.min(scaleWidth, scaleHeight);
			float scaleY = scaleX;
			scaleX = Math.min(scaleX, MAX_IMAGE_SCALE_TIMES);
			scaleY = scaleX;
			float screenWidth = scaleX * mBmpSurface.getWidth();
			float screenHeight = scaleY * mBmpSurface.getHeight();
			float offsetX = (sw - screenWidth) / 2;
	        float offsetY = (sh - screenHeight) / 2; 

	        Matrix matrix = new Matrix();
	        // FILL scales x and y separately to the whole surface, so aspect is not kept: 640x480
	        // on 1080x607 scales 1.6875 wide and about 1.26 high.
	        matrix.setRectToRect(new RectF(0,0,mBmpSurface.getWidth(),mBmpSurface.getHeight()),new RectF(0,0,sw,sh),Matrix.ScaleToFit.FILL);   
	        canvas.drawBitmap(mBmpSurface, matrix, null);
        } catch (Exception ex) {
        	ALog.e(TAG, "//DrawCurrentBitmap exception");
        } finally {
        	if (holder != null && holder.getSurface() != null && canvas != null) {
        		holder.unlockCanvasAndPost(canvas); 
        	}
        }
    } 
	
/**CallBacks**/	
	public void videoOutputParamsCallback(int width, int height) {
		if (listener != null) {
			// The new size is stored only when a listener is set.
			this.width = width;
			this.height = height;
		    listener.onPlayerVideoSizeChanged(width, height);
		}	
	}
	
	public void resolutionChangedCallback(int nTempWidth, int nTempHeight) {

	}
	
	public void seekCompleted() {
		if (listener != null) {
			listener.onPlayerSeekCompleted();
		}
	}
	
	public void videoDecodedCallback(int width, int height) {
		// Drops one frame and clears the flag, skipping prepare and drawing for it.
		if (isRetry) {
			isRetry = false;
			return;
		}
		
		if (!isPrepared && listener != null) {
			isPrepared = true;
			listener.onPlayerPrepared();	
		}
		
		try{
			// The Bitmap is rebuilt only when the size changes; width*height*4 bytes must fit the
			// direct buffer, e.g. 640x480 needs 1228800.
			if (outputWidth != width || outputHeight != height) {
				outputWidth = width;
				outputHeight = height;

				if (mBmpSurface != null) {
					mBmpSurface.recycle();
					mBmpSurface = null;
				}

				if (mBmpSurface == null)
					mBmpSurface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			
			if (mDirectVideoBuffer != null && mBmpSurface != null) {
				// Rewind so the int view starts at byte 0; copyPixelsFromBuffer reads width*height
				// ints from it.
				mDirectVideoBuffer.rewind();
				mBmpSurface.copyPixelsFromBuffer(mDirectVideoBuffer.asIntBuffer());
				if (null != surfaceView) {
					drawCurrentBitmap(surfaceView.getHolder());
				}
			}
		} catch (OutOfMemoryError e) {
			ALog.e(TAG, "//VideoDecodedCallback OutOfMemoryError");	
		}			
	}
	
	public void receivedBytesPerSecond(int bytes) {
		bytesPerSecond = bytes;
		if (listener != null) {
			listener.onPlayerReceivedBytesPerSecond(bytesPerSecond);
		}
		ALog.i(TAG, "Received bytes per second " + bytes);
	}

	public void videoRawDataCallback(int size, long timestampms, long timestampus, int frameType) {
		// After clamping, the read always fits because the direct buffer holds far more than
		// 320000 bytes and sits at position 0.
		if (size > videoBuffer.length) {
			size = videoBuffer.length;
		}
		
		mDirectVideoBuffer.get(videoBuffer, 0, size);
		mDirectVideoBuffer.rewind();
		
		// If the first frames carry 0/0, the baseline stays zero and is taken from the next frame
		// instead.
		if (videoTimeSec == 0 && videoTimeUsec == 0) {
			videoTimeSec = timestampms;
		    videoTimeUsec = timestampus;
		}

		// With baseline (10, 500000) and a frame at (12, 250000): 2 * 1000000 + (250000 - 500000)
		// = 1750000.
		long deltaSecs = (timestampms - videoTimeSec) * 1000000;
		long deltaUsecs = timestampus - videoTimeUsec;
		long last = deltaSecs + deltaUsecs;
		
		// SPS and PPS frames are passed with the config flag
		if (frameType == spsFlag || frameType == ppsFlag) {
			videoTrackRender.decodeBuffer(videoBuffer, size, last, -3);
		} else {
			videoTrackRender.decodeBuffer(videoBuffer, size, last, MediaCodec.BUFFER_FLAG_SYNC_FRAME);
		}
	}
	
	public void audioDecodedCallback(int size, long timestampms, int usedTime) {
		if (aPlayer != null) {
			// Copies size bytes from position 0, then rewinds for the next callback.
			mDirectAudioBuffer.get(audioBuffer, 0, size);
			mDirectAudioBuffer.rewind();
			aPlayer.renderAudioBuffer(audioBuffer, size, timestampms, usedTime);
		}
	}

	public void audioRawDataCallback(int size, long timestampms, long timestampus) {
		byte[] buffer = new byte[size];
		// The bytes are only copied into a local array; the rewind keeps the shared buffer at
		// position 0.
		mDirectAudioBuffer.get(buffer, 0, size);
		mDirectAudioBuffer.rewind();
	}
	
	public void audioConfigureCallback(int samplingFrequencyIndex, int channelConfiguration) {
		if (aPlayer != null) {
			aPlayer.audioConfigure(samplingFrequencyIndex, channelConfiguration);
		}	
	}
	
	public void errorCallback(int error){
		if (listener != null) {
			listener.onPlayerError(error);
		}
	}
/**CallBacks**/
	
/**Jni**/
	static {
		// Runs at class initialization, before any native method can be called; if the library
		// cannot be loaded an UnsatisfiedLinkError is thrown there.
		System.loadLibrary("ffmpeg_mplayer");
	}
	
/**Jni**/
}
