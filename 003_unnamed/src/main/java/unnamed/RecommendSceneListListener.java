/*
 * Parses the recommended-scene list query, an ANet call, into a QueryRecommendSceneListEvent and
 * posts it under requestType on every outcome. When the base class reports success, the
 * parse-result data is read as SceneTemplateListData and stored in the event with
 * setTemplateListData. A parse error stores the exception text with setMsg. A failed call builds
 * the event from its error text.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.scene.data.SceneTemplateListData;
import com.aliyun.alink.page.home3.scene.event.vevent.QueryRecommendSceneListEvent;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;

public class RecommendSceneListListener extends BaseConnectListener
{
    public RecommendSceneListListener(int requestType)
    {
        super(requestType);
        logTag += "VListenerQueryRecommendSceneList";
    }

    @Override
    public void onSuccess(ARequest request, AResponse response)
    {
        super.onSuccess(request, response);
        QueryRecommendSceneListEvent event = new QueryRecommendSceneListEvent();
        if (success) {
            try {
                SceneTemplateListData list = JSONObject.parseObject(response.getParseResult().data, SceneTemplateListData.class);
                // A null result, such as from empty data, leaves both the list and the message
                // unset.
                if(list!=null){
                    event.setTemplateListData(list);
                    log("list: " + list.toString());
                }
            } catch (Exception e) {
                log("Parse Exception:" + e.toString());
                event.setMsg(e.toString());
            }
        }
        AlinkApplication.postEvent(requestType, event);
    }

    @Override
    public void onFailed(ARequest request, String errorMsg)
    {
        super.onFailed(request, errorMsg);
        // This log line is written in addition to the base class's own failure log.
        log("Query RecommendSceneCount Failed! :" + errorMsg);
        QueryRecommendSceneListEvent event = new QueryRecommendSceneListEvent(errorMsg);
        AlinkApplication.postEvent(requestType, event);
    }
}
