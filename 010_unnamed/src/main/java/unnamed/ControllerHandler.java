/*
 * Handles messages queued on the controller's handler: the delayed reconnect, a take-picture
 * toast, and broker server beans that it hands to connectServer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalnolio.smartsdk.bean.BrokerReceiveServerBean;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;

// 消息处理
class ControllerHandler extends Handler {

  final CCHelperController controller;

  ControllerHandler(CCHelperController controller) {
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {

      case CCHelperController.HANDLER_TIME_RECONNECT:
        controller.reconnectServer();
        break;

      // arg1 == 1 marks a successful picture; any other value selects the failure text.
      case 5:
        int resStringId = msg.arg1 == 1
            ? CChelperToolUtil.getResourceIdByType(controller.context,
                "cc_take_picture_success", "string")
            : CChelperToolUtil.getResourceIdByType(controller.context,
                "cc_take_picture_failed", "string");
        ToastUtil.showToast(controller.context, resStringId);
        break;

      // Posted by BrokerListener.onServerMessage; the connecting flag and session id are read when
      // the message runs, not when it was sent.
      case 10:
        controller.connectServer((BrokerReceiveServerBean) msg.obj, controller.connecting,
            controller.sessionId);
        break;
    }
  }
}
