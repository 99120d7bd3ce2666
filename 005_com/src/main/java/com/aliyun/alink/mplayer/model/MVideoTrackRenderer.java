/*
 * Decodes an H.264 sample stream with a MediaCodec and renders the output to an optional Surface.
 * Each decodeBuffer call first scans configuration samples for SPS/PPS. The first complete pair
 * builds a MediaFormat and starts the codec, and a later differing pair may rebuild it. The call
 * then queues the sample and drains output until no ready buffer is left. Decoder setup, format
 * and error events reach the listener, some posted through the Handler. After any
 * IllegalStateException, feeding and draining stop at once.
 */
package com.aliyun.alink.mplayer.model;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.alink.mplayer.util.PlayerUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LogUtil;

@TargetApi(16)
public class MVideoTrackRenderer {

  public static final String TAG = "fflog";
  /**
   * Negative flags mark configuration data rather than frames: -1 and -2 select which parameter
   * set setCodecSpecificData stores, and -3 makes readFormat scan the sample.
   */
  public static final int FLAG_NORMAL_SAMPLE = 1;
  public static final int FLAG_KEY_SAMPLE = 2;
  public static final int FLAG_CONFIGURE_PPS_SAMPLE = -1;
  public static final int FLAG_CONFIGURE_SPS_SAMPLE = -2;
  public static final int FLAG_CONFIGURE_SAMPLE = -3;

  private Handler handler;
  MVideoEventListener listener;

  private String mimeType;
  private Surface surface;
  private int currentWidth;
  private int currentHeight;
  private MediaCodec codec;
  private boolean codecIsAdaptive;
  private MediaFormat format;
  private BufferInfo outputBufferInfo;
  private ByteBuffer[] inputBuffers;
  private ByteBuffer[] outputBuffers;

  /**
   * Parameter sets in insertion order; initFormat turns index i into key "csd-i", so SPS added
   * before PPS becomes csd-0 and PPS becomes csd-1.
   */
  private List<byte[]> codecSpecificData;
  private byte[] configureSPS;
  private byte[] configurePPS;
  private byte[] currentSPS;
  private byte[] currentPPS;

  /**
   * While true, samples are dropped but still scanned for SPS/PPS; a first or changed parameter
   * set clears it.
   */
  private boolean pauseWhileSwitching;

  /**
   * Pending codec buffer indices, -1 when none; outputIndex can also hold a negative MediaCodec
   * info code until the next dequeue.
   */
  private int inputIndex;
  private int outputIndex;

  private boolean illegalStateException = false;

  public MVideoTrackRenderer(MVideoEventListener listener, Handler eventHandler,
    String mimeType) {
    this(listener, eventHandler, mimeType, null, 0, 0);
  }

  public MVideoTrackRenderer(MVideoEventListener listener, Handler eventHandler,
    String mimeType, Surface surface, int width, int height) {
    this.listener = listener;
    this.handler = eventHandler;
    this.mimeType = mimeType;
    this.surface = surface;
    this.currentWidth = width;
    this.currentHeight = height;

    codec = null;
    codecIsAdaptive = false;
    format = null;
    outputBufferInfo = null;
    inputBuffers = null;
    outputBuffers = null;

    codecSpecificData = new ArrayList<>();
    configureSPS = null;
    configurePPS = null;

    currentSPS = null;
    currentPPS = null;

    inputIndex = -1;
    outputIndex = -1;

    pauseWhileSwitching = false;
  }

  public void onDisable() {
    releaseCodec();
  }

  /**
   * Stores a copy of the bytes and appends it to codecSpecificData; any other streamType is
   * ignored, and repeated calls append further entries.
   */
  public void setCodecSpecificData(byte[] csd, int streamType) {
    if (streamType == FLAG_CONFIGURE_SPS_SAMPLE) {
      configureSPS = new byte[csd.length];
      System.arraycopy(csd, 0, configureSPS, 0, csd.length);
      codecSpecificData.add(configureSPS);
    }

    if (streamType == FLAG_CONFIGURE_PPS_SAMPLE) {
      configurePPS = new byte[csd.length];
      System.arraycopy(csd, 0, configurePPS, 0, csd.length);
      codecSpecificData.add(configurePPS);
    }
  }

  int count = 0;

