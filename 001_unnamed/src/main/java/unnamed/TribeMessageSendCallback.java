/*
 * Tribe image send callback that also reports timing. After merging the returned message with the
 * original image message, the tribe id and the encoded account id, it sends the result to the
 * tribe. Each path through onSuccess and onError commits one tracking event with the milliseconds
 * since startTime on the SystemClock.elapsedRealtime clock. Progress is forwarded.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.wxlib.util.Base64Util;
import com.alibaba.wxlib.util.WXFileTools;

public final class TribeMessageSendCallback
        implements IWxCallback {
    final long startTime;
    final IImageMsg imageMessage;
    final long tribeId;
    final EgoAccountWrapper conversation;
    final int sendType;
  public TribeMessageSendCallback (IWxCallback callback, long startTime, IImageMsg imageMessage, long tribeId, EgoAccountWrapper egoAccount, int sendType) { this.callback = callback;
    this.startTime = startTime;
    this.imageMessage = imageMessage;
    this.tribeId = tribeId;
    conversation = egoAccount;
    this.sendType = sendType; }

  final IWxCallback callback;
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
    UtTracker.commitCustomUTEvent("Page_TribeChat", 65109, true, "1", "0", String.valueOf(SystemClock.elapsedRealtime() - startTime), null);
  }

  @Override
  public void onSuccess(Object... map)
  {
    if ((map != null) && (map.length == 1) && ((map[0] instanceof IMsg))) {
      IMsg tribeImageMsg = (IMsg)map[0];
      IMsg msg = WXMsgSendHandler.a(imageMessage, tribeImageMsg, tribeId, Base64Util.fetchEcodeLongUserId(conversation.getID()));

      // The try covers only the logging. A null msg, or a non-MessageItem msg while logging is on,
      // throws inside it and the exception is ignored, so control still reaches the null check
      // below.
      try { if (msg.getContent() != null) {
          if (IMChannel.a_3) {
            Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "上传文件,URL : " + msg.getContent());
          }
          if (IMChannel.a_3) {
            MessageItem msgItem = (MessageItem)msg;
            Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "文件大小: " + WXFileTools.bytes2KOrM(msgItem.getFileSize()) + "(" + msgItem.getFileSize() + ")");
          }

        }

      } catch (Exception e) {}
      if (msg != null) {
        MessageSender.getInstance().sendTribeMessage(conversation, callback, tribeId, msg, sendType);
        UtTracker.commitCustomUTEvent("Page_TribeChat", 65109, false, "1", "1", String.valueOf(SystemClock.elapsedRealtime() - startTime), null);
      }
      else {
        if (callback != null) {
          callback.onError(0, "");
        }
        // A null merge result reports false with result "0". A malformed result below reports true
        // with "0", the same values onError uses, and a successful send above reports false with
        // "1".
        UtTracker.commitCustomUTEvent("Page_TribeChat", 65109, false, "1", "0", String.valueOf(SystemClock.elapsedRealtime() - startTime), null);
      }
    }
    else {
      if (callback != null) {
        callback.onError(0, "");
      }
      UtTracker.commitCustomUTEvent("Page_TribeChat", 65109, true, "1", "0", String.valueOf(SystemClock.elapsedRealtime() - startTime), null);
    }
  }
}
