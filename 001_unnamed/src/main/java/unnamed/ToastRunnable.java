package unnamed;

import android.widget.Toast;

/**
 * Shows a short toast (duration 0) with the shop app context, run on the main thread through
 * mainHandler.
 */
class ToastRunnable implements Runnable{
  final ImLoginManager owner;
  final String message;

  ToastRunnable(ImLoginManager owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  public void run() {
    Toast.makeText(this.owner.appContext.getAndroidContext(), this.message, 0).show();
  }
}
