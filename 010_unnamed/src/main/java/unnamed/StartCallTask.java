/*
 * Runnable that calls prepareCall and then beginCall on its client, in that order, within one run
 * on the same executor.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

public class StartCallTask
  implements Runnable
{
  final PeerConnectionClient owner;

  public StartCallTask(PeerConnectionClient client)
  {
    this.owner = client;
  }

  @Override
  public void run()
  {
    PeerConnectionClient.prepareCall(this.owner);
    PeerConnectionClient.beginCall(this.owner);
  }
}
