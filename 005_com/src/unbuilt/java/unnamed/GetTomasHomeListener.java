/*
 * Fetches the home content list from a request reply and posts it as a GetTomasHomeEvent under
 * eventId. When the base check passes, the result data is bound to TomasHomeContentList and
 * attached with success true. A binding error marks the event failed, and a failed request posts
 * an event built with false.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.GetTomasHomeEvent;
import com.aliyun.alink.page.soundbox.thomas.home.modules.TomasHomeContentList;

public class GetTomasHomeListener extends BaseABListener {

    public GetTomasHomeListener(int eventId) {
        super(eventId);
        this.tag += "ABListenerGetTomasHome";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);
        GetTomasHomeEvent event = new GetTomasHomeEvent();
        if(succeeded) {
            try {
                // Serialising the data back to JSON text lets fastjson bind whatever shape the
                // result holds to the list class.
                TomasHomeContentList contentList = JSONObject.parseObject(JSONObject.toJSONString(response.getResult().data), TomasHomeContentList.class);
                // Success is set and the list attached only after binding returns, so a thrown
                // error leaves no list on the event.
                event.setGetHomeDataSuccess(true);
                event.setList(contentList);
            } catch (Exception e) {

                log("Parse HomeData JSON String Get Error:" + e.toString());
                event.setGetHomeDataSuccess(false);
            }
        }
        // When succeeded is false, the event goes out with neither setter called.
        AlinkApplication.getInstance().postEvent(eventId, event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        GetTomasHomeEvent event = new GetTomasHomeEvent(false);
        AlinkApplication.getInstance().postEvent(eventId, event);
    }
}
