/*
 * Runs a first login on a pool thread: it creates the account while holding the service's lock,
 * then logs it in. If creation leaves no account, or anything throws, an error -5 task is posted
 * to the main thread. This happens only when a callback was supplied.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class LoginTask implements Runnable {
    final YWLoginServiceImpl owner;
    final LoginParam2 loginParam;
    final IWxCallback callback;

    LoginTask(YWLoginServiceImpl owner, LoginParam2 loginParam, IWxCallback callback) {
        this.owner = owner;
        this.loginParam = loginParam;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            synchronized (owner) {
                YWLoginServiceImpl.createWxAccountFor(owner, loginParam.getUserId());
            }
            if (owner.wxAccount != null) {
                owner.loginAccount(owner.wxAccount, loginParam, callback);
            } else if (callback != null) {
                owner.mainHandler.post(new AccountMissingErrorTask(this));
            }
        } catch (Exception e) {
            if (callback != null) {
                owner.mainHandler.post(new InternalErrorTask(this));
            }
        }
    }
}
