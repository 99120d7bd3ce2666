/*
 * Runnable that hands one remote ICE candidate to a PeerConnectionClient, either buffering it in
 * the client's queued-candidate list or adding it straight to the client's peer connection.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

import org.webrtc.IceCandidate;

public class AddIceCandidateTask
  implements Runnable
{
  final PeerConnectionClient owner;
  final IceCandidate candidate;

  public AddIceCandidateTask(PeerConnectionClient client, IceCandidate candidate)
  {
    this.owner = client;
    this.candidate = candidate;
  }

  @Override
  public void run()
  {
    // Drops the candidate silently when there is no peer connection yet or the client has already
    // reported an error.
    if ((PeerConnectionClient.getPeerConnection(this.owner) == null) || (PeerConnectionClient.hasError(this.owner)))
    {
      return;
    }

    // Candidates are queued while the queue exists, otherwise added directly
    if (PeerConnectionClient.getQueuedRemoteCandidates(this.owner) != null)
    {
    	PeerConnectionClient.getQueuedRemoteCandidates(this.owner).add(this.candidate);
    }
    else
    {
      PeerConnectionClient.getPeerConnection(this.owner).addIceCandidate(this.candidate);
    }
  }
}
