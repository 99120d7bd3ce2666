/*
 * Extracts one string from a getDeviceProperty response: the value at
 * items[0].properties.default_assign_auid.value. onSuccess walks that path one level at a time. It
 * reports false with a message naming the first level that is missing, or true with the value.
 * Only the first item is read, and any further items are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.listener.ICallBack;

final class GetPropertyListener implements ALinkBusiness.IListener {
    final ICallBack callback;

    GetPropertyListener(ICallBack callBack) {
        this.callback = callBack;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        String dataJson;
        // Exceptions are reported to the callback as a failure.
        try {
            if (aLinkResponse == null) {
                callback.onResult(false, "onFailed result==null");
                return;
            } else {
                ALinkResponse.Result result = aLinkResponse.getResult();
                if (result == null || result.data == null) {
                    callback.onResult(false, "onFailed result==null");
                    return;
                }

                // result.data is serialized and parsed back so it can be read as a JSONObject
                // whatever type it holds.
                dataJson = JSONObject.toJSONString(result.data);
                if (TextUtils.isEmpty(dataJson)) {
                    callback.onResult(false, "onFailed can't find data");
                    return;
                }

                JSONObject alinkj = JSONObject.parseObject(dataJson);
                if (alinkj == null || !alinkj.containsKey("items")) {
                    callback.onResult(false, "onFailed can't find items");
                    return;
                }

                JSONArray items = alinkj.getJSONArray("items");
                if (items == null) {
                    callback.onResult(false, "onFailed item==null");
                    return;
                }

                // An empty items array gets the same message as a null one, so the two cases can't
                // be told apart from the message.
                if (items.size() < 1) {
                    callback.onResult(false, "onFailed item==null");
                    return;
                }
                JSONObject j_item0 = items.getJSONObject(0);
                if (j_item0 == null || !j_item0.containsKey("properties")) {
                    callback.onResult(false, "onFailed can't find properties");
                    return;
                }
                JSONObject j_properties = j_item0.getJSONObject("properties");
                if (j_properties == null || !j_properties.containsKey("default_assign_auid")) {
                    callback.onResult(false, "onFailed can't find dataString");
                    return;
                }
                JSONObject j_defaultAssignAuid = j_properties.getJSONObject("default_assign_auid");
                // Example: {"items":[{"properties":{"default_assign_auid":{"value":"a1"}}}]} gives
                // onResult(true, "a1"). With "value":"" it gives false and "onFailed value is
                // empty".
                if (j_defaultAssignAuid != null && j_defaultAssignAuid.containsKey("value")) {
                    String value = j_defaultAssignAuid.getString("value");
                    if (TextUtils.isEmpty(value)) {
                        callback.onResult(false, "onFailed value is empty");
                        return;
                    } else {
                        callback.onResult(true, value);
                        return;
                    }
                } else {
                    callback.onResult(false, "onFailed can't find value");
                    return;
                }
            }
        } catch (Exception e) {
            // With a null callback the calls in the try block throw and end here, so the result is
            // dropped. A null exception message yields "onFailed null".
            if (callback != null) {
                callback.onResult(false, "onFailed " + e.getMessage());
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // When the response or its result is null, no callback fires at all, so the caller gets no
        // answer for this request.
        if (aLinkResponse != null && aLinkResponse.getResult() != null && this.callback != null) {
            this.callback.onResult(false, aLinkResponse.getResult().description);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
