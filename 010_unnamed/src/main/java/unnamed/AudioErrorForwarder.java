/*
 * Listener for WebRTC audio errors that builds one text line from the error name, code and
 * message, writes it to SdkLog under the smartsdk tag, and passes the code and that same text to
 * the CallManager's listener.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.CallManager;

import org.webrtc.voiceengine.WebRtcAudioErrorCallBack;

public class AudioErrorForwarder
  implements WebRtcAudioErrorCallBack.OnAudioErrorListener
{
  final CallManager owner;

  public AudioErrorForwarder(CallManager manager)
  {
    this.owner = manager;
  }

  @Override
  public void onError(int errorCode, String errorMessage)
  {
    StringBuffer buffer = new StringBuffer();

    buffer.append("[WebRTC]");
    buffer.append(WebRtcAudioErrorCallBack.getErrorName(errorCode));
    buffer.append(":");
    buffer.append(errorCode);
    buffer.append(",ErrorMsg:");
    buffer.append(errorMessage);
    SdkLog.write("smartsdk", "WebRtcAudioErrorCallBack===>>" + buffer.toString());

    CallManager.getListener(this.owner).onError(errorCode, buffer.toString());
  }
}
