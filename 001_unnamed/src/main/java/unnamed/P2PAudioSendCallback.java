/*
 * Wraps a caller's IWxCallback for the step after an audio upload. Progress and errors pass
 * straight through. A successful result is filled in from the original audio message and sent on
 * as a peer-to-peer message. The outer callback goes to MessageSender with it, so it also receives
 * the outcome of that second send.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IAudioMsg;
import com.alibaba.mobileim.channel.message.MessageItem;

public final class P2PAudioSendCallback
        implements IWxCallback {
    final IWxCallback callback;
    final IAudioMsg audioMessage;
    final EgoAccountWrapper conversation;
    final String userId;
    final int sendType;
  public P2PAudioSendCallback (IWxCallback callback, IAudioMsg audioMessage, EgoAccountWrapper egoAccount, String identity, int sendType) { this.callback = callback;
    this.audioMessage = audioMessage;
    conversation = egoAccount;
    userId = identity;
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
    // Success counts only when exactly one MessageItem comes back. Anything else, including a null
    // or empty array, is reported as error code 11 with an empty message. The returned item keeps
    // its own content; only the metadata below is copied over it.
    if ((map != null) && (map.length == 1) && ((map[0] instanceof MessageItem)))
    {
      MessageItem item = (MessageItem)map[0];
      item.setMsgId(audioMessage.getMsgId());
      item.setFileSize(audioMessage.getFileSize());
      item.setPlayTime(audioMessage.getPlayTime());
      item.setSubType(audioMessage.getSubType());
      item.setTime(audioMessage.getTime());
      item.setAuthorName(audioMessage.getAuthorName());
      if ((audioMessage instanceof WXMsgSendHandler.ISendAudioMsg)) {
        WXMsgSendHandler.ISendAudioMsg am = (WXMsgSendHandler.ISendAudioMsg)audioMessage;
        WXMsgSendHandler.a(am, item.getContent());
      }
      MessageSender.getInstance().sendP2PMessage(conversation, callback, item, userId, sendType);
    } else {
      if (callback != null)
        callback.onError(11, "");
    }
  }
}
