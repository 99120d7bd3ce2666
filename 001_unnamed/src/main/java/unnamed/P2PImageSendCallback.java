/*
 * Wraps an image callback for a one-to-one chat. The single MessageItem result gets the local
 * image message's id, size, subtype, dimensions, mime type, time, author and extra info. It is
 * then sent to peerId through MessageSender.sendP2PMessage, and that send's outcome reaches the
 * caller's callback. Any other result reports error 11, and progress and errors are forwarded.
 * Each call to the callback is guarded by a null check.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.MessageItem;

public final class P2PImageSendCallback implements IWxCallback {

    final IWxCallback callback;
    final IImageMsg imageMsg;
    final EgoAccountWrapper target;
    final String peerId;
    final int flag;

    public P2PImageSendCallback(IImageMsg imageMsg, EgoAccountWrapper target,
                                IWxCallback origCallback, String peerId, int flag) {
        this.imageMsg = imageMsg;
        this.target = target;
        this.callback = origCallback;
        this.peerId = peerId;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Object... result) {
        if (result != null && 1 == result.length
                && result[0] instanceof MessageItem) {
            Object msg;
            msg = result[0];
            MessageItem imImageMsg = (MessageItem) msg;
            imImageMsg.setMsgId(imageMsg.getMsgId());
            imImageMsg.setFileSize(imageMsg.getFileSize());
            imImageMsg.setSubType(imageMsg.getSubType());
            imImageMsg.setWidth(imageMsg.getWidth());
            imImageMsg.setHeight(imageMsg.getHeight());
            imImageMsg.setMimeType(imageMsg.getMimeType());
            imImageMsg.setTime(imageMsg.getTime());
            imImageMsg.setAuthorName(imageMsg.getAuthorName());
            // Extra info is copied here, as in the tribe audio path, but not in the room,
            // tribe-image or multi-image paths.
            imImageMsg.setMsgExInfo(imageMsg.getMsgExInfo());
            // Only ISendImageMsg instances go through WXMsgSendHandler.a; other IImageMsg types
            // are sent without that call.
            if (imageMsg instanceof WXMsgSendHandler.ISendImageMsg) {
                WXMsgSendHandler.a((WXMsgSendHandler.ISendImageMsg) imageMsg,
                        imImageMsg);
            }
            MessageSender.getInstance().sendP2PMessage(target, callback,
                    imImageMsg, peerId, flag);
        } else if (callback != null) {
            callback.onError(11, "");
        }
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
}
