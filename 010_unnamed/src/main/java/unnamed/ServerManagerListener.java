/*
 * Receives session manager events for the controller: most are forwarded to the app listener when
 * one is set, while provider switches, video start, audio detection, camera opening, callee
 * signals and video results act on the controller itself. It writes the controller's fields
 * directly, such as connecting, providerIp, serverIp and the saved shared-screen parameters.
 */
package unnamed;

import com.zalnolio.smartsdk.server.OnServerManagerListener;

class ServerManagerListener implements OnServerManagerListener {

  final CCHelperController controller;

  ServerManagerListener(CCHelperController controller) {
    this.controller = controller;
  }

  @Override
  public void onWaitProvider(boolean wait) {
    if (controller.listener != null) {
      controller.listener.onWaitProvider(wait);
    }
  }

  @Override
  public void onSwitchProvider(String pip) {
    controller.connecting = true;
    controller.providerIp = pip;
    // stop runs after these assignments and resets connecting to false, so reconnectServer sets it
    // again; providerIp survives stop.
    controller.stop();

    // 延时
    controller.handler.removeMessages(CCHelperController.HANDLER_TIME_RECONNECT);
    controller.handler.sendEmptyMessageDelayed(CCHelperController.HANDLER_TIME_RECONNECT, 1000L);
    if (controller.listener != null) {
      controller.listener.onSwitchProvider();
    }
  }

  @Override
  public void onStartVideo(int scale, int maxsize) {
    // Streams to the serverIp saved by onStartAudioModeDetect, then enables the video toggles.
    controller.startVideo(scale, maxsize);
    controller.setVideoToggleEnabled(true);
  }

  @Override
  public void onStartAudioModeDetect(String sip, String server) {
    controller.logger.d("onStartAudioModeDetect providerIp = " + sip + ", serverIp = " + server);
    // Saved for startVideo; the sip value is only logged.
    controller.serverIp = server;
    controller.startAudioConnection();
  }

  @Override
  public void onServerError(int error) {
    if (controller.listener != null) {
      controller.listener.onServerError(error);
    }
  }

  @Override
  public void onProviderExit() {
    if (controller.listener != null) {
      controller.listener.onProviderExit();
    }
  }

  @Override
  public void onCancelProgressDialog() {
    if (controller.listener != null) {
      controller.listener.onCancelProgressDialog();
    }
  }

  @Override
  public void onOpenCamera(int cameraId) {
    controller.openCamera(cameraId);
  }

  @Override
  public void onLoginRespond(int loginResult) {
    if (controller.listener != null) {
      // Login result 2 hides the switch progress dialog, but only when an app listener is set.
      if (2 == loginResult) {
        controller.updateSwitchProgressDialog(false);
      }
      controller.listener.onLoginRespond(loginResult);
    }
  }

  @Override
  public void onCalleeSignal(String signal) {
    // Signals that arrive with no audio session are dropped.
    if (controller.connection != null) {
      controller.connection.handleCalleeSignal(signal);
    }
  }

  @Override
  public void onVideoConnectResult(short result) {
    controller.logger.d(" OnServerManagerListener onVideoConnectResult result  = " + result);
    controller.onVideoConnectResult(result);
  }

  @Override
  public void onProviderBusy() {
    if (controller.listener != null) {
      controller.listener.onProviderBusy();
    }
  }

  @Override
  public void onRequestSharedScreen(int mode, int scale, int maxsize) {
    // Kept until the app answers through respondDesktopShare.
    controller.sharedMode = mode;
    controller.videoScale = scale;
    controller.videoMaxSize = maxsize;
    if (controller.listener != null) {
      controller.listener.onRequestSharedScreen();
    }
  }

  @Override
  public void onRequestSatisfaction() {
    if (controller.listener != null) {
      controller.listener.onRequestSaticfaction();
    }
  }

  @Override
  public void onRequestOpenCamera(int type) {
    if (controller.listener != null) {
      controller.listener.onRequestOpenCamera(type);
    }
  }
}
