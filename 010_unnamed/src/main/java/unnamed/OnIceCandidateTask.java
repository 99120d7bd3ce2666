/*
 * Runnable that passes an ICE candidate reported to a PcObserver on to the events listener of the
 * observer's PeerConnectionClient, on whatever executor runs it.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

import org.webrtc.IceCandidate;

public class OnIceCandidateTask
  implements Runnable
{
  final PeerConnectionClient.PcObserver owner;
  final IceCandidate candidate;

  public OnIceCandidateTask(PeerConnectionClient.PcObserver observer, IceCandidate candidate)
  {
    this.owner = observer;
    this.candidate = candidate;
  }

  @Override
  public void run()
  {
    PeerConnectionClient.getEvents(this.owner.outer).onIceCandidate(this.candidate);
  }
}
