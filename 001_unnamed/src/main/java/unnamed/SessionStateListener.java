/*
 * Keeps the IM login in step with the account session. When the session reports it is no longer
 * logged in and an IM kit exists, the IM core is logged out unless it is already idle.
 */
package unnamed;

import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;

class SessionStateListener implements SessionListener{
  final ImLoginManager owner;

  SessionStateListener(ImLoginManager owner) {
    this.owner = owner;
  }

  public void onStateChanged(Session session) {
    if(!session.isLogin() && ImLoginManager.imKit != null) {
      IMCoreAccount imCore = ImLoginManager.imKit.getIMCore();
      if(imCore != null && imCore.getLoginState() != YWLoginState.idle) {
        imCore.logout(null);
      }
    }
  }
}
