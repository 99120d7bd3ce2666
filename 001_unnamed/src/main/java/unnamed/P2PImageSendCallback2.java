/*
 * Finishes a peer-to-peer image send once an upload result arrives. The returned MessageItem is
 * filled from the original image message (size, dimensions, MIME type, sender, time, author,
 * extension map) and handed to MessageSender with the outer callback. Progress and errors are
 * forwarded. Both a completed send and onError report a tracking event carrying the milliseconds
 * since startTime on the SystemClock.elapsedRealtime clock.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.wxlib.util.WXFileTools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class P2PImageSendCallback2
        implements IWxCallback {
    final String userId;
    final int sendType;
    final long startTime;
  final IImageMsg message;
  final EgoAccountWrapper conversation;
  final IWxCallback callback;
  public P2PImageSendCallback2 (IImageMsg messageItem, EgoAccountWrapper egoAccount, IWxCallback callback, String identity, int sendType, long startTime2) { message = messageItem;
    conversation = egoAccount;
    this.callback = callback;
    userId = identity;
    this.sendType = sendType;
    startTime = startTime2; }

  @Override
  public void onSuccess(Object... map)
  {
    if ((map != null) && (map.length == 1) && ((map[0] instanceof MessageItem)))
    {
      MessageItem item = (MessageItem)map[0];
      item.setMsgId(message.getMsgId());
      item.setFileSize(message.getFileSize());
      item.setSubType(message.getSubType());
      item.setWidth(message.getWidth());
      item.setHeight(message.getHeight());
      item.setMimeType(message.getMimeType());
      item.setTime(message.getTime());
      item.setFrom(message.getFrom());
      item.setAuthorName(message.getAuthorName());
      item.setMsgExInfo(message.getMsgExInfo());
      // Only ISendImageMsg instances go through this handler call, which receives the whole item
      // after all the fields above have been copied onto it.
      if ((message instanceof WXMsgSendHandler.ISendImageMsg)) {
        WXMsgSendHandler.a((WXMsgSendHandler.ISendImageMsg)message, item);
      }
      if (message.getContent() != null) {
        // Both log lines run only while IMChannel.a_3 is set. They show the original message's
        // content URL and its size, formatted by bytes2KOrM and followed by the raw byte count.
        if (IMChannel.a_3) {
          Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "上传文件,URL : " + message.getContent());
        }
        if (IMChannel.a_3) {
          Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "文件大小: " + WXFileTools.bytes2KOrM(message.getFileSize()) + "(" + message.getFileSize() + ")");
        }
      }
      // A non-empty feedback_info JSON string gets a message field holding the returned content,
      // and the map is set on the item again. On a JSONException the stack trace is printed,
      // feedback_info stays unchanged, and the send goes ahead.
      Map<String, String> exinfo = message.getMsgExInfo();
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
      UtTracker.commitCustomUTEvent("Page_P2PChat", 65108, false, "1", "1", String.valueOf(SystemClock.elapsedRealtime() - startTime), null);
    } else {
      // A result that is not a single MessageItem reports error code 0 and commits no tracking
      // event.
      if (callback != null) callback.onError(0, "");
    }
  }

  @Override
  public void onProgress(int progress)
  {
    if (callback != null)
      callback.onProgress(progress);
  }

  @Override
  public void onError(int code, String info)
  {
    if (callback != null) {
      callback.onError(code, info);
    }
    UtTracker.commitCustomUTEvent("Page_P2PChat", 65108, true, "1", "0", String.valueOf(SystemClock.elapsedRealtime() - startTime), null);
  }
}
