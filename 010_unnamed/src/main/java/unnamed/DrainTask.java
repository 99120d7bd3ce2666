/*
 * Runnable that calls CallManager.drain for its manager when an executor runs it.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.CallManager;

public class DrainTask
  implements Runnable
{
  final CallManager owner;

  public DrainTask(CallManager manager)
  {
    this.owner = manager;
  }

  @Override
  public void run()
  {
    CallManager.drain(this.owner);
  }
}
