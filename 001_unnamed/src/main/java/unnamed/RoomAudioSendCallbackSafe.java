/*
 * Performs the same room audio send as RoomAudioSendCallback, but splits the result checks into
 * nested steps and reports every failure as error 0 instead of 11. On one MessageItem result, the
 * item takes the local message's id, subtype, size, play time, time and author. The handler call
 * runs for ISendAudioMsg inputs, and the item goes to MessageSender.sendRoomMessage for roomId.
 * Progress and errors are forwarded when the callback is non-null.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IAudioMsg;
import com.alibaba.mobileim.channel.message.MessageItem;

public final class RoomAudioSendCallbackSafe implements IWxCallback {
    final IWxCallback callback;
    final IAudioMsg audioMsg;
    final EgoAccountWrapper target;
    final String roomId;
    final int flag;

    public RoomAudioSendCallbackSafe(IAudioMsg audioMsg, EgoAccountWrapper target,
                                     IWxCallback origCallback, String roomId, int flag) {
        this.audioMsg = audioMsg;
        this.target = target;
        this.callback = origCallback;
        this.roomId = roomId;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Object... result) {
        Object msg;
        // Each rejected case ends in the same error 0 with an empty message, whether it is a null
        // array, a wrong length or a non-MessageItem element, so a caller cannot tell them apart.
        if (result != null ) {
            if (1 == result.length) {
                if(result[0] instanceof MessageItem) {
                    msg = result[0];
                    MessageItem imAudioMsg = (MessageItem) msg;
                    imAudioMsg.setMsgId(audioMsg.getMsgId());
                    imAudioMsg.setSubType(audioMsg.getSubType());
                    imAudioMsg.setFileSize(audioMsg.getFileSize());
                    imAudioMsg.setPlayTime(audioMsg.getPlayTime());
                    imAudioMsg.setTime(audioMsg.getTime());
                    imAudioMsg.setAuthorName(audioMsg.getAuthorName());
                    if (audioMsg instanceof WXMsgSendHandler.ISendAudioMsg) {
                        WXMsgSendHandler.a((WXMsgSendHandler.ISendAudioMsg) audioMsg,
                                imAudioMsg.getContent());
                    }
                    // The caller's callback receives the outcome of this send, not of the step
                    // that produced the item.
                    MessageSender.getInstance().sendRoomMessage(target, callback,
                            imAudioMsg, roomId, flag);
                }else{
                    if (callback != null) callback.onError(0, "");
                }
            }else{
                if (callback != null) callback.onError(0, "");
            }
        }else{
            if (callback != null) callback.onError(0, "");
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
