/*
 * Completes a tribe image send. The handler merges the returned message with the original image
 * message, the tribe id and the encoded account id, and the result is sent to the tribe through
 * MessageSender with the outer callback. While IMChannel.a_3 is set, it logs the returned item's
 * hash and size, then the original message's URLs and size, then the returned item's URLs and size
 * again. Progress and errors pass straight through.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.wxlib.util.Base64Util;
import com.alibaba.wxlib.util.WXFileTools;

public final class TribeImageSendCallback2
        implements IWxCallback {
    final IWxCallback callback;
    final IImageMsg imageMessage;
    final long tribeId;
    final EgoAccountWrapper conversation;
    final int sendType;
  public TribeImageSendCallback2 (IWxCallback callback, IImageMsg imageMessage, long tribeId, EgoAccountWrapper egoAccount, int sendType) { this.callback = callback;
    this.imageMessage = imageMessage;
    this.tribeId = tribeId;
    conversation = egoAccount;
    this.sendType = sendType; }

  @Override
  public void onProgress(int progress)
  {
    if (callback != null)
      callback.onProgress(progress);
  }

  @Override
  public void onError(int code, String info)
  {
    if (callback != null)
      callback.onError(code, info);
  }

  @Override
  public void onSuccess(Object... map)
  {
    if ((map != null) && (map.length == 1) && ((map[0] instanceof IMsg)))
    {
      // Any IMsg is accepted, but logging needs a MessageItem, so the same type check is made both
      // before and after the merge.
      if ((map[0] instanceof MessageItem)) {
        MessageItem item = (MessageItem)map[0];
        if (item.getContent() != null) {
          // This handler call with the resolution type runs before each log group whenever the
          // content is non-null, whether or not logging is enabled.
          WXMsgSendHandler.a(item.getSendImageResolutionType());
          if (IMChannel.a_3) {
            Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "服务器返回的最初群消息的FileHash : " + item.getFileHash());
          }
          if (IMChannel.a_3) {
            // The text shows the returned item's size in readable form but takes the raw byte
            // count from imageMessage, so the two numbers can differ.
            Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "服务器返回的最初群消息的文件大小: " + WXFileTools.bytes2KOrM(item.getFileSize()) + "(" + imageMessage.getFileSize() + ")");
          }

        }

      }

      IMsg tribeImageMsg = (IMsg)map[0];
      IMsg msg = WXMsgSendHandler.a(imageMessage, tribeImageMsg, tribeId, Base64Util.fetchEcodeLongUserId(conversation.getID()));
      if (imageMessage.getContent() != null) {
        WXMsgSendHandler.a(imageMessage.getSendImageResolutionType());
        if (IMChannel.a_3) {
          Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "加工后原群消息后,URL : " + imageMessage.getContent());
        }
        if (IMChannel.a_3) {
          Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "原群消息[缩略图]URL : " + imageMessage.getImagePreUrl());
        }
        if (IMChannel.a_3) {
          Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "原群消息文件大小: " + WXFileTools.bytes2KOrM(imageMessage.getFileSize()) + "(" + imageMessage.getFileSize() + ")");
        }

      }

      // These lines run after the merge call, so they show the returned item as it stands once
      // that call has finished.
      if ((map[0] instanceof MessageItem)) {
        MessageItem item = (MessageItem)map[0];
        if (item.getContent() != null) {
          WXMsgSendHandler.a(item.getSendImageResolutionType());
          if (IMChannel.a_3) {
            Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "加工后，用于转发的URL : " + item.getContent());
          }
          if (IMChannel.a_3) {
            Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "加工后，用于转发[缩略图]的URL : " + item.getImagePreUrl());
          }
          if (IMChannel.a_3) {
            Logger3.d(WXMsgSendHandler.a() + "@OriginalPic", "加工后，用于转发的文件大小: " + WXFileTools.bytes2KOrM(item.getFileSize()) + "(" + imageMessage.getFileSize() + ")");
          }

        }

      }

      // A null merge result, like a malformed input below, reports code 0 directly to the outer
      // callback without going through onError.
      if (msg != null)
        MessageSender.getInstance().sendTribeMessage(conversation, callback, tribeId, msg, sendType);
      else if (callback != null)
        callback.onError(0, "");
    }
    else if (callback != null) {
      callback.onError(0, "");
    }
  }
}
