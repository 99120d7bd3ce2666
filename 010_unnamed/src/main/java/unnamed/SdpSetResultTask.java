/*
 * Runnable that reacts once an SDP has been applied, telling local from remote by the initiator
 * flag and by which descriptions the peer connection already holds.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

public class SdpSetResultTask
  implements Runnable
{
  final PeerConnectionClient.SdpObserverImpl owner;

  public SdpSetResultTask(PeerConnectionClient.SdpObserverImpl observer)
  {
    this.owner = observer;
  }

  @Override
  public void run()
  {
    if ((PeerConnectionClient.getPeerConnection(this.owner.outer) == null) || (PeerConnectionClient.hasError(this.owner.outer)))
    {
    	return;
    }

    // Initiator: with no remote description yet, the offer just set locally is announced; once a
    // remote answer exists, queued remote candidates are drained.
    if (PeerConnectionClient.isInitiator(this.owner.outer))
    {
      if (PeerConnectionClient.getPeerConnection(this.owner.outer).getRemoteDescription() == null)
      {
        PeerConnectionClient.logger.d("Local SDP set succesfully");

        PeerConnectionClient.getEvents(this.owner.outer).onLocalDescription(PeerConnectionClient.getLocalSdp(this.owner.outer));
      }
      else
      {
        PeerConnectionClient.logger.d("Remote SDP set succesfully");

        PeerConnectionClient.drainCandidates(this.owner.outer);
      }

    }
    else if (PeerConnectionClient.getPeerConnection(this.owner.outer).getLocalDescription() != null)
    {
      // Answering side: a local description exists only after the answer is set, so it is
      // announced and the queued candidates drained; before that, only the remote offer was set.
      PeerConnectionClient.logger.d("Local SDP set succesfully");

      PeerConnectionClient.getEvents(this.owner.outer).onLocalDescription(PeerConnectionClient.getLocalSdp(this.owner.outer));

      PeerConnectionClient.drainCandidates(this.owner.outer);
    }
    else
    {
      PeerConnectionClient.logger.d("Remote SDP set succesfully");
    }
  }
}
