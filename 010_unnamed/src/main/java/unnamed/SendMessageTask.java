/*
 * Runnable that hands a text message to the client's events listener and then sets the client's
 * message-sent flag; after an error, neither step happens.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

public class SendMessageTask
  implements Runnable
{
  final PeerConnectionClient owner;
  final String message;

  public SendMessageTask(PeerConnectionClient client, String message)
  {
    this.owner = client;
    this.message = message;
  }

  @Override
  public void run()
  {
    if (PeerConnectionClient.hasError(this.owner))
    {
    	return;
    }

    PeerConnectionClient.getEvents(this.owner).sendMessage(this.message);
    PeerConnectionClient.setMessageSent(this.owner, true);
  }
}
