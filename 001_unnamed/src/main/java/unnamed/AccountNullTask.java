/*
 * Posted to the main thread by loginAccount when it is given a null account. Logs, then reports
 * error code 0 to the callback, which loginAccount posts only when non-null.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.log.LogHelper;

class AccountNullTask implements Runnable {
    final YWLoginServiceImpl owner;
    final IWxCallback callback;

    AccountNullTask(YWLoginServiceImpl owner, IWxCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        LogHelper.i("im@login", "[Login-loginAccount]当前帐号为null,暂时无法创建账号");
        callback.onError(0, "account is null，暂时无法创建账号");
    }
}
