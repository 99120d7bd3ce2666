/*
 * Receives events from a SignalingClient for a CallManager: messages are wrapped in
 * DeliverMessageTask and run on the manager's executor, while errors go to
 * CallManager.onSignalingError directly on the calling thread.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.CallManager;
import com.zalnolio.smartsdk.rtc.SignalingClient;
import com.zalnolio.smartsdk.rtc.SignalingProtocol;

public class SignalingEventHandler
  implements SignalingClient.Events
{
  final CallManager owner;

  public SignalingEventHandler(CallManager manager)
  {
    this.owner = manager;
  }

  @Override
  public void onMessage(SignalingProtocol.Message message)
  {
    CallManager.getExecutor(this.owner).execute(new DeliverMessageTask(this, message));
  }

  @Override
  public void onError(String error)
  {
    CallManager.onSignalingError(this.owner, error);
  }
}
