/*
 * Network callback that turns a brand lookup response into a GuideDeviceGeneralEvent and posts it
 * to the application under the event type given at construction. onFailed posts an event that
 * carries the error text. onSuccess posts an event whether or not parsing worked, and a parse
 * error travels in the event's message instead of being thrown.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.guide.event.GuideDeviceGeneralEvent;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

public class GuideBrandCallback implements IConnectListener{

    private final String tag = "GuideBusiness";

    private int eventType = 0;

    public GuideBrandCallback(int event){
        super();
        this.eventType = event;
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    @Override
    public void onFailed(ARequest aRequest, String s) {
        log("get brand error :" + s);
        GuideDeviceGeneralEvent event = new GuideDeviceGeneralEvent(s);
        AlinkApplication.getInstance().postEvent(eventType, event);
    }

    @Override
    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        GuideDeviceGeneralEvent event = new GuideDeviceGeneralEvent();
        if (aResponse != null) {
            log(aResponse.data.toString());
            try {
                String result = aResponse.data.toString();
                // The body is cut out of a JSONP-style wrapper. For text ending in
                // callback({"data":{"list":[...]}}), the cut starts at the last "callback", and
                // the slice between the first '(' and the last ')' is parsed. With no "callback"
                // present the index is -1, substring throws, and the catch handles it.
                String json = result.substring(result.lastIndexOf("callback"));
                int frontDelimiter = json.indexOf("(");
                int backDelimiter = json.lastIndexOf(")");
                json = json.substring(frontDelimiter+1, backDelimiter);
                JSONArray data = JSONObject.parseObject(json).getJSONObject("data").getJSONArray("list");
                // Only the first list entry is read; an empty list leaves brand and device name
                // unset.
                if (data.size() > 0) {
                    JSONObject item = (JSONObject)data.get(0);
                    String brand = item.getString("deviceBrand");
                    event.setBrand(brand);
                    event.setDeviceName(item.getString("deviceName"));
                    log("brand:" + brand);
                }
            }
            catch (Exception e) {
                event.setMsg(e.toString());
                log("parse device brand error " + e.toString());
            }
        }

        // Posting sits outside the null check, so a null response still yields an event, with no
        // brand set.
        AlinkApplication.getInstance().postEvent(eventType, event);
    }

    @Override
    public void onBadNetwork(ARequest aRequest) {

    }

    private void log(String msg) {
        ALog.i(tag, msg);
    }
}
