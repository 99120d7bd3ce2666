package unnamed;

import android.widget.Toast;

/**
 * Shows a short toast with the shop app context, run on the main thread through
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
    Toast.makeText(this.owner.appContext.getAndroidContext(), this.message, Toast.LENGTH_SHORT).show();
  }
}
