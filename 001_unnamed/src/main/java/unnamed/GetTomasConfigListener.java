/*
 * Parses the home configuration reply into ThomasHomeData and delivers it inside a
 * GetTomasConfigEvent posted to the handler id. The reply data is serialised back to JSON,
 * re-parsed into the model class, and run through parseFiled before the event is marked
 * successful. A parse error or a failed request posts the event with the flag false.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.GetTomasConfigEvent;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ThomasHomeData;

public class GetTomasConfigListener extends BaseABListener {

    public GetTomasConfigListener(int handlerId) {
        super(handlerId);

        tag += "ABListenerGetTomasConfig";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);

        GetTomasConfigEvent tomasConfigEvent = new GetTomasConfigEvent();

        // parse string data and assign
        if (valid) {
            try {
                // The round trip through a JSON string binds whatever structure data holds onto
                // ThomasHomeData's fields.
                ThomasHomeData homeData = JSONObject.parseObject(JSONObject.toJSONString(response.getResult().data), ThomasHomeData.class);

                // This runs before the success flag and setHomeData. If it or the parse throws,
                // the catch marks the event failed and no home data is attached.
                homeData.parseFiled();

                tomasConfigEvent.setGetHomeDataSuccess(true);
                tomasConfigEvent.setHomeData(homeData);
            } catch (Exception e) {
                log("Parse HomeConfigData JSON String Get Error:" + e.toString());
                tomasConfigEvent.setGetHomeDataSuccess(false);
            }
        }

        AlinkApplication.getInstance().postEvent(handlerId, tomasConfigEvent);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        GetTomasConfigEvent obj = new GetTomasConfigEvent(false);
        AlinkApplication.getInstance().postEvent(handlerId, obj);
    }

}