  /**
   * @param code sample标志，FLAG_CONFIGURE_SAMPLE表示该sample携带sps/pps
   */
  public void decodeBuffer(byte[] data, int size, long timeout, int code) {
    // Runs before the pause check so a configuration sample can create the codec, or clear the
    // pause, before this same sample is fed.
    readFormat(data, size, code);
    count++;
    if (pauseWhileSwitching) {
      LogUtil.i(TAG, "Dropping buffer while switching video quality!");
    }

    if (codec != null && !pauseWhileSwitching) {
      final long operationStartTimeMs = SystemClock.elapsedRealtime();
      feedInputBuffer(data, size, timeout, false, code);
      // Each true result means a frame was released or a format/buffer change was handled, so
      // draining repeats until no output is ready.
      while (drainOutputBuffer(timeout, operationStartTimeMs)) {
      }
    }
  }

  private boolean feedInputBuffer(byte[] data, int size, long timeout, boolean decodeOnly, int code) {
    LogUtil.i(TAG, "//////feedInputBuffer begin!");
    LogUtil.i(TAG, "//////feedInputBuffer bytes: " + PlayerUtil.buffer2String(data, 128));

    if (illegalStateException) {
      return false;
    }

    try {
      // Waits up to 100000 microseconds (100 ms) for an input slot; if none frees up, the sample
      // is not queued and is lost, since decodeBuffer ignores the result.
      if (inputIndex < 0) {
        inputIndex = codec.dequeueInputBuffer(100000L);
        if (inputIndex < 0) {
          LogUtil.i(TAG, "//////feedInputBuffer no buffer available!");
          return false;
        }

        ByteBuffer inputBuffer = inputBuffers[inputIndex];
        inputBuffer.clear();
        inputBuffer.put(data, 0, size);
        // The caller's timeout value is what the codec receives as this sample's presentation
        // time, with no flags set.
        codec.queueInputBuffer(inputIndex, 0, size, timeout, 0);
        LogUtil.i(TAG, "//////feedInputBuffer success!");
      }
      inputIndex = -1;
    } catch (IllegalStateException e) {
      LogUtil.i(TAG, "//////feedInputBuffer IllegalStateException!");
      // Once set, every later feed and drain returns false at once; the codec is also released and
      // the listener notified.
      illegalStateException = true;
      releaseCodec();
      notifyDecoderException();
      return false;
    }

    return true;
  }

  private boolean drainOutputBuffer(long positionUs, long elapsedRealtimeUs) {
    LogUtil.i(TAG, "//////drainOutputBuffer begin!");

    if (illegalStateException) {
      return false;
    }

    try {
      if (outputIndex < 0) {
        // Timeout 0 makes this a non-blocking poll.
        outputIndex = codec.dequeueOutputBuffer(outputBufferInfo, 0);
      }

      // Info codes stay in outputIndex, and because they are negative the next call dequeues
      // again; returning true keeps decodeBuffer's loop going.
      if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        format = codec.getOutputFormat();
        LogUtil.i(TAG, "//////OutputFormat Changed: width = " + format.getInteger("width") + " height = " + format
          .getInteger("height"));
        if (null != listener) {
          // Called directly on the decoding thread, unlike the notify methods, which post to the
          // handler.
          listener.onVideoFrameSizeChanged(format.getInteger("width"), format.getInteger("height"), 1.0f);
        }
        return true;
      } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
        outputBuffers = codec.getOutputBuffers();
        return true;
      }

      // Reached for INFO_TRY_AGAIN_LATER, which ends the drain loop.
      if (outputIndex < 0) {
        LogUtil.i(TAG, "//////drainOutputBuffer failed!");
        return false;
      }

