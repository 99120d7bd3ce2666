/*
 * Parses the device property query result into a list of SceneSupportDevice, sorts each device's
 * props, and hands the list to a SceneSelectDeviceFragment. Success and failure both route to
 * handleDeviceProps, and onFailed also sends a null response there, so the fragment is told once
 * even when nothing came back.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.fragment.SceneSelectDeviceFragment;
import com.aliyun.alink.utils.ALog;

import java.util.List;

/**
 * 类描述：选择设备页面的mtop请求监听
 *
 */

public class SelectDeviceListener2  implements MTopBusiness.IListener  {


    SceneSelectDeviceFragment fragment;

    public SelectDeviceListener2(SceneSelectDeviceFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {

        ALog.i("SelectDeviceListener", "onSuccess():" + (response == null ? "null" : response.data + ""));

        String apiName = response.getApi();
        if ("mtop.alink.home.device.props.query".equals(apiName)) {
            handleDeviceProps(response);
        }
    }

    /**
     * items stays null on a null or unsuccessful response, missing data, or a parse error; if
     * sortProps throws after parsing, the already parsed list is still delivered.
     */
    private void handleDeviceProps(MTopResponse response) {
        ALog.i("SelectDeviceListener", "onMtopResponse_queryDeviceProps():" + (response == null ? "null" : response.data + ""));
        List<SceneSupportDevice> items = null;
        if (response != null && response.isSuccess() && response.data != null) {
            //返回的数据
            String dataStr = JSONObject.toJSONString(response.data.data);
            try {
                // Re-serializes the payload so fastjson can bind it as an array of
                // SceneSupportDevice.
                items = JSONArray.parseArray(dataStr, SceneSupportDevice.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).sortProps();
                    }
                }
            } catch (Exception e) {
                ALog.e("SelectDeviceListener", "onMtopResponse_queryDeviceProps(): pares json error" + e.toString());
            }
        }
        fragment.updateDeviceList(items);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        String apiName = response == null ? null : response.getApi();
        // A null response is still passed on, so the fragment receives a null list instead of no
        // callback.
        if (response == null || "mtop.alink.home.device.props.query".equals(apiName)) {
            handleDeviceProps(response);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
