/*
 * Converts a device-property-list MTop response into a DevicePropListQueryEvent holding
 * SceneSupportDevice entries, and posts that event on every outcome. The success flag is set only
 * after parsing ends without an exception, so a failed call or a parse error posts an event with
 * neither the flag nor a list.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.scene.business.data.SceneSupportDevice;
import com.aliyun.alink.page.home3.scene.event.DevicePropListQueryEvent;

import java.util.List;

public class DevicePropListListener extends BaseMTopListener2
{
    public DevicePropListListener(int requestCode)
    {
        super(requestCode);
        tag += "MListenerDevicePropListQuery";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response)
    {
        super.onSuccess(request, response);
        DevicePropListQueryEvent event = new DevicePropListQueryEvent();
        if (success) {
            // The payload arrives as a generic object, so it is written back to JSON text and read
            // again as a typed list; for example, a JSON array of two device objects yields two
            // SceneSupportDevice entries.
            String dataStr = JSONObject.toJSONString(response.data.data);
            try {
                List<SceneSupportDevice> list = JSONArray.parseArray(dataStr, SceneSupportDevice.class);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Each device gets its properties sorted and its temperature values
                        // generated before the list reaches the receiver.
                        list.get(i).sortProps();
                        list.get(i).generatorTemperaturePropertyValues("");
                    }
                    log("SupportDeviceList:" + list.toString());
                }
                // An empty or null list is still stored and still counts as success.
                event.setSupportDeviceList(list);
                event.setGetDevicePropListSuccess(true);
            } catch (Exception e) {
                log("Parse Response Data Json Error:" + e.toString());
            }
        }
        AlinkApplication.postEvent(requestCode, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response)
    {
        super.onFailed(request, response);
        DevicePropListQueryEvent event = new DevicePropListQueryEvent();
        AlinkApplication.postEvent(requestCode, event);
    }

    @Override
    public boolean needUISafety()
    {
        return false;
    }
}
