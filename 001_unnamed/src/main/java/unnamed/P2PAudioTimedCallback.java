/*
 * Audio send callback that also times the attempt, measuring elapsed milliseconds from startTime
 * against SystemClock.elapsedRealtime, so the caller must take startTime from that same clock.
 * Errors and progress are forwarded. On success the returned item takes the original message's
 * metadata and extension map, its feedback_info JSON gains the uploaded content, and the item goes
 * out through MessageSender. Both onError and a completed send report a custom tracking event with
 * the elapsed time.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IAudioMsg;
import com.alibaba.mobileim.channel.message.MessageItem;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class P2PAudioTimedCallback
        implements IWxCallback {
    final IAudioMsg audioMessage;
    final EgoAccountWrapper conversation;
    final String userId;
    final int sendType;
  public P2PAudioTimedCallback (IWxCallback callback, long startTime, IAudioMsg audioMessage, EgoAccountWrapper egoAccount, String userId, int sendType) { this.callback = callback;
    this.startTime = startTime;
    this.audioMessage = audioMessage;
    conversation = egoAccount;
    this.userId = userId;
    this.sendType = sendType; }

  final IWxCallback callback;
  final long startTime;
  @Override
  public void onProgress(int progress) {
    if (callback != null)
      callback.onProgress(progress);
  }

  @Override
  public void onError(int code, String info)
  {
    if (callback != null) {
      callback.onError(code, info);
    }
    // The event is reported after forwarding, with the third argument true and result "0". For
    // example, a startTime of 10000 and a clock reading of 10450 reports "450".
    UtTracker.commitCustomUTEvent("Page_P2PChat", 65108, true, "2", "0", String.valueOf(SystemClock.elapsedRealtime() - startTime), null);
  }

  @Override
  public void onSuccess(Object... map)
  {
    if ((map != null) && (map.length == 1) && ((map[0] instanceof MessageItem)))
    {
      MessageItem item = (MessageItem)map[0];
      item.setMsgId(audioMessage.getMsgId());
      item.setFileSize(audioMessage.getFileSize());
      item.setPlayTime(audioMessage.getPlayTime());
      item.setSubType(audioMessage.getSubType());
      item.setTime(audioMessage.getTime());
      item.setFrom(audioMessage.getFrom());
      item.setAuthorName(audioMessage.getAuthorName());
      item.setMsgExInfo(audioMessage.getMsgExInfo());
      if ((audioMessage instanceof WXMsgSendHandler.ISendAudioMsg)) {
        WXMsgSendHandler.ISendAudioMsg am = (WXMsgSendHandler.ISendAudioMsg)audioMessage;
        WXMsgSendHandler.a(am, item.getContent());
      }
      // The original message's map is edited in place and set on the item again. If feedback_info
      // holds a JSON object it gains a message field with the returned content, so {"a":1} becomes
      // {"a":1,"message":<content>}. Malformed JSON is only printed, feedback_info is left as it
      // was, and the message is still sent.
      Map<String, String> exinfo = audioMessage.getMsgExInfo();
      if ((exinfo != null) && (exinfo.containsKey("feedback_info"))) {
        String feedbackInfo = exinfo.get("feedback_info");
        if (!TextUtils.isEmpty(feedbackInfo))
          try {
            JSONObject jsonObject = new JSONObject(feedbackInfo);
            jsonObject.put("message", item.getContent());
            exinfo.put("feedback_info", jsonObject.toString());
            item.setMsgExInfo(exinfo);
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
      }
      MessageSender.getInstance().sendP2PMessage(conversation, callback, item, userId, sendType);
      UtTracker.commitCustomUTEvent("Page_P2PChat", 65108, false, "2", "1", String.valueOf(SystemClock.elapsedRealtime() - startTime), null);
    } else {
      // A malformed result reports error code 0 here and commits no tracking event.
      if (callback != null) callback.onError(0, "");
    }
  }
}
