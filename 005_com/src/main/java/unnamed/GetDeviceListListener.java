/*
 * Turns a device-list response into the shared MessageConfigure.deviceMap cache and notifies the
 * listener's id with a GetDeviceListEvent. The base class's onSuccess decides succeeded, and only
 * then is response.data.data serialized with fastjson and parsed back as a list of DevicesDTO. A
 * parse error is logged and reported as a failed event, and onFailed always posts a failed event.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.message.data.DevicesDTO;
import com.aliyun.alink.page.message.event.GetDeviceListEvent;
import com.aliyun.alink.utils.ALog;

import java.util.List;

public class GetDeviceListListener extends BaseMTopListener3 {

    public GetDeviceListListener(int type) {
        super(type);
        logTag += "ABListenerGetDeviceList";
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
        super.onSuccess(iMTopRequest, response);
        GetDeviceListEvent event = new GetDeviceListEvent();
        if (succeeded) {
            try {
                String data;
                // Round-trips the payload through a JSON string, so whatever object type the
                // response holds can be parsed into DevicesDTO entries.
                data = JSONObject.toJSONString(response.data.data);
                log("response" + data);
                // An empty string skips the cache update, but the finally block still posts the
                // event without setting its success flag.
                if (!TextUtils.isEmpty(data)) {
                    List<DevicesDTO> devicesDTOList;
                    devicesDTOList = JSONObject.parseArray(data, DevicesDTO.class);
                    if (devicesDTOList != null && devicesDTOList.size() != 0) {

                        // A non-empty list replaces the cache; an empty result clears it.
                        // clear() runs first so no stale entries survive. Keys are list
                        // positions 0..n-1, not device ids.
                        if (MessageConfigure.deviceMap == null) {
                            MessageConfigure.deviceMap = new LongSparseArray<DevicesDTO>();
                        }
                        MessageConfigure.deviceMap.clear();
                        for (int j = 0; j < devicesDTOList.size(); j++) {
                            MessageConfigure.deviceMap.put(j, devicesDTOList.get(j));
                        }
                        event.setGetDeviceListSuccess(true);
                    } else {
                        log("get devices list size is 0");
                        if (MessageConfigure.deviceMap != null) {
                            MessageConfigure.deviceMap.clear();
                        }
                        // Zero devices still counts as success: the cache is emptied and listeners
                        // are told the fetch worked.
                        event.setGetDeviceListSuccess(true);
                    }
                }
            } catch (Exception ex) {
                ALog.e(logTag, "parse message response error" + ex.toString());
                event.setGetDeviceListSuccess(false);
            } finally {
                // Runs on every path inside the succeeded branch, including the catch, so a parse
                // error still reaches the listener; when succeeded is false, onSuccess posts
                // nothing.
                AlinkApplication.postEvent(listenerId, event);
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
        super.onFailed(iMTopRequest, response);
        AlinkApplication.postEvent(listenerId, new GetDeviceListEvent(false));
    }
}
