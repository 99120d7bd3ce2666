/*
 * Receives the IM login result and hands the next step to the main thread through
 * ImLoginManager.mainHandler. Success opens chatting for the saved URL, and failure is logged and
 * opens the trade web view instead.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.mobileim.channel.event.IWxCallback;

class LoginCallback  implements IWxCallback{
  final ImLoginManager owner;
  final Activity activity;

  LoginCallback(ImLoginManager owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  public void onSuccess(Object... result) {
    Logger3.logDebug("LoginByIM", "doLoginIM onSuccess");
    //跳转到IM界面
    ImLoginManager.mainHandler.post(new OpenChattingRunnable(this));

  }

  public void onProgress(int progress) {
  }

  public void onError(int code, String info) {

    Logger3.logError("LoginByIM", "登录失败 doLoginIM onError =" + code + " info=" + info);

    //唤起IM失败,唤起Trade网页端
    ImLoginManager.mainHandler.post(new LoginErrorRunnable(this));

  }
}
