/*
 * StatsObserver that passes each completed batch of WebRTC stats reports to the events listener of
 * its PeerConnectionClient, on the thread that delivers onComplete.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

public class StatsForwarder
  implements StatsObserver
{
  final PeerConnectionClient owner;

  public StatsForwarder(PeerConnectionClient client)
  {
    this.owner = client;
  }

  @Override
  public void onComplete(StatsReport[] reports)
  {
    PeerConnectionClient.getEvents(this.owner).onStatsReady(reports);
  }
}
