/*
 * Runnable that calls CallManager.connect for its manager when an executor or thread runs it.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.CallManager;

public class ConnectTask
  implements Runnable
{
  final CallManager owner;

  public ConnectTask(CallManager manager)
  {
    this.owner = manager;
  }

  @Override
  public void run()
  {
    CallManager.connect(this.owner);
  }
}
