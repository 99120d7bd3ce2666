/*
 * Dispatches SDK events on the handler's looper: SdkController and ControllerListenerImpl post
 * messages whose what code selects a case, and most cases either fan the event out through the
 * owner's notify methods or forward a command to CCHelperController. Depending on the code,
 * arguments travel as an int in arg1, as a Boolean, String or Bundle in obj, or as a Bundle in
 * getData. Cases also read and update the owner's session fields, such as started and
 * queryBrokerThread.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalnolio.cloudcc.activity.DialogActivity;
import com.zalnolio.cloudcc.activity.DialogManager;
import com.zalnolio.smartsdk.utils.RSAUtils_php;

class ControllerHandler2 extends Handler {
    final SdkController owner;

    ControllerHandler2(SdkController outer) {
        this.owner = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // For codes 1 to 3, arg1 holds the result code, and the notify method decides from it
            // whether to stop the session before informing callbacks.
            case 2: {
                int code = msg.arg1;
                owner.notifyServerError(code);
            }
            break;
            case 1: {
                int code = msg.arg1;
                owner.notifyBrokerError(code);
            }
            break;
            case 3: {
                int code = msg.arg1;

                owner.notifyLoginRespond(code);
            }
            break;

            case 5: {
                Bundle bundle = msg.getData();
                String serverIp = bundle.getString("broker_ip");
                int serverPort = bundle.getInt("broker_port");
                owner.startConnectImpl(serverIp, serverPort);
                break;
            }

            // The RSA key is loaded and the listener is set before startConnect, so callbacks
            // raised by the connection already reach ControllerListenerImpl. started is set only
            // after that call returns, and a missing bundle is reported as broker error 0.
            case 12: {
                RSAUtils_php.initRSAPublicKey(owner.appContext);
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    String serverIp = bundle.getString("serverIp");
                    int port = bundle.getInt("port");

                    CCHelperController.getInstance().setListener(
                            owner.controllerListener);
                    CCHelperController.getInstance().startConnect(serverIp,
                            port, owner.appId, owner.serverParams,
                            owner.channel, owner.token);
                    owner.started = true;
                } else {
                    owner.notifyBrokerError(0);
                }
            }
            break;

            case 13:
                owner.notifyBrokerError(0);
                break;
            // Cases 8, 9, 24, 26, 27 and 28 unbox msg.obj as a Boolean, so a sender that leaves it
            // null makes the cast throw.
            case 8:
                CCHelperController.getInstance().toggleVoice(
                        (boolean) msg.obj);
                break;
            case 9:
                CCHelperController.getInstance().toggleDesktopShared(
                        (boolean) msg.obj);
                break;

            // Kept in queryBrokerThread so that stopConnect can abort and join it, and so that
            // checkAlreadyStarted refuses a new session while it runs.
            case 10:
                owner.queryBrokerThread = new QueryBrokerThread(
                        owner.appContext, owner.userId,
                        owner.brokerCallback);
                owner.queryBrokerThread.start();
                break;
            case 11:
                // Unlike cases 5 and 12, this Bundle comes from msg.obj, and it is reused below as
                // the dialog's extras.
                Bundle bundle = (Bundle) msg.obj;

                String newVersion = bundle.getString("new_version");
                String updateDescription = bundle
                        .getString("update_description");
                owner.logger.d("update" + newVersion + "/ " + updateDescription);
                // 更新提示
                owner.notifySdkUpdateTips(newVersion, updateDescription);

                // In custom mode the dialog listener is registered under type 9 before the
                // activity starts, so DialogCallback can react to confirm or cancel.
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context.
                if (owner.customMode) {
                    DialogManager.getInstance().addInterface(9,
                            owner.dialogListener);
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(owner.appContext, DialogActivity.class);

                    bundle.putInt("type", 9);
                    intent.putExtras(bundle);
                    owner.appContext.startActivity(intent);
                }
                break;

            // onProcessForegroundChanged posts this 700 ms late with background false, and posts
            // 15 with background true. It does so only while the camera state or the remote
            // session state is 1.
            case 14: {
                CCHelperController.getInstance().setDesktopEnabled(true);

                owner.logger.d("popup dialog or pull down notification bar");
                break;
            }
            case 15: {
                CCHelperController.getInstance().setVideoEnabled(true);
                CCHelperController.getInstance().setDesktopEnabled(false);
                CCHelperController.getInstance().refreshConnection();
                owner.logger.d("return to normal");
                break;
            }
            case 16: {

                CCHelperController.getInstance().setVideoEnabled(false);
                owner.logger.d("app running in background");
                break;
            }
            case 27:
                CCHelperController.getInstance().respondProviderBusy(
                        (boolean) msg.obj);
                break;
            case 17:
                owner.notifyProviderBusy();
                break;

            case 18:
                owner.notifyConnectSuccess((String) msg.obj);
                break;
            case 19:
                owner.notifySwitchProvider();
                break;
            case 20:
                owner.notifyRequestDesktopShared();
                break;
            case 21:
                owner.notifyDesktopSharedResult(msg.arg1);
                break;
            case 22:
                owner.notifyRequestSatisfaction();
                break;
            case 23:
                owner.notifyRequestOpenCamera(msg.arg1);
                break;

            case 24:
                CCHelperController.getInstance().respondDesktopShare(
                        (boolean) msg.obj);
                break;
            case 25:
                CCHelperController.getInstance().respondSatisfaction(msg.arg1);
                break;
            case 26:
                CCHelperController.getInstance().respondCameraRequest(
                        (boolean) msg.obj);
                break;
            case 28:
                owner.notifyCameraStatus(msg.arg1, (boolean) msg.obj);
                break;
        }
    }
}
