/*
 * Implements IWxCallback with no-op methods, so success, error and progress are all discarded; the
 * OfflineMsgPusher reference is stored but never read here.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class EmptyWxCallback4 implements IWxCallback {
    final OfflineMsgPusher owner;

    EmptyWxCallback4(OfflineMsgPusher owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object... result) {
    }

    @Override
    public void onError(int code, String info) {
    }

    @Override
    public void onProgress(int progress) {
    }
}
