/*
 * Parses the home content reply into a TomasHomeContentList and posts it in a GetTomasHomeEvent to
 * the handler id. A valid reply that parses sets the success flag and the list. A parse error sets
 * the flag false, and a failed request posts an event built with false.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.GetTomasHomeEvent;
import com.aliyun.alink.page.soundbox.thomas.home.modules.TomasHomeContentList;

public class GetTomasHomeListener extends BaseABListener {

    public GetTomasHomeListener(int handlerId) {
        super(handlerId);

        tag += "ABListenerGetTomasHome";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);

        GetTomasHomeEvent tHomeEvent = new GetTomasHomeEvent();

        // parse string data and assign
        if (valid) {
            try {
                // The data is re-serialised and parsed, so any map or array shape the response
                // holds is bound onto TomasHomeContentList.
                TomasHomeContentList contentList = JSONObject.parseObject(JSONObject.toJSONString(response.getResult().data), TomasHomeContentList.class);

                tHomeEvent.setGetHomeDataSuccess(true);
                tHomeEvent.setList(contentList);
            } catch (Exception e) {
                log("Parse HomeData JSON String Get Error:" + e.toString());
                tHomeEvent.setGetHomeDataSuccess(false);
            }
        }

        // When valid is false, neither setter runs and the event goes out as constructed.
        AlinkApplication.getInstance().postEvent(handlerId, tHomeEvent);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        GetTomasHomeEvent obj = new GetTomasHomeEvent(false);
        AlinkApplication.getInstance().postEvent(handlerId, obj);
    }

}
