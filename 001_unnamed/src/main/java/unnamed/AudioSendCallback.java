/*
 * Wraps a callback for a group audio message. When exactly one MessageItem is reported, the item
 * is filled from the local audio message's fields and handed to the shared MessageSender for the
 * tribe given by tribeId. The caller's callback then receives that send's outcome. Progress and
 * errors pass through to that callback when it is non-null. onError and a successful onSuccess
 * each record a timing event with the milliseconds since startTime; the boolean and the "0" or "1"
 * argument tell the two apart.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IAudioMsg;
import com.alibaba.mobileim.channel.message.MessageItem;

public final class AudioSendCallback implements IWxCallback {
    final IWxCallback callback;
    final IAudioMsg audioMsg;
    final EgoAccountWrapper target;
    final long tribeId;
    /**
     * Must come from SystemClock.elapsedRealtime(), since it is subtracted from that clock; e.g.
     * 5000 at start and 5320 at success gives the duration string "320".
     */
    final long startTime;
    final int flag;

    public AudioSendCallback(IWxCallback origCallback, long startTime,
                             IAudioMsg audioMsg, EgoAccountWrapper target, long tribeId, int flag) {
        this.callback = origCallback;
        this.startTime = startTime;
        this.audioMsg = audioMsg;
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
        // Recorded after the caller hears of the error; "0" marks the failure case, against "1" on
        // success.
        UtTracker.commitCustomUTEvent("Page_TribeChat", 65109, true, "2", "0",
                String.valueOf(SystemClock.elapsedRealtime() - startTime), null);
    }

    @Override
    public void onSuccess(Object... result) {
        Object msg;
        // Anything other than exactly one MessageItem, including null or an empty array, is
        // reported as error 0 with an empty message, and no timing event is recorded.
        if (result != null && 1 == result.length && result[0] instanceof MessageItem) {
            msg = result[0];
            MessageItem imAudioMsg = (MessageItem) msg;
            // The incoming item supplies the content; id, size, play time, subtype, time, sender,
            // author and extra info come from the local message so the sent item matches it.
            imAudioMsg.setMsgId(audioMsg.getMsgId());
            imAudioMsg.setFileSize(audioMsg.getFileSize());
            imAudioMsg.setPlayTime(audioMsg.getPlayTime());
            imAudioMsg.setSubType(audioMsg.getSubType());
            imAudioMsg.setTime(audioMsg.getTime());
            imAudioMsg.setFrom(audioMsg.getFrom());
            imAudioMsg.setAuthorName(audioMsg.getAuthorName());
            imAudioMsg.setMsgExInfo(audioMsg.getMsgExInfo());

            if (audioMsg instanceof WXMsgSendHandler.ISendAudioMsg) {
                WXMsgSendHandler.a((WXMsgSendHandler.ISendAudioMsg) audioMsg,
                        imAudioMsg.getContent());
            }
            // The caller's callback is handed on, so its onSuccess or onError reflects the tribe
            // send, not the step that produced this item; the success event is recorded once the
            // send call returns.
            MessageSender.getInstance().sendTribeMessage(
                    target, callback, tribeId, imAudioMsg, flag);
            UtTracker
                    .commitCustomUTEvent(
                            "Page_TribeChat",
                            65109,
                            false,
                            "2",
                            "1",
                            String.valueOf((SystemClock.elapsedRealtime() - startTime)),
                            null);
        } else {
            if (callback != null)
                callback.onError(0, "");
        }
    }
}
