/*
 * Applies MTopBusiness replies to the guard panel, choosing the handling by the reply's api name.
 * A push-config api updates the messaging flag and switch, and a device-property api updates the
 * alarm message interval and its row. Any other api passes the serialized data to the activity's
 * device-status handler. A null reply or null data is dropped before any work, and an exception
 * during handling ends the call after a printed stack trace.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.view.GPPanelActivity;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

public class GPPanelMtopConfigListener implements MTopBusiness.IListener {

    final GPPanelActivity activity;

    public GPPanelMtopConfigListener(GPPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // An empty reply is neither applied nor logged.
        if (response == null || response.data == null) {
            return;
        }

        try {
            String responseJSON = JSON.toJSONString(response.data);
            // Dispatch uses the api name carried by the response, not anything taken from the
            // request.
            String method =  response.getApi();
            ALog.i("AlarmIntervalTag", "Request = " + (request == null ? "null" : request.toString())
                    + " Response = " + (response == null ? "null" : (response.data == null ? "null" : response.data)));
            if("msgcenter/getUserPushConfig".equals(method)){
                @SuppressWarnings("unchecked")
                HashMap<String, String> map = (HashMap<String, String>) JSON
                .parseObject(responseJSON, HashMap.class);
                String value = map.get("push_disable");
                // "0" turns messaging on; for example, push_disable "1" or an absent key leaves
                // isMsgOn false.
                boolean isMsgOn = "0".equals(value);
                GPPanelActivity.setMessaging(activity, isMsgOn);
                GPPanelActivity.applyCheckedState(activity,
                        GPPanelActivity.getMessagingSwitch(activity), isMsgOn);
            }else if("getDeviceProperty".equals(method)){
                JSONObject response2 = (JSONObject) JSONObject.parse(responseJSON);
                JSONArray items = response2.getJSONArray("items");
                JSONObject item = null;
                // Scans the items in order and keeps the first non-empty
                // IPCAppPushMessageIntervalSecond value; for example, "300" in the second item
                // sets the interval and ends the loop. A missing items array throws into the
                // catch.
                for(int i=0;i<items.size();i++){
                    item = (JSONObject) items.get(i);
                    JSONObject properties = item
                            .getJSONObject("properties");
                    if (properties != null) {
                        JSONObject alarmIntervalProperty = properties
                                .getJSONObject("IPCAppPushMessageIntervalSecond");
                        if (alarmIntervalProperty != null) {
                            String value = alarmIntervalProperty.getString("value");
                            if (!TextUtils.isEmpty(value)) {
                                GPPanelActivity.setAlarmMessageInterval(activity, value);
                                // The view is refreshed right after the value is stored, so the
                                // row shows the new interval.
                                GPPanelActivity.refreshAlarmIntervalView(activity);
                                break;
                            }
                        }
                    }
                }
                ALog.i("AlarmIntervalTag", "get alarminterval = "
                        + GPPanelActivity.getAlarmMessageInterval(activity));
            }else{
                GPPanelActivity.applyDeviceStatus(activity, responseJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

}
