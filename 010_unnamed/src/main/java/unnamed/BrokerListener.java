/*
 * Relays broker callbacks into the controller: errors go straight to its app listener if one is
 * set, and server address beans are queued on its handler.
 */
package unnamed;

import android.os.Message;

import com.zalnolio.smartsdk.bean.BrokerReceiveServerBean;
import com.zalnolio.smartsdk.a.ServerMessageListener;

class BrokerListener implements ServerMessageListener {

  final CCHelperController controller;

  BrokerListener(CCHelperController controller) {
    this.controller = controller;
  }

  @Override
  public void onBrokerError(int code) {
    if (controller.listener != null) {
      controller.listener.onBrokerError(code);
    }
  }

  @Override
  public void onServerMessage(BrokerReceiveServerBean adress) {
    // What 10 makes ControllerHandler call connectServer with this bean, carried in obj.
    Message msg = Message.obtain(controller.handler);
    msg.what = 10;
    msg.obj = adress;
    msg.sendToTarget();
  }
}
