/*
 * Runnable that has the client's peer connection create an SDP answer, with the client's SDP
 * observer receiving the result and its SDP constraints applied.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

public class CreateAnswerTask
  implements Runnable
{
  final PeerConnectionClient owner;

  public CreateAnswerTask(PeerConnectionClient client)
  {
    this.owner = client;
  }

  @Override
  public void run()
  {
    if ((PeerConnectionClient.getPeerConnection(this.owner) == null) || (PeerConnectionClient.hasError(this.owner)))
    {
      return;
    }

    PeerConnectionClient.logger.d("PC create ANSWER");
    // Set first, since SdpSetResultTask branches on this flag.
    PeerConnectionClient.setInitiator(this.owner, false);
    PeerConnectionClient.getPeerConnection(this.owner).createAnswer(PeerConnectionClient.getSdpObserver(this.owner), PeerConnectionClient.getSdpConstraints(this.owner));
  }
}
