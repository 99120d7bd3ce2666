/*
 * Runnable that checks a MediaStream given to a PcObserver and reports an error to the observer's
 * client when the stream has more than one audio or more than one video track.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

import org.webrtc.MediaStream;

public class WeirdStreamCheckTask
  implements Runnable
{
  final PeerConnectionClient.PcObserver owner;
  final MediaStream stream;

  public WeirdStreamCheckTask(PeerConnectionClient.PcObserver observer, MediaStream stream)
  {
    this.owner = observer;
    this.stream = stream;
  }

  @Override
  public void run()
  {
    if ((PeerConnectionClient.getPeerConnection(this.owner.outer) == null) || (PeerConnectionClient.hasError(this.owner.outer)))
    {
    	return;
    }

    // One audio track plus one video track passes, while two audio tracks, for example, raise the
    // error.
    if ((this.stream.audioTracks.size() > 1) || (this.stream.videoTracks.size() > 1))
    {
      PeerConnectionClient.reportError(this.owner.outer, "Weird-looking stream: " + this.stream);
    }
  }
}
