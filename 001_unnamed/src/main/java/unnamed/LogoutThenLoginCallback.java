package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;

/**
 * Starts the new login only when logout succeeds; logout errors are passed to the caller's callback and progress is ignored.
 */
class LogoutThenLoginCallback implements IWxCallback {
    final YWLoginServiceImpl owner;
    final LoginParam2 loginParam;
    final IWxCallback callback;

    LogoutThenLoginCallback(YWLoginServiceImpl owner, LoginParam2 loginParam, IWxCallback callback) {
        this.owner = owner;
        this.loginParam = loginParam;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        // Account creation and login run on the pool, not in the logout callback.
        WXThreadPoolMgr.getInstance().doAsyncRun(new LoginAfterLogoutTask(LogoutThenLoginCallback.this));
    }

    @Override
    public void onError(int code, String info) {
        if (callback != null) {
            callback.onError(code, info);
        }
    }

    @Override
    public void onProgress(int progress) {
    }
}
