/*
 * Singleton entry point of the remote-assistance SDK. init records the app's signing fingerprint
 * digest, flags the tool as started, registers a phone call-state listener and initializes
 * SdkController, and release undoes each step. Almost every public operation forwards to
 * SdkController only while initialized and is silently ignored otherwise; isStart returns false
 * then. The call-state listener keeps inCall current, and reportsCallState exposes it. The same
 * literal version string returned by getCurrentVersion is also sent with every startConnect.
 */
package unnamed;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceView;

import com.zalnolio.smartsdk.ControlledCallbacks;
import com.zalnolio.smartsdk.StatusControlledCallbacks;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.Logger;

import java.util.Map;

/**
 * 远控
 */
public class RemoteAssistanceManager {
    private static RemoteAssistanceManager instance;
    private boolean initialized = false;
    private Logger logger;
    /**
     * Written by CallStateListener: true from off-hook until the line returns to idle.
     */
    private boolean inCall;
    private TelephonyManager telephonyManager;
    private CallStateListener callStateListener;

    private RemoteAssistanceManager() {
        logger = Logger.getInstance();
        inCall = false;
    }


    /**
     * 当前远控SDK的版本号
     *
     * @return 版本号，格式如： 1.6.10
     */
    public String getCurrentVersion() {
        return "1.6.10";
    }

    /**
     * 远控辅助类实例化的单例方法
     *
     * @return RemoteAssistanceManager
     */
    public synchronized static RemoteAssistanceManager getInstance() {
        if (null == instance) {
            instance = new RemoteAssistanceManager();
        }
        return instance;
    }

    /**
     * Ringing alone does not set the flag; it turns true only once a call is off-hook.
     */
    public boolean reportsCallState() {
        return inCall;
    }

    /**
     * 初始化远控辅助类
     */
    public void init(Context context) {
        if (null == context) {
            logger.e("RemoteAssistanceManager initialized failed, because context is null.");
            return;
        }

        if (isInitialized()) {
            logger.e("RemoteAssistanceManager already initialized");
            return;
        }

        // The flag is set before the rest of the setup, so a later call of init is refused even if
        // a following step throws.
        initialized = true;
        // 初始化
        CChelperToolUtil.setMd5(CChelperToolUtil.getMd5FingerPrint(context, context.getPackageName()));
        CChelperToolUtil.setStart(initialized);

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is unregistered by release(), so a later init registers a single one again.
        callStateListener = new CallStateListener();
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        SdkController.getInstance().init(context);
    }

    /**
     * 释放远控辅助类
     */
    public void release() {
        // A no-op when not initialized; otherwise it clears the started flag, stops call-state
        // updates and releases SdkController, allowing init to run again.
        if (isInitialized()) {
            initialized = false;
            CChelperToolUtil.setStart(initialized);
            if (telephonyManager != null && callStateListener != null) {
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            }
            telephonyManager = null;
            callStateListener = null;
            SdkController.getInstance().release();
        }
    }

    /**
     * 判断是否已经初始化
     *
     * @return true if has been initialized else false
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 是否开启调试接口
     *
     * @param debugMode 是否开启调试
     */
    public void setDebugMode(boolean debugMode) {
        logger.setDebug(debugMode);
        SmartLog.setDebug(debugMode);
    }

    /**
     * 是否打开定制模式
     * - 该方法必须在{@link #init(Context)}之后调用，否则将不起作用
     *
     * @param customMode true 打开定制模式，false 关闭定制模式
     */
    public void setCustomMode(boolean customMode) {
        // Ignored before init, as its doc says; the mode is not remembered for a later init.
        if (isInitialized()) {
            SdkController.getInstance().setCustomMode(customMode);
        }
    }

    /**
     * 呼叫结果状态的callback
     */
    public void registerControlledCallbacks(ControlledCallbacks controlledCallbacks) {
        if (isInitialized()) {
            SdkController.getInstance().registerControlledCallbacks(controlledCallbacks);
        }
    }

    public void unregisterControlledCallbacks(ControlledCallbacks controlledCallbacks) {
        if (isInitialized()) {
            SdkController.getInstance().unregisterControlledCallbacks(controlledCallbacks);
        }
    }

    /**
     * register callback to listen any event about SdkManager
     */
    public void registerStatusControlledCallbacks(StatusControlledCallbacks callbacks) {
        if (isInitialized()) {
            SdkController.getInstance().registerStatusControlledCallbacks(callbacks);
        }
    }

