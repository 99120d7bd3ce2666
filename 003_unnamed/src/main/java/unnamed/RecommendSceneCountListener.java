/*
 * Parses the recommended-scene count query, an ANet call, into a QueryRecommendSceneCountEvent and
 * posts it under requestType on every outcome. Success is decided by the base class, and the
 * response's parse-result data is read as SceneTemplateListData. The receiver learns the outcome
 * from which field is set. Template data means success. msg means a parse error. The error text
 * passed to the event's constructor means a failed call.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.scene.data.SceneTemplateListData;
import com.aliyun.alink.page.home3.scene.event.vevent.QueryRecommendSceneCountEvent;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;

public class RecommendSceneCountListener extends BaseConnectListener
{
    public RecommendSceneCountListener(int requestType) {
        super(requestType);
        logTag += "VListenerQueryRecommendSceneCount";
    }

    @Override
    public void onSuccess(ARequest request, AResponse response) {
        super.onSuccess(request, response);
        QueryRecommendSceneCountEvent event = new QueryRecommendSceneCountEvent();
        if (success) {
            try {
                SceneTemplateListData templateListData = JSONObject.parseObject(response.getParseResult().data, SceneTemplateListData.class);
                // If fastjson returns null for empty data, templateListData stays unset and msg
                // stays empty.
                if(templateListData != null){
                    event.templateListData = templateListData;
                }
            } catch (Exception e) {
                log("Parse Exception:" + e.toString());
                // The exception text goes into the event so the failure is visible to the
                // receiver, not only in the log.
                event.msg = e.toString();
            }
        }
        AlinkApplication.postEvent(requestType, event);
    }

    @Override
    public void onFailed(ARequest request, String errorMsg) {
        super.onFailed(request, errorMsg);
        log("Query RecommendSceneCount Failed! :" + errorMsg);
        QueryRecommendSceneCountEvent event = new QueryRecommendSceneCountEvent(errorMsg);
        AlinkApplication.postEvent(requestType, event);
    }
}
