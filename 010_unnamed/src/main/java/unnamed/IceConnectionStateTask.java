/*
 * Runnable that logs a new ICE connection state seen by a PcObserver and turns three of the states
 * into client events: CONNECTED and DISCONNECTED reach the client's events listener, while FAILED
 * is reported as an error.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

import org.webrtc.PeerConnection;

public class IceConnectionStateTask
  implements Runnable
{
  final PeerConnectionClient.PcObserver owner;
  final PeerConnection.IceConnectionState state;

  public IceConnectionStateTask(PeerConnectionClient.PcObserver observer, PeerConnection.IceConnectionState state)
  {
    this.owner = observer;
    this.state = state;
  }

  @Override
  public void run()
  {
    PeerConnectionClient.logger.d("IceConnectionState: " + this.state);

    // Other states, such as CHECKING or COMPLETED, are only logged.
    if (this.state == PeerConnection.IceConnectionState.CONNECTED)
    {
      PeerConnectionClient.getEvents(this.owner.outer).onIceConnected();
    }
    else if (this.state == PeerConnection.IceConnectionState.DISCONNECTED)
    {
      PeerConnectionClient.getEvents(this.owner.outer).onIceDisconnected();
    }
    else if (this.state == PeerConnection.IceConnectionState.FAILED)
    {
      PeerConnectionClient.reportError(this.owner.outer, "ICE connection failed.");
    }
  }
}
