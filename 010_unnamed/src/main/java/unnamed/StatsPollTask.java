/*
 * Runnable created by StatsTimerTask that calls PeerConnectionClient.pollStats for the timer
 * task's client on the client's executor.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

class StatsPollTask
  implements Runnable
{
  final StatsTimerTask timerTask;

  StatsPollTask(StatsTimerTask timerTask)
  {
    this.timerTask = timerTask;
  }

  @Override
  public void run()
  {
    PeerConnectionClient.pollStats(this.timerTask.owner);
  }
}
