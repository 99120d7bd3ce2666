/*
 * Loads home-page configuration from a request reply and posts it as a GetTomasConfigEvent under
 * eventId. When the base check passes, the result data is bound to ThomasHomeData, its parseFiled
 * step is run, and the data is attached with success true. A parse error marks the event failed,
 * and a failed request posts an event built with false.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.GetTomasConfigEvent;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ThomasHomeData;

public class GetTomasConfigListener extends BaseABListener {

    public GetTomasConfigListener(int eventId) {
        super(eventId);
        this.tag += "ABListenerGetTomasConfig";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);
        GetTomasConfigEvent event = new GetTomasConfigEvent();
        if (succeeded) {
            try {
                // The data is serialised to JSON text first so that fastjson can bind it to the
                // class.
                ThomasHomeData homeData = JSONObject.parseObject(JSONObject.toJSONString(response.getResult().data), ThomasHomeData.class);
                // Runs before the event is filled, so an exception here also reports failure and
                // attaches no data.
                homeData.parseFiled();
                event.setGetHomeDataSuccess(true);
                event.setHomeData(homeData);
            } catch (Exception e) {
                log("Parse HomeConfigData JSON String Get Error:" + e.toString());
                event.setGetHomeDataSuccess(false);
            }
        }
        // If the base check failed, the event is posted without either setter being called.
        AlinkApplication.getInstance().postEvent(eventId, event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        GetTomasConfigEvent event = new GetTomasConfigEvent(false);
        AlinkApplication.getInstance().postEvent(eventId, event);
    }
}
