/*
 * Loads the user's device list. The reply payload is re-serialized to JSON and parsed into
 * DevicesDTO objects. These are stored in the shared DeviceRegistry.deviceList keyed by position.
 * A GetDeviceListEvent carrying a success flag is then posted to targetId.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.message.data.DevicesDTO;
import com.aliyun.alink.page.home3.message.event.GetDeviceListEvent;
import com.aliyun.alink.utils.ALog;

import java.util.List;

public class GetDeviceListListener extends BaseMTopListener {
    public GetDeviceListListener(int targetId) {
        super(targetId);
        this.logTag += "ABListenerGetDeviceList";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);
        GetDeviceListEvent event = new GetDeviceListEvent();
        // When the base check fails, onSuccess posts nothing; only onFailed and this branch post.
        if (this.isSuccess) {
            try {
                // Converting the untyped payload back to a JSON string lets fastjson parse it into
                // typed DevicesDTO objects.
                String result = JSONObject.toJSONString(response.data.data);
                logInfo("response" + result);
                // With an empty JSON string the event is still posted by the finally block, with
                // its flag left at the default.
                if (!TextUtils.isEmpty(result)) {
                    List<DevicesDTO> list = JSONObject.parseArray(result, DevicesDTO.class);
                    // An empty or missing list clears any devices cached from earlier and reports
                    // failure.
                    if (list == null || list.size() == 0) {
                        logInfo("get devices list size is 0");
                        if (DeviceRegistry.deviceList != null) {
                            DeviceRegistry.deviceList.clear();
                        }
                        event.setGetDeviceListSuccess(false);
                    } else {
                        if (DeviceRegistry.deviceList == null) {
                            DeviceRegistry.deviceList = new LongSparseArray<>();
                        }
                        DeviceRegistry.deviceList.clear();
                        // Keys are list positions: three devices are stored under keys 0, 1 and 2,
                        // replacing whatever was there before.
                        for (int i = 0; i < list.size(); i++) {
                            DeviceRegistry.deviceList.put((long) i, list.get(i));
                        }
                        event.setGetDeviceListSuccess(true);
                    }
                }
            } catch (Exception e) {
                ALog.e(this.logTag, "parse message response error" + e.toString());
                event.setGetDeviceListSuccess(false);
            } finally {
                AlinkApplication.postEvent(this.targetId, event);
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        AlinkApplication.postEvent(this.targetId, new GetDeviceListEvent(false));
    }
}
