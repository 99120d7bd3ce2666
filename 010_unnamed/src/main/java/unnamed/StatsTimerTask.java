/*
 * TimerTask that, on each tick, hands a StatsPollTask to the client's executor instead of polling
 * on the Timer's own thread.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

import java.util.TimerTask;

public class StatsTimerTask extends TimerTask
{
  final PeerConnectionClient owner;

  public StatsTimerTask(PeerConnectionClient client)
  {
    this.owner = client;
  }

  @Override
  public void run()
  {
    PeerConnectionClient.getExecutor(this.owner).execute(new StatsPollTask(this));
  }
}
