/*
 * Wraps an audio callback for a room. On one MessageItem result, it copies id, subtype, size, play
 * time, time and author from the local audio message. When that message is an ISendAudioMsg, it
 * runs WXMsgSendHandler.a with it and the item's content. The item is then sent to roomId through
 * MessageSender.sendRoomMessage. Other results report error 11, and progress and errors pass
 * through when the callback is non-null.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IAudioMsg;
import com.alibaba.mobileim.channel.message.MessageItem;

public final class RoomAudioSendCallback implements IWxCallback {
    final IWxCallback callback;
    final IAudioMsg audioMsg;
    final EgoAccountWrapper target;
    final String roomId;
    final int flag;

    public RoomAudioSendCallback(IAudioMsg audioMsg, EgoAccountWrapper target,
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
        if (result != null && 1 == result.length
                && result[0] instanceof MessageItem) {
            msg = result[0];
            MessageItem imAudioMsg = (MessageItem) msg;
            // Sender and extra info are not copied here, unlike the tribe audio path.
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
            // The caller's callback is handed on, so it hears the room send's result rather than
            // that of the step that produced the item.
            MessageSender.getInstance().sendRoomMessage(target, callback,
                    imAudioMsg, roomId, flag);
        } else {
            if (callback != null) callback.onError(11, "");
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
