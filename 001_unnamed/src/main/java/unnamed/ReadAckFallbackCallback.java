/*
 * Callback passed with at-mention read acks for OPEN_IM_ID. Success, progress and errors are all
 * ignored, so the ack is fire-and-forget.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class ReadAckFallbackCallback implements IWxCallback {
    final ChatMsgListener chatListener;

    ReadAckFallbackCallback(ChatMsgListener chatListener) {
        this.chatListener = chatListener;
    }

    @Override
    public void onSuccess(Object... arg0) {
    }

    @Override
    public void onProgress(int arg0) {
    }

    @Override
    public void onError(int arg0, String arg1) {
    }
}
