/*
 * Runnable that calls RtcSession.stopSession for its session when run.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.RtcSession;

public class StopTask
  implements Runnable
{
  final RtcSession target;

  public StopTask(RtcSession session)
  {
    this.target = session;
  }

  @Override
  public void run()
  {
    RtcSession.stopSession(this.target);
  }
}
