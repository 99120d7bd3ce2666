/*
 * Runs on the account's main-thread handler after a login fails. It first sets the owner's login
 * state to 0 and fails every pending login callback with the error code and its description, all
 * while holding the state and callback locks. It then reports a disconnect to each connection
 * listener, mapping the code to a code and message meant for that listener.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.IYWConnectionListener;

import java.util.HashSet;
import java.util.Set;

class LoginFailNotifier implements Runnable{

    final AccountImpl owner;
    final int errorCode;
    
    LoginFailNotifier(AccountImpl owner,int errorCode){
        this.owner = owner;
        this.errorCode = errorCode;
    }
    
    @Override
    public void run() {
        synchronized (owner.loginState) {
            owner.loginState.value = 0;

            synchronized (owner.callbackLock) {
                if (owner.pendingCallbacks.size() > 0) {
                    // Looping over a copy lets a callback change pendingCallbacks during the loop
                    // without a ConcurrentModificationException, and removeAll then drops only the
                    // callbacks that were notified.
                    Set<IWxCallback> copyCallbacks = new HashSet<IWxCallback>(owner.pendingCallbacks);
                    for (IWxCallback callback : copyCallbacks) {
                        callback.onError(errorCode, LoginErrorDescriptions.getErrorDescription(errorCode));
                    }
                    owner.pendingCallbacks.removeAll(copyCallbacks);
                    copyCallbacks.clear();
                }
            }

        }
        final Set<IYWConnectionListener> listenerCopyCallbacks;

        listenerCopyCallbacks = owner.connectionListeners;
        for (IYWConnectionListener listener : listenerCopyCallbacks) {
            // Codes -2, 1, 3 and 34 are passed through unchanged, each with its own message (-2
            // uses the generic retry text). Code 2 becomes -253 with the password message, and any
            // other code becomes -255.
            if (errorCode == -2 || errorCode == 1
                    || errorCode == 3 || errorCode == 34) {
                String errorMsg="登录失败：请稍后重试。";
                if(errorCode == 3)
                    errorMsg = "登录失败：该帐号被系统禁止";
                else if(errorCode == 34){
                    errorMsg = "登录失败：当前版本已过期，请升级后使用。";
                }else if(errorCode == 1){
                    errorMsg = "登录失败：帐号不存在。";
                }
                listener.onDisconnect(errorCode, errorMsg);
            }else if (errorCode == 2) {
                listener.onDisconnect(-253, "登录失败：密码错误");
            }else {
                listener.onDisconnect(-255, "登录失败，请稍后重试。");
            }
        }
    }

}
