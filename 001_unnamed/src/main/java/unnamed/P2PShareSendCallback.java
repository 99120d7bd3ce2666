/*
 * Builds and sends a share message once its image upload succeeds. A new ShareMsg takes its
 * generic fields (id, subtype, time, sender, content) from message. Its share fields (feed, title,
 * text, link, author, items, subtype, image sizes) come from shareMessage, and its image is the
 * content of the returned item. Progress and errors go straight to the outer callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.channel.message.share.IShareMsg;
import com.alibaba.mobileim.channel.message.share.ISharePackerMsg;
import com.alibaba.mobileim.channel.message.share.ShareMsg;

public final class P2PShareSendCallback
        implements IWxCallback {
    /**
     * identity is what MessageSender receives as the target. userId goes only to the
     * WXMsgSendHandler call in onSuccess, so the two must not be swapped.
     */
    final String identity;
    final int sendType;
  final IMsg message;
  final IShareMsg shareMessage;
  final String userId;
  final EgoAccountWrapper conversation;
  final IWxCallback callback;
  public P2PShareSendCallback (IMsg message, IShareMsg shareMsg, String userId, EgoAccountWrapper egoAccount, IWxCallback callback, String identity, int sendType) { this.message = message;
    shareMessage = shareMsg;
    this.userId = userId;
    conversation = egoAccount;
    this.callback = callback;
    this.identity = identity;
    this.sendType = sendType; }

  @Override
  public void onProgress(int arg0)
  {
    if (callback != null)
      callback.onProgress(arg0);
  }

  @Override
  public void onError(int code, String info)
  {
    if (callback != null)
      callback.onError(code, info);
  }

  @Override
  public void onSuccess(Object... map) {
    if ((map != null) && (map.length == 1) && ((map[0] instanceof MessageItem)))
    {
      MessageItem item = (MessageItem)map[0];
      ShareMsg shareMsg = new ShareMsg(message.getMsgId());
      shareMsg.setMsgId(message.getMsgId());
      shareMsg.setSubType(message.getSubType());
      shareMsg.setTime(message.getTime());
      shareMsg.setFrom(message.getFrom());
      shareMsg.setContent(message.getContent());
      shareMsg.setFeedId(shareMessage.getFeedId());
      shareMsg.setTitle(shareMessage.getTitle());
      shareMsg.setText(shareMessage.getText());
      shareMsg.setLink(shareMessage.getLink());
      shareMsg.setAuthorName(shareMessage.getAuthorName());
      shareMsg.setShareMsgItems(shareMessage.getShareMsgItems());
      shareMsg.setShareMsgSubtype(shareMessage.getShareMsgSubtype());
      shareMsg.setSnsId(shareMessage.getSnsId());
      shareMsg.setFeedId(shareMessage.getFeedId());
      shareMsg.setImgWidth(shareMessage.getImgWidth());
      shareMsg.setImgHeight(shareMessage.getImgHeight());
      shareMsg.setImage(item.getContent());
      // message is cast to ISharePackerMsg without a check. The caller must pass an object of that
      // type, or this line throws ClassCastException before anything is sent.
      WXMsgSendHandler.a((ISharePackerMsg)message, userId, item.getContent());
      MessageSender.getInstance().sendP2PMessage(conversation, callback, shareMsg, identity, sendType);
    }
    else
    {
      // Reports the error when a callback is present.
      if (callback != null)
        callback.onError(0, "");
    }
  }
}
