/*
 * Error path for an offline-message push, while success and progress are ignored. On error, each
 * registered P2P and public callback receives an empty map with the flag true. The owner is then
 * told the push finished, with the error code.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IP2PMessageCallback;
import com.alibaba.mobileim.channel.event.IPublicMessageCallback;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashMap;
import java.util.Iterator;

class PushDispatchCallback implements IWxCallback {
    final OfflineMsgPusher owner;

    PushDispatchCallback(OfflineMsgPusher owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object... result) {
    }

    @Override
    public void onError(final int code, final String info) {
        for (Iterator iterator = owner.p2pCallbacks.iterator(); iterator.hasNext();) {
            IP2PMessageCallback callback = (IP2PMessageCallback) iterator.next();
            callback.onPushMessages(new HashMap<>(), true);
        }

        for (Iterator iterator = owner.publicCallbacks.iterator(); iterator.hasNext();) {
            IPublicMessageCallback callback = (IPublicMessageCallback) iterator.next();
            callback.onPushPublicMessages(new HashMap<>(), true);
        }

        // Wrapped so that an exception from the owner's finish handling is logged instead of
        // escaping the callback after the listeners were notified.
        try {
            owner.onFinishPushOfflineMsg(code);
        } catch (Exception e) {
            Logger2.e("WxException", e.getMessage(), e);
        }
    }

    @Override
    public void onProgress(int progress) {
    }
}
