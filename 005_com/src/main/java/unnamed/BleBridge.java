/*
 * Exposes Bluetooth device operations to the JavaScript bridge and relays device events back as
 * bridge events. Each exported call builds a BleDevice scene from a model and MAC address through
 * BLEOperateSceneManager. It then injects this plugin as the scene's IRNBridgeHandler, so the
 * scene's callbacks land in the notifyJs methods below. Those callbacks wrap their arguments in a
 * JSONObject and send it through emitEvent, which needs the inherited bridge to be set. Exported
 * calls answer through the BoneCallback, either as success or as failed with code 10001 or 10002.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.util.Log;

import com.aliyun.alink.business.bluetooth.listener.IRNBridgeHandler;
import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;

import org.json.JSONException;
import org.json.JSONObject;

public class BleBridge extends AbstractBonePlugin implements IRNBridgeHandler {
    /**
     * Builds a scene with an inline script whose init step calls ble.connect(), so the connection
     * follows from the scene's own startup. A missing "model" or "mac" key makes getString throw,
     * and the call reports 10001 instead.
     */
    @MethodExported()
    public void createOperateSence(JSONObject params, final BoneCallback boneCallback) {

        try {
            BLEOperateSceneManager.createBLEOperateScene(params.getString("model"),
                    params.getString("mac"),
                    "(function(ble,delegate){\n    delegate.init = function(){\n        ble.connect();\n    };\n});\n\n")
                    .injectRNBridge(this);
            boneCallback.success(new JSONObject());
        } catch (Exception e) {
            boneCallback.failed("10001", "createOperateSence failed");
        }
    }

    @MethodExported()
    public void request(JSONObject params, final BoneCallback boneCallback) {
        try {
            // The whole params object is reparsed by CommandModel, so the model, MAC, script URL
            // and command all come from the same JSON.
            CommandModel model = CommandModel.makeFromJson(params.toString());
            BleDevice operateScene = BLEOperateSceneManager.createBLEOperateScene(model.getModel(),
                    model.getMac(),
                    model.getScriptUrl());
            operateScene.injectRNBridge(this);
            // No success is reported here; the outcome arrives later as bridge events through the
            // notifyJs callbacks.
            operateScene.cmdProcess(model);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SmurfsRN", e.toString());
            boneCallback.failed("10002", "request failed ,param:" + params.toString());
        }
    }

    @MethodExported()
    public void isReady(JSONObject params, final BoneCallback boneCallback) {
        try {
            CommandModel model = CommandModel.makeFromJson(params.toString());
            BleDevice operateScene = BLEOperateSceneManager.createBLEOperateScene(model.getModel(),
                    model.getMac(),
                    model.getScriptUrl());
            operateScene.injectRNBridge(this);
            JSONObject object = new JSONObject();
            // Connection state is sent as the string "1" or "0", not as a boolean.
            object.put("isReady", operateScene.connected ? "1" : "0");
            boneCallback.success(object);
        } catch (Exception e) {
            boneCallback.failed("10002", "isReady failed");
        }
    }

    private void emitEvent(String type, @Nullable JSONObject jsonObject) {
        // Events are dropped without notice while no bridge is attached.
        if (this.bridge != null) {
            this.bridge.emit(type, jsonObject);
        }
    }


    // IRNBridgeHandler callbacks

    @Override
    public void notifyJsOnReady() {
        emitEvent("onReady", null);
    }

    @Override
    public void notifyJsOnReceived(String notifyId, String value) {
        JSONObject param = new JSONObject();
        try {
            // Both the notify id and the value are passed through as strings under "uuid" and
            // "data".
            param.put("uuid", notifyId);
            param.put("data", value);
            emitEvent("onReceived", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyJsOnMessage(String code, String message, String tag) {
        JSONObject param = new JSONObject();
        try {
            // The code goes out as "event" and the tag as "uuid", reusing the key names of
            // onReceived.
            param.put("event", code);
            param.put("data", message);
            param.put("uuid", tag);
            emitEvent("onMessage", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyJsOnLog(String log) {
    }


}
