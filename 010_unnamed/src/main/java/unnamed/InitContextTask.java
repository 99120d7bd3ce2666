/*
 * Runnable that calls PeerConnectionClient.init with its client and Android Context, so the
 * initialisation runs on the thread of the executor it is given to.
 */
package unnamed;

import android.content.Context;

import com.zalnolio.smartsdk.rtc.PeerConnectionClient;

public class InitContextTask
  implements Runnable
{
  final PeerConnectionClient owner;
  final Context context;

  public InitContextTask(PeerConnectionClient client, Context context)
  {
    this.owner = client;
    this.context = context;
  }

  @Override
  public void run()
  {
    PeerConnectionClient.init(this.owner, this.context);
  }
}
