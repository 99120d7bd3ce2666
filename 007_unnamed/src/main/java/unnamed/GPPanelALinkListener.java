/*
 * Applies replies to requests sent through ALinkBusiness to the guard panel, choosing the handling
 * by the request's method name. A push-config reply sets the messaging flag and its switch. A
 * device-property reply sets the alarm message interval and redraws its row. Any other reply is
 * handed whole to the activity's device-status handler. Every branch works from the result data
 * re-serialized to a JSON string, and any exception stops handling with only a printed stack
 * trace.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.view.GPPanelActivity;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

public class GPPanelALinkListener implements ALinkBusiness.IListener {

    final GPPanelActivity activity;

    public GPPanelALinkListener(GPPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        try {
            // Re-serializing the result data lets each branch parse it into the shape it needs.
            String responseJSON = JSON.toJSONString(aLinkResponse.getResult().data);
            String method = aLinkRequest.getMethod();
            ALog.i("AlarmIntervalTag", "Request = " + aLinkRequest.generateRequest()
                    + " Response = " + ALinkResponse.getJSONString(aLinkResponse));
            if("msgcenter/getUserPushConfig".equals(method)){
                @SuppressWarnings("unchecked")
                HashMap<String, String> map = (HashMap<String, String>) JSON
                .parseObject(responseJSON, HashMap.class);
                String value = map.get("push_disable");
                // A push_disable of "0" means messaging is on; "1", any other value, or a missing
                // key (null) means off.
                boolean isMsgOn = "0".equals(value);
                GPPanelActivity.setMessaging(activity, isMsgOn);
                GPPanelActivity.applyCheckedState(activity,
                        GPPanelActivity.getMessagingSwitch(activity), isMsgOn);
            }else if("getDeviceProperty".equals(method)){
                JSONObject response2 = (JSONObject) JSONObject.parse(responseJSON);
                JSONArray items = response2.getJSONArray("items");
                JSONObject item = null;
                // Takes the first item whose properties hold a non-empty
                // IPCAppPushMessageIntervalSecond value. For example, items {} and then
                // {value:"60"} set the interval to "60" and end the loop. If no item matches, the
                // interval keeps its earlier value, and a missing items array throws into the
                // catch below.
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

    /**
     * A failed request leaves the panel unchanged.
     */
    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

    }

    @Override
    public boolean needUISafety() {
        return true;
    }

}
