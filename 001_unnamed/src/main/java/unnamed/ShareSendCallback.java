/*
 * Builds and sends a tribe share message once an image step reports its result. The new ShareMsg
 * takes id, author, subtype, time, sender and content from the image message. It takes feed,
 * title, text, link, items, subtype, sns id and image size from the share message. Its image URL
 * comes from WXMsgSendHandler.a applied to the incoming item, targetId and target. That URL and
 * imageText then go to a second handler call on the image message. Finally the message goes to
 * targetId through MessageSender.sendTribeMessage with the caller's callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.channel.message.share.IShareMsg;
import com.alibaba.mobileim.channel.message.share.ISharePackerMsg;
import com.alibaba.mobileim.channel.message.share.ShareMsg;

/**
 * 发送分享消息callback
 */
public final class ShareSendCallback implements IWxCallback {

    final IWxCallback callback;
    final IImageMsg imageMsg;// 分享分享消息中的图片消息
    final IShareMsg shareMsg;// 分享消息
    /**
     * Used both as the tribe id for the send and as an argument when deriving the image URL.
     */
    final long targetId;
    final EgoAccountWrapper target;
    /**
     * Passed, together with the derived URL, to the handler call on the image message.
     */
    final String imageText;
    final int flag;

    public ShareSendCallback(IWxCallback origCallback, IImageMsg imageMsg,
                             IShareMsg shareMsg, long targetId, EgoAccountWrapper target,
                             String imageText, int flag) {
        this.callback = origCallback;
        this.imageMsg = imageMsg;
        this.shareMsg = shareMsg;
        this.targetId = targetId;
        this.target = target;
        this.imageText = imageText;
        this.flag = flag;
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null)
            callback.onProgress(progress);
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        if (callback != null)
            callback.onError(errorCode, errorInfo);
    }

    @Override
    public void onSuccess(Object... result) {
        Object msg;
        // Anything but exactly one IMsg reports error 0 when a callback exists.
        if (result != null && 1 == result.length && result[0] instanceof IMsg) {
            msg = result[0];
            // The image message's id is used for both the constructor and setMsgId, so the share
            // message carries the same id as the image message.
            ShareMsg tribeShareMsg = new ShareMsg(imageMsg.getMsgId());
            tribeShareMsg.setMsgId(imageMsg.getMsgId());
            tribeShareMsg.setAuthorName(imageMsg.getAuthorName());
            tribeShareMsg.setSubType(imageMsg.getSubType());
            tribeShareMsg.setTime(imageMsg.getTime());
            tribeShareMsg.setFrom(imageMsg.getFrom());
            tribeShareMsg.setContent(imageMsg.getContent());
            tribeShareMsg.setFeedId(shareMsg.getFeedId());
            tribeShareMsg.setTitle(shareMsg.getTitle());
            tribeShareMsg.setText(shareMsg.getText());
            tribeShareMsg.setLink(shareMsg.getLink());
            tribeShareMsg.setShareMsgItems(shareMsg.getShareMsgItems());
            tribeShareMsg.setShareMsgSubtype(shareMsg.getShareMsgSubtype());
            tribeShareMsg.setSnsId(shareMsg.getSnsId());
            tribeShareMsg.setFeedId(shareMsg.getFeedId());
            tribeShareMsg.setImgWidth(shareMsg.getImgWidth());
            tribeShareMsg.setImgHeight(shareMsg.getImgHeight());
            // The URL is derived once, and the same value is set as the share image and handed to
            // the image message.
            String url = WXMsgSendHandler.a((MessageItem) msg, targetId, target);
            tribeShareMsg.setImage(url);
            // This cast requires the image message to also implement ISharePackerMsg.
            WXMsgSendHandler.a((ISharePackerMsg) imageMsg, imageText, url);
            MessageSender.getInstance().sendTribeMessage(target, callback, targetId,
                    tribeShareMsg, flag);
        } else if (callback != null) {
            callback.onError(0, "");
        }
    }
}
