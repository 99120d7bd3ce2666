/*
 * Keeps one shared instance that stores an error listener and a check flag, and statically maps
 * the negative error codes -1 to -4 to their names. The instance is created lazily on the first
 * getInstance call. The listener and the flag are plain fields, read and written without locking.
 */
package org.webrtc.voiceengine;

public class WebRtcAudioErrorCallBack
{
  public static final int AEC_ERROR = -2;
  public static final long CHECK_TIME = 2000L;
  public static final int INIT_ERROR = -1;
  public static final int READ_ERROR = -4;
  public static final int START_ERROR = -3;
  private static WebRtcAudioErrorCallBack mInstance;
  private boolean isCheck = true;
  /**
   * Null until setAudioErrorListener is called, so getAudioErrorListener can return null.
   */
  private OnAudioErrorListener mListener = null;

  private WebRtcAudioErrorCallBack()
  {
  }

  public static WebRtcAudioErrorCallBack getInstance()
  {
    // Locking on the class object keeps two first calls from each building their own instance.
    synchronized (WebRtcAudioErrorCallBack.class)
    {
      if (mInstance == null)
        mInstance = new WebRtcAudioErrorCallBack();
      return mInstance;
    }
  }

  public OnAudioErrorListener getAudioErrorListener()
  {
    return this.mListener;
  }

  public boolean isCheckByte()
  {
    return this.isCheck;
  }

  public void setAudioErrorListener(OnAudioErrorListener listener)
  {
    this.mListener = listener;
  }

  public void setCheck(boolean check)
  {
    this.isCheck = check;
  }

  /**
   * Only the four constants have names; any other code, 0 included, gives "unknow error".
   */
  public static String getErrorName(int errorCode)
  {
    String name;
    switch (errorCode)
    {
    case READ_ERROR:
      name = "READ_ERROR";
      break;
    case START_ERROR:
      name = "START_ERROR";
      break;
    case AEC_ERROR:
      name = "AEC_ERROR";
      break;
    case INIT_ERROR:
      name = "INIT_ERROR";
      break;
    default:
      name = "unknow error";
      break;
    }
    return name;
  }

  public static abstract interface OnAudioErrorListener
  {
    public abstract void onError(int errorCode, String errorName);
  }
}
