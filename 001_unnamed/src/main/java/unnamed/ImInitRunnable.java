/*
 * Initialises AccountManager with the application context and app key, both taken from the owner's
 * appContext, so ImLoginManager.init must have run first.
 */
package unnamed;

import android.app.Application;

class ImInitRunnable implements Runnable{
  final ImLoginManager owner;

  ImInitRunnable(ImLoginManager owner) {
    this.owner = owner;
  }

  public void run() {
      //IM初始化
      AccountManager.init((Application)this.owner.appContext.getAndroidContext().getApplicationContext(), this.owner.appContext.getAppKey());
  }
}
