/*
 * Runnable that calls PeerConnectionClient.closeInternal for its client, so the close runs on
 * whichever executor it is posted to.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

public class CloseTask
  implements Runnable
{
  final PeerConnectionClient owner;

  public CloseTask(PeerConnectionClient client)
  {
    this.owner = client;
  }

  @Override
  public void run()
  {
    PeerConnectionClient.closeInternal(this.owner);
  }
}
