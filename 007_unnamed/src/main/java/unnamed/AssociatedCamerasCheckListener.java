/*
 * Walks the reply to a device-property query along items[0].properties.associatedCameras.value to
 * reach the camera list of the first device. Every level is checked for null and for the key
 * before it is read, so a reply missing any step just ends the walk. Any exception thrown along
 * the way is caught and ignored, and a failed request does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.presenters.SecAlarmSettingPresenter;

public class AssociatedCamerasCheckListener implements ALinkBusiness.IListener{
    private final SecAlarmSettingPresenter presenter;
    public AssociatedCamerasCheckListener(SecAlarmSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        try{
            if (aLinkResponse != null) {
                ALinkResponse.Result result = aLinkResponse.getResult();
                if (result != null && result.data != null) {
                    // Round-tripping through toJSONString and parseObject turns result.data into a
                    // navigable JSONObject whatever its runtime type; an empty string skips the
                    // walk entirely.
                    String json = JSONObject.toJSONString(result.data);
                    JSONObject items;
                    JSONArray itemArray;
                    JSONObject devJson;
                    JSONObject properties;
                    JSONObject associatedCamerasJson;
                    JSONArray cameras;
                    if (!TextUtils.isEmpty(json)) {
                        items = JSONObject.parseObject(json);
                        if (items != null && items.containsKey("items")) {
                            itemArray = items.getJSONArray("items");
                            // Only the first element of items is inspected; a null or empty array
                            // stops here, and further elements are ignored.
                            if (itemArray != null && itemArray.size() >= 1) {
                                devJson = itemArray.getJSONObject(0);
                                if (devJson != null && devJson.containsKey("properties")) {
                                    properties = devJson.getJSONObject("properties");
                                    if (properties != null && properties.containsKey("associatedCameras")) {
                                        associatedCamerasJson = properties.getJSONObject("associatedCameras");
                                        if (associatedCamerasJson != null && associatedCamerasJson.containsKey("value")) {
                                            //存在为空的可能
                                            cameras = associatedCamerasJson.getJSONArray("value");
                                            // A null value array and a non-empty one both fall
                                            // through this test; only an array that is present and
                                            // empty enters the branch.
                                            if (cameras != null && cameras.size() < 1) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
    }
}
