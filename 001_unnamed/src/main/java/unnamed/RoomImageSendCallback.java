/*
 * Wraps an image callback for a room. A single MessageItem result gets the local image message's
 * id, size, subtype, width, height, mime type, time and author. It goes through WXMsgSendHandler.a
 * when the original is an ISendImageMsg, then is sent to roomId via MessageSender.sendRoomMessage
 * with the caller's callback. A wrong length or element type reports error 0. Progress and errors
 * pass through when the callback is non-null.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.MessageItem;

/**
 * 发送图片消息callback
 */
public final class RoomImageSendCallback implements IWxCallback {
    final IWxCallback callback;
    final IImageMsg imageMsg;
    final String roomId;
    final EgoAccountWrapper target;
    final int flag;

    public RoomImageSendCallback(IWxCallback origCallback,
                                 IImageMsg imageMsg, EgoAccountWrapper target, String roomId, int flag) {
        this.callback = origCallback;
        this.imageMsg = imageMsg;
        this.target = target;
        this.roomId = roomId;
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
        if (result != null && 1 == result.length) {
            // The element is checked only after the length, so a null or empty array never reaches
            // result[0].
            if (result[0] instanceof MessageItem) {
                msg = result[0];
                MessageItem imImageMsg = (MessageItem) msg;
                // The fields copied from the local message, including width and height, overwrite
                // whatever the incoming item carried.
                imImageMsg.setMsgId(imageMsg.getMsgId());
                imImageMsg.setFileSize(imageMsg.getFileSize());
                imImageMsg.setSubType(imageMsg.getSubType());
                imImageMsg.setWidth(imageMsg.getWidth());
                imImageMsg.setHeight(imageMsg.getHeight());
                imImageMsg.setMimeType(imageMsg.getMimeType());
                imImageMsg.setTime(imageMsg.getTime());
                imImageMsg.setAuthorName(imageMsg.getAuthorName());
                if (imageMsg instanceof WXMsgSendHandler.ISendImageMsg) {
                    WXMsgSendHandler.a((WXMsgSendHandler.ISendImageMsg) imageMsg,
                            imImageMsg);
                }
                // The caller's callback is handed on, so its result comes from this room send.
                MessageSender.getInstance().sendRoomMessage(target, callback, imImageMsg,
                        roomId, flag);
            } else {
                if (callback != null) callback.onError(0, "");
            }
        } else {
            if (callback != null) callback.onError(0, "");
        }
    }
}
