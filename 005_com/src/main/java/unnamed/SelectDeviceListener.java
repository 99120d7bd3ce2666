/*
 * Receives the device-property query result for the device-selection fragment and delivers a
 * parsed device list. Success and failure go through the same handler, which calls
 * fragment.updateDeviceList once per matching response. It passes null when the response failed,
 * has no data, or could not be parsed. Each parsed device has sortProps() called on it before
 * delivery.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auto.fragment.AutoSelectDeviceFragment;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.utils.ALog;

import java.util.List;

public class SelectDeviceListener implements MTopBusiness.IListener{
    private static final String TAG = "SelectDeviceListener";

    AutoSelectDeviceFragment fragment;

    public SelectDeviceListener(AutoSelectDeviceFragment autoSelectDeviceFragment) {
        fragment = autoSelectDeviceFragment;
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

    /**
     * devices is assigned before the sorting loop, so if sortProps throws partway, the fragment
     * still gets a non-null, partly sorted list. If parseArray itself throws, devices stays null.
     */
    private void handleDeviceProps(MTopResponse response) {
        ALog.i(TAG, "onMtopResponse_queryDeviceProps():" + (response == null ? "null" : response.data));
        List<SceneSupportDevice> devices = null;
        do{
            // Breaking out skips parsing and leaves devices null, which is then sent to the
            // fragment.
            if (response == null || !response.isSuccess() || response.data == null){
                break;
            }
            // Only the inner data object is re-serialised and parsed as a JSON array of devices.
            String jsonStr = JSONObject.toJSONString(response.data.data);

            try{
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
        }while(false);
        fragment.updateDeviceList(devices);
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
