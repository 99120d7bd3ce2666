/*
 * Turns a successful device-list response into entries of the shared MessageConfigure.deviceMap
 * and posts a GetDeviceListEvent under requestCode. The payload is turned back into JSON text and
 * parsed as DevicesDTO objects. An empty list clears the map, and a parse error marks the event as
 * failed. The failure callback always posts an event built with false.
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

/**
 * 获取设备列表监听器
 */
public class DeviceListListener extends BaseMTopListener2{
    public DeviceListListener(int requestCode) {
        super(requestCode);

        // The tag gets a suffix so log lines from this listener can be told apart from other
        // subclasses.
        tag += "ABListenerGetDeviceList";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // Must run first, because it sets the success field tested below.
        super.onSuccess(request, response);

        GetDeviceListEvent deviceListEvent = new GetDeviceListEvent();

        if (success){
            // The do-while(false) block lets each break skip the remaining steps and go straight
            // to posting the event.
            do{
                try {
                    String dataStr = JSONObject.toJSONString(response.data.data);
                    log("response" + dataStr);
                    // Empty text breaks out without calling setGetDeviceListSuccess, so the event
                    // keeps the value it was created with.
                    if (TextUtils.isEmpty(dataStr)){
                        break;
                    }
                    List<DevicesDTO> devicesDTOList = JSONObject.parseArray(dataStr, DevicesDTO.class);
                    // An empty list clears the previous deviceMap contents, and the pages redraw.
                    if (devicesDTOList == null || devicesDTOList.size() == 0){
                        log("get devices list size is 0");
                        if (MessageConfigure.deviceMap != null){
                            MessageConfigure.deviceMap.clear();
                        }
                        deviceListEvent.setGetDeviceListSuccess(true);
                        break;
                    }

                    if (MessageConfigure.deviceMap == null){
                        MessageConfigure.deviceMap = new LongSparseArray<DevicesDTO>();
                    }

                    // The map is cleared before it is refilled so entries from an earlier, longer
                    // list do not remain.
                    MessageConfigure.deviceMap.clear();

                    for (int i= 0; i < devicesDTOList.size(); i++){
                        // Keys are list positions, not device ids: three devices are stored under
                        // keys 0, 1 and 2.
                        MessageConfigure.deviceMap.put(i, devicesDTOList.get(i));
                    }
                    deviceListEvent.setGetDeviceListSuccess(true);

                }catch (Exception e){
                    ALog.e(tag, "parse message response error" + e.toString());
                    // Any exception during serializing or parsing results in an event that reports
                    // failure.
                    deviceListEvent.setGetDeviceListSuccess(false);
                    break;
                }
            }while (false);

            // Posted only when the base class recorded success; a response that reports failure
            // posts nothing from this method.
            AlinkApplication.postEvent(super.requestCode, deviceListEvent);
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);

        GetDeviceListEvent deviceListEvent = new GetDeviceListEvent(false);

        AlinkApplication.postEvent(super.requestCode, deviceListEvent);
    }
}
