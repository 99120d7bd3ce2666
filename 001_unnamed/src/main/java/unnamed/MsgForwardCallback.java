/*
 * Wraps a callback for forwarding an image into a tribe. The single IMsg result is combined with
 * the original image message by WXMsgSendHandler.a. A non-null combined message is sent through
 * MessageSender.sendTribeMessage with the caller's callback. A null combination, or a result that
 * is not exactly one IMsg, reports error 11. Progress and errors pass through when the callback is
 * non-null.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.IMsg;

public final class MsgForwardCallback implements IWxCallback {

    final IWxCallback callback;
    final IImageMsg imageMsg;
    final EgoAccountWrapper target;
    final long tribeId;
    final int flag;

    public MsgForwardCallback(IWxCallback origCallback, IImageMsg imageMsg,
                              EgoAccountWrapper target, long tribeId, int flag) {
        this.callback = origCallback;
        this.imageMsg = imageMsg;
        this.target = target;
        this.tribeId = tribeId;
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
        // Accepts any IMsg, not only the MessageItem that the image send callbacks require.
        if (result != null && 1 == result.length && result[0] instanceof IMsg) {
            msg = result[0];
            IMsg tribeMsg = WXMsgSendHandler.a(imageMsg, (IMsg) msg);
            if (tribeMsg != null) {
                MessageSender.getInstance().sendTribeMessage(target, callback,
                        tribeId, tribeMsg, flag);
            } else {
                if (callback != null) callback.onError(11, "");
            }
        } else {
            if (callback != null) callback.onError(11, "");
        }
    }
}
