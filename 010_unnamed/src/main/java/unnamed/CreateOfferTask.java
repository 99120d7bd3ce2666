/*
 * Runnable that has the client's peer connection create an SDP offer, with the client's SDP
 * observer receiving the result and its SDP constraints applied.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

public class CreateOfferTask
  implements Runnable
{
  final PeerConnectionClient owner;

  public CreateOfferTask(PeerConnectionClient client)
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

    PeerConnectionClient.logger.d("PC Create OFFER");
    // Marks this side as the initiator before the offer is made, because SdpSetResultTask checks
    // this flag to pick its branch.
    PeerConnectionClient.setInitiator(this.owner, true);
    PeerConnectionClient.getPeerConnection(this.owner).createOffer(PeerConnectionClient.getSdpObserver(this.owner), PeerConnectionClient.getSdpConstraints(this.owner));
  }
}
