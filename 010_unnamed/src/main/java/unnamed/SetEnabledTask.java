/*
 * Runnable that records the wanted enabled state on the client and applies the stored value to the
 * local track when one exists.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

public class SetEnabledTask
  implements Runnable
{
  final PeerConnectionClient owner;
  final boolean enabled;

  public SetEnabledTask(PeerConnectionClient client, boolean enabled)
  {
    this.owner = client;
    this.enabled = enabled;
  }

  @Override
  public void run()
  {
    PeerConnectionClient.setTrackEnabled(this.owner, this.enabled);

    // With no local track yet, only the stored flag changes.
    if (PeerConnectionClient.getLocalTrack(this.owner) != null)
    {
      PeerConnectionClient.getLocalTrack(this.owner).setEnabled(PeerConnectionClient.isTrackEnabled(this.owner));
    }
  }
}
