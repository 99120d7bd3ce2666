/*
 * Exposes robot SDK commands to a web page through the JS bridge. execute maps the action string
 * to the method of the same name here, using reflection. Each command method resolves an IRobotSDK
 * from the JSON params through getRobotSDK and makes one call on it. getRobotSDK also hands the
 * calling webview to the SDK. No command method replies itself: only cteateSDK and the failure
 * path in execute send callbacks.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.util.Log;

import com.aliyun.alink.container.web.wvplugin.globalplugins.sdk.Irobot.SDK.IRobotSDK;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class IRobotBridgePlugin extends WVApiPlugin {

    /**
     * Public, static and non-final, so any code can reassign it.
     */
    public static String NAME = "IRobotBridge";

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        boolean ret = false;
        try {
            // getDeclaredMethod finds only methods declared in this class with exactly the
            // parameters (String, WVCallBackContext), so inherited methods are never reachable by
            // action name. An unknown action throws NoSuchMethodException.
            final Method method = getClass().getDeclaredMethod(action, String.class, WVCallBackContext.class);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            ret = (Boolean) method.invoke(this, params, callbackContext);
        } catch (Exception e) {
            Log.e("IRobotBridge", "execute()", e);
            // InvocationTargetException means the invoked method itself threw, for example a
            // NullPointerException after getRobotSDK returned null. The page then gets HY_FAILED
            // and true is returned. Lookup, access or cast failures leave ret false and send no
            // callback.
            if (e instanceof InvocationTargetException) {
                callbackContext.error(new WVResult("HY_FAILED"));
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Both branches reply through success(), carrying HY_SUCCESS or HY_FAILED as the result, so
     * the page must check the result code rather than which callback fired.
     */
    public boolean cteateSDK(String params, final WVCallBackContext callbackContext){
        if (getRobotSDK(params,callbackContext)!=null) {
            callbackContext.success(new WVResult("HY_SUCCESS"));
        } else { callbackContext.success(new WVResult("HY_FAILED")); }
        return true;
    }
    public boolean connectToRobot(String params, final WVCallBackContext callbackContext){
        getRobotSDK(params,callbackContext).connectToRobot();
        return true;
    }
    public boolean disconnectFromRobot(String params, final WVCallBackContext callbackContext){
        getRobotSDK(params,callbackContext).disconnectFromRobot();
        return true;
    }
    public boolean startClean(String params, final WVCallBackContext callbackContext){
        getRobotSDK(params,callbackContext).startClean();
        return true;
    }
    public boolean stopClean(String params, final WVCallBackContext callbackContext){
        getRobotSDK(params,callbackContext).stopClean();
        return true;
    }
    public boolean spotClean(String params, final WVCallBackContext callbackContext){
        getRobotSDK(params,callbackContext).spotClean();
        return true;
    }
    public boolean openRoomConfinement(String params, final WVCallBackContext callbackContext){
        getRobotSDK(params,callbackContext).openRoomConfinement();
        return true;
    }
    public boolean closeRoomConfinement(String params, final WVCallBackContext callbackContext){
        getRobotSDK(params,callbackContext).closeRoomConfinement();
        return true;
    }
    public boolean getStatus(String params, final WVCallBackContext callbackContext){
        getRobotSDK(params,callbackContext).getStatus();
        return true;
    }
    public boolean identifyRobot(String params, final WVCallBackContext callbackContext){
        getRobotSDK(params,callbackContext).identifyRobot();
        return true;
    }
    public boolean getPadType(String params, final WVCallBackContext callbackContext){
        getRobotSDK(params,callbackContext).getPadType();
        return true;
    }
    public boolean getBatteryLevel(String params, final WVCallBackContext callbackContext){
        getRobotSDK(params,callbackContext).getBatteryLevel();
        return true;
    }
    /**
     * Parses params as JSON with string fields "mac" and "deviceUUID" and asks IRobotSDK.findRobot
     * for the match, using the application context. Malformed JSON, a missing or non-string field,
     * or a null robot (which makes the webView assignment throw) is logged, and null is returned.
     */
    public IRobotSDK getRobotSDK(String params, final WVCallBackContext callbackContext){
        IRobotSDK robotSDK = null;
        try {
            JSONObject jsonParams = new JSONObject(params);
            String mac = (String) jsonParams.get("mac");
            String deviceUUID = (String) jsonParams.get("deviceUUID");
            robotSDK = IRobotSDK.findRobot(mContext.getApplicationContext(),mac,deviceUUID);
            // Set on every lookup, so the SDK keeps the webview of the latest caller.
            robotSDK.webView = callbackContext.getWebview();
        } catch (Exception e) {
            Log.e("IRobotBridge", "createOperateSence()", e);
        }
        return robotSDK;
    }
}
