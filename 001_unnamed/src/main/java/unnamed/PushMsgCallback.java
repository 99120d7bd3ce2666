/*
 * Wraps a callback. Only on success does it record the pushMsg value it was built with through
 * setPushMsgWhenPCWWOnline, and then it forwards the result. On error or progress the account is
 * left as it was and the call is just forwarded; the wrapped callback may be null.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class PushMsgCallback implements IWxCallback {

    final HttpChannel owner;

    final EgoAccountWrapper account;

    final boolean pushMsg;

    final IWxCallback callback;

    PushMsgCallback(HttpChannel owner, EgoAccountWrapper account, boolean pushMsg,
                             IWxCallback callback) {
        this.owner = owner;
        this.account = account;
        this.pushMsg = pushMsg;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... arg0) {
        account.setPushMsgWhenPCWWOnline(pushMsg);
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
