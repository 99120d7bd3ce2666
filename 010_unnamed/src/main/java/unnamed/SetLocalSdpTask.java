/*
 * Runnable that applies a session description as the local description of the client's peer
 * connection, with the client's SDP observer receiving the outcome. It logs the description's type
 * first and does nothing without a peer connection or after an error.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

import org.webrtc.SessionDescription;

public class SetLocalSdpTask
  implements Runnable
{
  final PeerConnectionClient.SdpObserverImpl owner;
  final SessionDescription description;

  public SetLocalSdpTask(PeerConnectionClient.SdpObserverImpl observer, SessionDescription description)
  {
    this.owner = observer;
    this.description = description;
  }

  @Override
  public void run()
  {
    if ((PeerConnectionClient.getPeerConnection(this.owner.outer) == null) || (PeerConnectionClient.hasError(this.owner.outer)))
    {
    	return;
    }

    PeerConnectionClient.logger.d("Set local SDP from " + this.description.type);
    PeerConnectionClient.getPeerConnection(this.owner.outer).setLocalDescription(PeerConnectionClient.getSdpObserver(this.owner.outer), this.description);
  }
}
