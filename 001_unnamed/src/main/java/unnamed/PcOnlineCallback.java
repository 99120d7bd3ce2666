/*
 * Wraps a callback. Only on success does it store the notify flag it was built with into the
 * account and into DingdongState, and then it forwards the result. Errors and progress are passed
 * through unchanged, and a null wrapped callback is allowed.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class PcOnlineCallback implements IWxCallback {

    final HttpChannel owner;

    final EgoAccountWrapper account;

    final boolean notify;

    final IWxCallback callback;

    PcOnlineCallback(HttpChannel owner, EgoAccountWrapper account, boolean notify, IWxCallback callback) {
        this.owner = owner;
        this.account = account;
        this.notify = notify;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... arg0) {
        account.setNotifyMsgWhenPCWWOnline(notify);
        DingdongState.getInstance().setReceive(notify);
        if (callback != null) {
            callback.onSuccess(arg0);
        }
    }

    @Override
    public void onProgress(int arg0) {
        if (callback != null) {
            callback.onProgress(arg0);
        }
    }

    @Override
    public void onError(int arg0, String arg1) {
        if (callback != null) {
            callback.onError(arg0, arg1);
        }
    }
}
