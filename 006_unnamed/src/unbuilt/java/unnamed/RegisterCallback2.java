/*
 * Receives the device-registration result for a StepController. On success it reads uuid and auid
 * from the JSON reply, stores both in the controller's StepRecordUtil and starts the pedometer. An
 * empty id or a failure posts an error, which the controller handles as a stop.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.sdk.health.register.ICallBack;

class RegisterCallback2 implements ICallBack {

    final StepController controller;

    RegisterCallback2(StepController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String result) {

        if (SdkConfig.debugEnabled) {
            Log.i("StepSDK.Controller", "register device success");
        }

        JSONObject userObject = JSON.parseObject(result);
        String uuid = userObject.getString("uuid");
        String auuid = userObject.getString("auid");
        // Both ids are needed before counting starts. Otherwise the controller's 1002 message
        // stops it and passes this text to listeners.
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(auuid)) {
            controller.postError("register device Exception");
            return;
        }

        controller.getStepRecordUtil().setUuid(uuid);
        controller.getStepRecordUtil().setAuid(auuid);
        controller.startPedometer();
    }

    @Override
    public void onFailure(String msg) {
        if (SdkConfig.debugEnabled) {
            Log.i("StepSDK.Controller", "register device failed " + msg);
        }
        // An empty failure message is replaced by a default, so the stop notification carries
        // text.
        if (TextUtils.isEmpty(msg)) {
            msg = "mtop register device and user failed";
        }
        controller.postError(msg);
    }
}
