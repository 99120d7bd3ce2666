/*
 * Posted to the main thread on login failure. It opens the trade web view for the last clicked URL
 * with the activity that started the login.
 */
package unnamed;

class LoginErrorRunnable implements Runnable{
  final LoginCallback callback;

  LoginErrorRunnable(LoginCallback callback) {
    this.callback = callback;
  }

  public void run() {
    callback.owner.openTradeWebView(this.callback.activity, ImLoginManager.currentUrl);
  }
}
