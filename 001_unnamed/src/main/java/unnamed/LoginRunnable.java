/*
 * Runs on the worker thread from startLogin. It re-checks that the session is still logged in,
 * shows a toast through the main handler, fetches and parses the token, and logs in the session
 * user's id.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.sdk.android.session.SessionService;
import com.alibaba.sdk.android.session.model.Session;

class LoginRunnable implements Runnable{
  final ImLoginManager owner;
  final SessionService sessionService;
  final Activity activity;

  LoginRunnable(ImLoginManager owner, SessionService sessionService, Activity activity) {
    this.owner = owner;
    this.sessionService = sessionService;
    this.activity = activity;
  }

  public void run() {
    // If the session logged out before this thread ran, nothing happens and no callback fires.
    if (((Session) sessionService.getSession().data).isLogin()) {

      owner.showToast("旺旺正在登录中");
      String wwToken = owner.parseWWToken(owner.fetchWWToken());
      owner.loginIm(((Session) owner.getSessionService().getSession().data).getUser().id, wwToken, this.activity);

    }
  }
}
