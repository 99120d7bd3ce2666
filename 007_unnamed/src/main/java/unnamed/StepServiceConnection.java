/*
 * Mirrors the service connection state into the BundleInitReceiver through its static
 * setStepServiceRunning. The flag becomes true when the service connects and false when it
 * disconnects.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.aliyun.alink.page.BundleInitReceiver;

public class StepServiceConnection implements ServiceConnection {
  final BundleInitReceiver receiver;

  public StepServiceConnection(BundleInitReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder) {
    BundleInitReceiver.setStepServiceRunning(this.receiver, true);
  }
  
  @Override
  public void onServiceDisconnected(ComponentName paramComponentName) {
    BundleInitReceiver.setStepServiceRunning(this.receiver, false);
  }
}
