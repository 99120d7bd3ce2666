/*
 * Receives results from the controller's dialog activities and turns them into app listener calls;
 * each callback only logs when no app listener is set. Success on type 8, the exit dialog, or type
 * 10, the recorder permission dialog, is reported; cancelling type 3, the switch progress dialog,
 * also clears the connecting flag.
 */
package unnamed;

import com.zalnolio.cloudcc.activity.DialogStatusListener;

class DialogStatusHandler implements DialogStatusListener {

  final CCHelperController controller;

  DialogStatusHandler(CCHelperController controller) {
    this.controller = controller;
  }

  @Override
  public void onSuccess(int type) {
    controller.logger.d(" dialoglistener onSuccess type = " + type);
    if (controller.listener != null) {
      switch (type) {
        case 8:
          if (controller.listener != null) {
            controller.listener.onExit();
          }
          break;
        case 10:
          if (controller.listener != null) {
            controller.listener.onServerError(2);
          }
          break;
      }
    }
  }

  @Override
  public void onFailure(int type) {
    controller.logger.d(" dialoglistener onFailure type = " + type);
    if (controller.listener != null) {
      switch (type) {
        default:
          break;
      }
    }
  }

  @Override
  public void onCancel(int type) {
    controller.logger.d(" dialoglistener onCancel type = " + type);
    if (controller.listener != null) {
      switch (type) {
        case 3: // 切换坐席
          if (controller.connecting) {
            // With connecting cleared, any later connect passes false to the session manager.
            controller.connecting = false;
          }
          if (controller.listener != null) {
            controller.listener.onServerError(3);
          }
          break;
        case 4: // 取消等待
          // A type 4 cancel is forwarded as the app's progress dialog cancel.
          if (controller.listener != null) {
            controller.listener.onCancelProgressDialog();
          }
          break;
      }
    }
  }

  @Override
  public void onScores(int scoreLevel, int type) {
    controller.logger.d(" dialoglistener onScores type = " + type);
  }
}
