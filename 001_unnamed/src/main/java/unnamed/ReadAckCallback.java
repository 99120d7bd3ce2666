/*
 * Callback passed with at-mention read acks for app id 2. Success, progress and errors are all
 * ignored, so the ack is fire-and-forget.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class ReadAckCallback implements IWxCallback {
    final ChatMsgListener chatListener;

    ReadAckCallback(ChatMsgListener chatListener) {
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