      LogUtil.i(TAG, "//////drainOutputBuffer success!");
      ByteBuffer outputBuffer = outputBuffers[outputIndex];
      boolean processedOutputBuffer = processOutputBuffer(positionUs, elapsedRealtimeUs, codec, outputBuffer,
        outputBufferInfo,
        outputIndex, false);
      if (processedOutputBuffer) {
        outputIndex = -1;
        return true;
      }
    } catch (IllegalStateException e) {
      LogUtil.i(TAG, "//////drainOutputBuffer IllegalStateException!");
      illegalStateException = true;
      releaseCodec();
      notifyDecoderException();
      return false;
    }
    return false;
  }

  private boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs, MediaCodec codec,
    ByteBuffer buffer,
    BufferInfo bufferInfo, int bufferIndex, boolean shouldSkip) {
    boolean render = true;

    if (null != listener) {
      // Fires for every output buffer, not only the first.
      listener.onVideoPrepared();
    }

    // Renders the frame only when a valid surface exists; otherwise the buffer is returned to the
    // codec undisplayed.
    codec.releaseOutputBuffer(bufferIndex, render && (null != surface && surface.isValid()));
    return true;
  }

  private boolean shouldInitCodec() {
    // A codec can be built only once initFormat has produced a format and no codec exists yet.
    return codec == null && format != null;
  }

  private void configureCodec(MediaCodec codec, String codecName, MediaFormat format, MediaCrypto crypto) {
    codec.configure(format, surface, crypto, 0);
  }

  private void maybeInitCodec() {
    if (!shouldInitCodec()) {
      return;
    }
    try {
      // With no decoder for the MIME type, it returns before resetting indices or creating
      // outputBufferInfo, and codec stays null, so decodeBuffer skips feeding.
      DecoderInfo decoderInfo = PlayerUtil.getDecoderInfo(mimeType);
      if (decoderInfo == null) {
        notifyDecoderInitializationError();
        return;
      }

      String codecName = decoderInfo.name;
      codecIsAdaptive = decoderInfo.adaptive;
      long codecInitializingTimestamp = SystemClock.elapsedRealtime();
      // Codec must be configured with the format and surface before start, and buffer arrays can
      // be fetched only after start.
      codec = MediaCodec.createByCodecName(codecName);
      configureCodec(codec, codecName, format, null);//crpto 为DRM使用
      codec.start();
      long codecInitializedTimestamp = SystemClock.elapsedRealtime();
      notifyDecoderInitialized(codecName, codecInitializedTimestamp,
        codecInitializedTimestamp - codecInitializingTimestamp);
      inputBuffers = codec.getInputBuffers();
      outputBuffers = codec.getOutputBuffers();
    } catch (Exception e) {
      LogUtil.i(TAG, "//////maybeInitCodec exception!");
      // A partly created codec is released and nulled so shouldInitCodec can allow another
      // attempt.
      if (codec != null) {
        try {
          codec.release();
        } catch (Exception releaseException) {
        } finally {
          codec = null;
        }
      }
      notifyDecoderInitializationError();
    }

    inputIndex = -1;
    outputIndex = -1;
    outputBufferInfo = new BufferInfo();
  }

  private void releaseCodec() {
    // Clearing format forces initFormat to rebuild it from the current codecSpecificData on the
    // next initialization.
    if (format != null) {
      format = null;
    }

    if (codec != null) {
      inputIndex = -1;
      outputIndex = -1;
      outputBuffers = null;
      inputBuffers = null;
      try {
        LogUtil.i(TAG, "MediaCodec stop begin!");
        // stop and release each have their own catch, so a failing stop still reaches release and
        // codec always ends up null.
        codec.stop();
        LogUtil.i(TAG, "MediaCodec stop finished!");
      } catch (Exception e) {
        LogUtil.i(TAG, "MediaCodec stop exception!");
      } finally {
        try {
          LogUtil.i(TAG, "MediaCodec release begin!");
          codec.release();
          LogUtil.i(TAG, "MediaCodec release finished!");
        } catch (Exception e) {
          LogUtil.i(TAG, "MediaCodec release exception!");
        } finally {
          codec = null;
        }
      }
    }
  }

  private boolean shouldInitFormat() {
    return configureSPS != null && configurePPS != null;
  }

  /**
   * Width and height come from the constructor and are 0 when the three-argument constructor was
   * used.
   */
  private void initFormat() {
    if (format == null) {
      format = new MediaFormat();
      format.setString(MediaFormat.KEY_MIME, mimeType);
      format.setInteger(MediaFormat.KEY_WIDTH, currentWidth);
      format.setInteger(MediaFormat.KEY_HEIGHT, currentHeight);
      format.setInteger(MediaFormat.KEY_MAX_WIDTH, 1920);
      format.setInteger(MediaFormat.KEY_MAX_HEIGHT, 1080);
      if (codecSpecificData != null) {
        for (int i = 0; i < codecSpecificData.size(); i++) {
          format.setByteBuffer("csd-" + i, ByteBuffer.wrap(codecSpecificData.get(i)));
        }
      }
    }
  }

  /**
   * 从H264中读取sps和pps
   */
  private void readFormat(byte[] data, int size, int code) {
    //从H264码流中解析出sps(NAL类型7)和pps(NAL类型8)
    if (code == FLAG_CONFIGURE_SAMPLE) {
      byte[] sps = PlayerUtil.parseCodecSpecificData(data, size, 7);
      byte[] pps = PlayerUtil.parseCodecSpecificData(data, size, 8);
      if (sps != null) {
        currentSPS = sps;
      }

      if (pps != null) {
        currentPPS = pps;
      }

      // SPS and PPS may arrive in separate configuration samples; whichever came first is kept
      // until its partner appears.
      if (currentSPS != null && currentPPS != null) {
        onInputFormatChanged();
      }
    }
  }

  /**
   * codecSpecificData：存储sps和pps的ByteBuff
   * currentSPS：从H264中解析出来的sps
   * currentPPS：从H264中解析出来的pps
   * configureSPS：上一次已经配置过的sps
   * configurePPS：上一次已经配置过的pps
   * 当第一次解析sps和pps的时候，codecSpecificData为空，
   * 此时需要调用setCodecSpecificData方法将sps和pps存入到codecSpecificData中。
   * 然后调用initialCodec方法配置codec
   * 当码流出现分辨率切换的时候，存入的sps和pps就会发生改变，
   * 此时代表码流发生变化，需要对codec进行重新配置。
   */
  private void onInputFormatChanged() {
    //sps/pps incomming
    if (codecSpecificData.isEmpty()) {
      setCodecSpecificData(currentSPS, FLAG_CONFIGURE_SPS_SAMPLE);
      setCodecSpecificData(currentPPS, FLAG_CONFIGURE_PPS_SAMPLE);
      //configureCodec
      initialCodec();
      disablePauseWhenReady();
    } else if (!Arrays.equals(currentSPS, configureSPS)
      || !Arrays.equals(currentPPS, configurePPS)) {
      //sps/pps is not equal to before
      //configureCodec
      codecSpecificData.clear();
      setCodecSpecificData(currentSPS, FLAG_CONFIGURE_SPS_SAMPLE);
      setCodecSpecificData(currentPPS, FLAG_CONFIGURE_PPS_SAMPLE);
      reconfigureCodec();
      disablePauseWhenReady();
    }

    // Cleared so the next trigger needs a fresh SPS and PPS from later configuration samples.
    currentSPS = null;
    currentPPS = null;
  }

  private void disablePauseWhenReady() {
    pauseWhileSwitching = false;
  }

  public void disablePauseWhenTimeout() {
    this.pauseWhileSwitching = false;
  }

  private void initialCodec() {
    if (format == null && shouldInitFormat()) {
      initFormat();
    }

    if (codec == null && shouldInitCodec()) {
      maybeInitCodec();
    }
  }

  /**
   * When a rebuild is not needed, the running codec keeps its configuration and only the stored
   * parameter sets change.
   */
  private void reconfigureCodec() {
    if (shouldReconfigureCodec()) {
      // After release, format is null, so initFormat rebuilds it with the new csd entries and
      // shouldInitCodec then allows a new codec.
      releaseCodec();

      if (format == null && shouldInitFormat()) {
        initFormat();
      }

      if (codec == null && shouldInitCodec()) {
        maybeInitCodec();
      }
    }
  }

  /**
   * 仅当解码器不支持自适应分辨率且API版本< 19时，才需要对codec做重新配置
   */
  private boolean shouldReconfigureCodec() {
    return !codecIsAdaptive && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT);
  }

  private void notifyDecoderInitializationError() {
    LogUtil.i(TAG, "NotifyDecoderInitializationError!");
    if (handler != null && listener != null) {
      // Posting runs the callback on the handler's thread; when handler or listener is null, no
      // event is delivered.
      handler.post(new Runnable() {
        @Override public void run() {
          listener.onDecoderInitializationError(PlayerError.Decoder_Error);
        }
      });
    }
  }

  private void notifyDecoderInitialized(final String decoderName, final long now,
    final long initializationDuration) {
    LogUtil.i(TAG, "NotifyDecoderInitialized!");
    if (handler != null && listener != null) {
      handler.post(new Runnable() {
        @Override public void run() {
          listener.onDecoderInitialized(decoderName);
        }
      });
    }
  }

  private void notifyDecoderException() {
    LogUtil.i(TAG, "NotifyDecoderException!");
    if (handler != null && listener != null) {
      handler.post(new Runnable() {
        @Override public void run() {
          listener.onDecoderException();
        }
      });
    }
  }

  /**
   * Setting true makes decodeBuffer drop samples until a new or changed SPS/PPS arrives or
   * disablePauseWhenTimeout is called.
   */
  public void setPauseWhileSwitching(boolean pauseWhileSwitching) {
    LogUtil.i(TAG, "//////setPauseWhileSwitching! pauseWhileSwitching: " + pauseWhileSwitching);
    this.pauseWhileSwitching = pauseWhileSwitching;
  }

  public interface MVideoEventListener extends CodecEventListener {
    void onVideoPrepared();

    void onVideoFrameSizeChanged(int width, int height, float pixelWidthHeightRatio);

    void onDecoderException();
  }
}
