/*
 * Posted with a delay when a login starts, and run while holding the owner's monitor. If the
 * context already reports success, it only records the login; otherwise, unless the owner is
 * logged in, it flags a timeout, logs out, sets the init state to idle and fails with code -2.
 */
package unnamed;

import com.alibaba.mobileim.channel.constant.WXType;

class LoginTimeoutTask implements Runnable {
    
    final AccountImpl owner;
    
    LoginTimeoutTask(AccountImpl owner){
        this.owner = owner;
    }
    
    @Override
    public void run() {
        synchronized (owner) {
            if (owner.wxContext.getLoginState() == WXType.WXLoginState.success) {
                LogUploader2.debug(AccountImpl.logTag, "登录超时，但是登录成功，所以不应该自动调用logout");
                owner.loggedIn = true;
            }
            else if (!owner.loggedIn) {
                owner.timedOut = true;
                LogUploader2.debug(AccountImpl.logTag, "登录超时，自动调用logout");
                SocketChannelApi.getInstance().logout(owner.wxContext);
                owner.wxContext.setInitState(WXType.WXInitState.idle);
                owner.onFail(-2);
            }
        }
    }
}
