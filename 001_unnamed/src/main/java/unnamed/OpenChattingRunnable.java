/*
 * Runs on the main thread after a successful IM login and opens the chatting screen built by the
 * shared imKit from currentUrl.
 */
package unnamed;

import android.content.Intent;

class OpenChattingRunnable implements Runnable{
  final LoginCallback callback;

  OpenChattingRunnable(LoginCallback callback) {
    this.callback = callback;
  }

  public void run() {
    //跳转讲话页面
    Intent intent = ImLoginManager.imKit.getChattingActivityIntentFromUrl(ImLoginManager.currentUrl);
    if (intent == null) {
      Logger3.logDebug("LoginByIM", "get intent is null url=" + ImLoginManager.currentUrl);
    } else {
      // The item id is pulled from the same URL by parseItemId and may be "". NEW_TASK lets the
      // intent start from the saved activity's context.
      intent.putExtra("itemid", callback.owner.parseItemId(ImLoginManager.currentUrl));
      intent.putExtra("caller", "tae_caller_flag");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      callback.activity.startActivity(intent);
    }
  }
}
