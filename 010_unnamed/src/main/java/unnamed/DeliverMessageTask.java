/*
 * Runnable built by SignalingEventHandler.onMessage that carries one signaling message onto the
 * CallManager's executor and there passes it to CallManager.onSignalingMessage for the handler's
 * owner.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.CallManager;
import com.zalnolio.smartsdk.rtc.SignalingProtocol;

class DeliverMessageTask
  implements Runnable
{
  final SignalingEventHandler parent;
  final SignalingProtocol.Message message;

  DeliverMessageTask(SignalingEventHandler handler, SignalingProtocol.Message message)
  {
    this.parent = handler;
    this.message = message;
  }

  @Override
  public void run()
  {
    CallManager.onSignalingMessage(this.parent.owner, this.message);
  }
}
