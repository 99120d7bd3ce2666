/*
 * Receives the device-property query result for the trigger device-selection fragment and sends
 * the fragment a parsed, prop-sorted device list. Failed, data-less or unparseable responses all
 * lead to a single updateDeviceList call. Unlike the plain device listener, a parse failure
 * reaches the fragment through the in-block call, while guard failures break to the trailing null
 * call. Both paths still send exactly one update.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auto.fragment.trigger.SelectDeviceTriggerFragment;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.utils.ALog;

import java.util.List;

public class SelectDeviceTriggerFragmentListener implements MTopBusiness.IListener{
    private static final String TAG = "SelectDeviceTriggerFragmentListener";

    private SelectDeviceTriggerFragment fragment;

    public SelectDeviceTriggerFragmentListener(SelectDeviceTriggerFragment selectDeviceTriggerFragment) {
        fragment = selectDeviceTriggerFragment;
    }


    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        ALog.i(TAG, "onSuccess():" + (response == null ? "null" : response.data));
        if (request == null || response == null){
            return;
        }
        String api = response.getApi();
        if ("mtop.alink.home.device.props.query".equals(api)){
            handleDeviceProps(response);
        }
    }

    private void handleDeviceProps(MTopResponse response) {
        ALog.i(TAG, "onMtopResponse_queryDeviceProps():" + (response == null ? "null" : response.data));
        do{
            // A response that is not successful is treated like missing data and ends in
            // updateDeviceList(null).
            if (response == null || !response.isSuccess()) {
                break;
            }
            // Sends null when data is null, as a failed response does.
            if (response.data == null){
                break;
            }
            String jsonStr = JSONObject.toJSONString(response.data.data);
            // Declared inside the block, so the trailing call after the loop can only pass a
            // literal null.
            List<SceneSupportDevice> devices = null;

            try{
                // If parseArray throws, devices stays null; if sortProps throws partway, the list
                // was already assigned and is sent partly sorted.
                devices = JSONArray.parseArray(jsonStr, SceneSupportDevice.class);
                if (devices != null && devices.size() > 0){
                    for (int i = 0; i < devices.size(); i ++){
                        SceneSupportDevice device = devices.get(i);
                        device.sortProps();
                    }
                }
            }catch(Exception e){
                ALog.e(TAG, "onMtopResponse_queryDeviceProps(): pares json error" + e.toString());
            }
            // The early return stops the trailing null update from firing a second time.
            fragment.updateDeviceList(devices);
            return;
        }while(false);
        fragment.updateDeviceList(null);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        ALog.i(TAG, "onFailed():" + (response == null ? "null" : response.data));
        if (request == null || response == null){
            return;
        }
        String api = response.getApi();
        if ("mtop.alink.home.device.props.query".equals(api)){
            handleDeviceProps(response);

        }
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
