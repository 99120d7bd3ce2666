/*
 * Wraps a callback for an image sent to several targets. On one MessageItem result, it copies the
 * local image message's id, size, subtype, dimensions, mime type, author and time onto the item.
 * It then runs WXMsgSendHandler.a with both messages and hands the item to
 * MessageSender.sendMultiImMessage with the messages list, so the caller's callback sees the send
 * outcome. Progress and errors are forwarded when the callback is non-null.
 */
package unnamed;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.MessageItem;

import java.util.ArrayList;

/**
 * 发送图片消息callback
 */
public final class ImageSendCallback implements IWxCallback {
    final IWxCallback callback;
    final EgoAccountWrapper target;
    final WXMsgSendHandler.ISendImageMsg imageMsg;
    /**
     * Raw list passed unchanged to sendMultiImMessage together with the item.
     */
    final ArrayList messages;

    public ImageSendCallback(WXMsgSendHandler.ISendImageMsg imageMsg,
                             EgoAccountWrapper target, IWxCallback origCallback,
                             ArrayList messages) {
        this.callback = origCallback;
        this.imageMsg = imageMsg;
        this.target = target;
        this.messages = messages;
    }

    @Override
    public void onSuccess(Object... result) {
        Object msg;
        // Any other result reports error 11; unlike the forwarding methods, this branch calls the
        // callback without a null check.
        if (result != null && 1 == result.length
                && result[0] instanceof MessageItem) {
            msg = result[0];
            MessageItem imImageMsg = (MessageItem) msg;
            imImageMsg.setMsgId(imageMsg.getMsgId());
            imImageMsg.setFileSize(imageMsg.getFileSize());
            imImageMsg.setSubType(imageMsg.getSubType());
            imImageMsg.setWidth(imageMsg.getWidth());
            imImageMsg.setHeight(imageMsg.getHeight());
            imImageMsg.setMimeType(imageMsg.getMimeType());
            imImageMsg.setAuthorName(imageMsg.getAuthorName());
            imImageMsg.setTime(imageMsg.getTime());
            WXMsgSendHandler.a(imageMsg, imImageMsg);
            // The collection type and the value 10 are fixed for every send through this class.
            MessageSender.getInstance().sendMultiImMessage(
                    target, callback, imImageMsg, messages, WXType.MsgCollectionType.Biz_WX_OTHER, 10);
        } else {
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
