/*
 * Forwards an image into a tribe after an upload step returns. The handler combines the original
 * image message, the returned message, the tribe id and the encoded long id of the account into
 * the message to send. MessageSender then sends that message with the outer callback. Progress and
 * errors pass straight through.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.wxlib.util.Base64Util;

public final class TribeImageForwardCallback
        implements IWxCallback {
    final IWxCallback callback;
    final IImageMsg imageMessage;
    final long tribeId;
    final EgoAccountWrapper conversation;
    final int sendType;
  public TribeImageForwardCallback (IWxCallback callback, IImageMsg imageMessage, long tribeId, EgoAccountWrapper egoAccount, int sendType) { this.callback = callback;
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
    if ((map != null) && (map.length == 1) && ((map[0] instanceof IMsg))) {
      IMsg tribeImageForwordMsg = (IMsg)map[0];
      IMsg msg = WXMsgSendHandler.a(imageMessage, tribeImageForwordMsg, tribeId, Base64Util.fetchEcodeLongUserId(conversation.getID()));
      // A null from the handler is treated like a malformed result and goes through this class's
      // own onError. When the outer callback is set, it therefore sees code 11.
      if (msg != null)
        MessageSender.getInstance().sendTribeMessage(conversation, callback, tribeId, msg, sendType);
      else
        onError(11, "");
    }
    else {
      onError(11, "");
    }
  }
}
