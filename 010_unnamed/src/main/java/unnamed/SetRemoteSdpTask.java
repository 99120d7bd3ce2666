/*
 * Runnable that rewrites a remote session description's SDP text according to the client's
 * settings and then applies it as the remote description, reporting to the client's SDP observer.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

import org.webrtc.SessionDescription;

public class SetRemoteSdpTask
  implements Runnable
{
  final PeerConnectionClient owner;
  final SessionDescription description;

  public SetRemoteSdpTask(PeerConnectionClient client, SessionDescription description)
  {
    this.owner = client;
    this.description = description;
  }

  @Override
  public void run()
  {
    if ((PeerConnectionClient.getPeerConnection(this.owner) == null) || (PeerConnectionClient.hasError(this.owner)))
    {
      return;
    }

    String sdp = this.description.description;

    // The rewrites build on each other: ISAC is preferred first, then the opus start bitrate is
    // set in the text already changed.
    if (PeerConnectionClient.isPreferIsac(this.owner))
    {
      sdp = PeerConnectionClient.preferCodec(sdp, "ISAC", true);
    }

    // A bitrate of 0 or below leaves the opus lines untouched.
    if (PeerConnectionClient.getParameters(this.owner).audioStartBitrate > 0)
    {
      sdp = PeerConnectionClient.setStartBitrate("opus", sdp, PeerConnectionClient.getParameters(this.owner).audioStartBitrate);
    }

    PeerConnectionClient.logger.d("Set remote SDP.");
    SessionDescription remoteDescription = new SessionDescription(this.description.type, sdp);

    PeerConnectionClient.getPeerConnection(this.owner).setRemoteDescription(PeerConnectionClient.getSdpObserver(this.owner), remoteDescription);
  }
}
