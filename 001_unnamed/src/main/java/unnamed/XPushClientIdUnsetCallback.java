/*
 * Logs whether unsetting the xpush client id succeeded, including the error code on failure.
 * Progress is ignored, and the MessageSender reference is not used here.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class XPushClientIdUnsetCallback implements IWxCallback {
    final MessageSender owner;

    XPushClientIdUnsetCallback(MessageSender owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object... result) {
        Logger2.d("SocketChannel", "unset xpush's clientid success:");
    }

    @Override
    public void onError(int code, String info) {
        Logger2.d("SocketChannel", "unset xpush's clientid failed, code:"
                + code);
    }

    @Override
    public void onProgress(int progress) {
    }
}