    /**
     * unregister call backs.
     */
    public void unregisterStatusControlledCallbacks(StatusControlledCallbacks callbacks) {
        if (isInitialized()) {
            SdkController.getInstance().unregisterStatusControlledCallbacks(callbacks);
        }
    }

    /**
     * 停止
     */
    public void stop() {
        if (isInitialized()) {
            SdkController.getInstance().stop();
        }
    }

    /**
     * 设置远程呼叫的appKey
     *
     * @param appKey appKey
     */
    public void setAppKey(String appKey) {
        // The override is only stored while initialized; calls made earlier are dropped.
        if (isInitialized()) {
            DeviceInfoProvider.setAppKeyOverride(appKey);
        }
    }

    /**
     * 开始连接方法
     *
     * @param id         ticket的id
     * @param code       ticket的code
     * @param userParams ticket需要的用户信息
     * @param strApp     ticket的app name
     * @param strEnv     ticket环境变量
     */
    public void startConnect(String id, String code, Map<String, String> userParams,
                             String strApp, String strEnv) {
        // Sends the version string this class reports along with the ticket data.
        if (isInitialized()) {
            SdkController.getInstance()
                    .startConnect(id, code, userParams, "1.6.10", strApp, strEnv);
        }
    }

    /**
     * 开始连接方法
     *
     * @param id         ticket的id
     * @param code       ticket的code
     * @param userParams ticket需要的用户信息
     */
    public void startConnect(String id, String code, Map<String, String> userParams) {
        if (isInitialized()) {
            // Sends empty app name and environment.
            SdkController.getInstance().startConnect(id, code, userParams, "1.6.10", "", "");
        }
    }

    /**
     * 主动共享桌面
     *
     * @param enable true,共享桌面 false,结束共享
     */
    public void toggleDesktopShared(boolean enable) {
        if (isInitialized()) {
            SdkController.getInstance().toggleDesktopShared(enable);
        }
    }

    /**
     * 主动开启语音功能
     *
     * @param enable true 开启 false 结束
     */
    public void toggleVoice(boolean enable) {
        if (isInitialized()) {
            SdkController.getInstance().toggleVoice(enable);
        }
    }

    /**
     * 受控端响应远程桌面请求
     *
     * @param isAllow true,允许 false,拒绝
     */
    public void respondRemoteDesktopRequest(boolean isAllow) {
        if (isInitialized()) {
            SdkController.getInstance().respondRemoteDesktopRequest(isAllow);
        }
    }

    /**
     * 受控端响应摄像头共享请求
     *
     * @param isAllow true,允许 false,拒绝
     */
    public void respondCameraRequest(boolean isAllow) {
        if (isInitialized()) {
            SdkController.getInstance().respondCameraRequest(isAllow);
        }
    }

    /**
     * 用户的评分
     *
     * @param point 满意度评分
     */
    public void respondSatisfactionRequest(int point) {
        if (isInitialized()) {
            SdkController.getInstance().respondSatisfactionRequest(point);
        }
    }

    /**
     * respond to request whether the agent is busy
     */
    public void respondProviderBusy(boolean isBusy) {
        if (isInitialized()) {
            SdkController.getInstance().respondProviderBusy(isBusy);
        }
    }

    /**
     * 获取远控服务是否处于进行中
     *
     * @return 服务是否处于进行中
     */
    public boolean isStart() {
        return isInitialized() && SdkController.getInstance().isStart();
    }

    /**
     * 客户端自定义的自定义SurfaceView
     *
     * @param view 自定义的SurfaceView
     */
    public void setCustomSurfaceView(SurfaceView view) {

        // A null view is logged even before the initialization check; a non-null view before init
        // is dropped without a log.
        if (null == view) {
            SmartLog.e("surfaceView is null");
            return;
        }

        if (!isInitialized()) {
            return;
        }

        SdkController.getInstance().setCustomSurfaceView(view);
    }

    /**
     * Inner, not static, so it updates the enclosing manager's inCall field; the incoming number
     * is only logged.
     */
    class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    logger.d("[Listener]wait ringing:" + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    logger.d("[Listener]incoming :" + incomingNumber);
                    inCall = true;
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    inCall = false;
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }
}
