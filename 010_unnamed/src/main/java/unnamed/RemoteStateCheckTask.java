/*
 * Runnable tied to a PcObserver that reads the owning client's peer connection and error flag;
 * both outcomes of that test end run without changing any state.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

public class RemoteStateCheckTask
  implements Runnable
{
  final PeerConnectionClient.PcObserver owner;

  public RemoteStateCheckTask(PeerConnectionClient.PcObserver observer)
  {
    this.owner = observer;
  }

  @Override
  public void run()
  {
    // Only checks the state; no action follows
    if ((PeerConnectionClient.getPeerConnection(this.owner.outer) == null) || (PeerConnectionClient.hasError(this.owner.outer)))
    {
    	return;
    }
  }
}
