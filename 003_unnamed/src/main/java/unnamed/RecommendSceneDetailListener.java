/*
 * Parses a recommended-scene detail query, an ANet call, into a QueryRecommendSceneDetailEvent and
 * posts it under requestType on every outcome. After the base class reports success, the
 * parse-result data is read as RecommendSceneDetail and stored in the event. A parse error puts
 * the exception text in msg instead. A failed call builds the event from the error text it
 * received.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.scene.data.recommendscenedetail.RecommendSceneDetail;
import com.aliyun.alink.page.home3.scene.event.vevent.QueryRecommendSceneDetailEvent;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;

public class RecommendSceneDetailListener extends BaseConnectListener
{
    public RecommendSceneDetailListener(int requestType)
    {
        super(requestType);
        logTag += "VListenerQueryRecommendDetail";
    }

    @Override
    public void onSuccess(ARequest request, AResponse response)
    {
        super.onSuccess(request, response);
        QueryRecommendSceneDetailEvent event = new QueryRecommendSceneDetailEvent();
        if (success) {
            try {
                RecommendSceneDetail detail = JSONObject.parseObject(response.getParseResult().data, RecommendSceneDetail.class);
                // A null parse result, such as from empty data, leaves the detail unset and msg
                // empty, so the event carries neither.
                if(detail!=null){
                    event.setDetail(detail);
                }
            } catch (Exception e) {
                log("Parse Exception:" + e.toString());
                event.msg = e.toString();
            }
        }
        AlinkApplication.postEvent(requestType, event);
    }

    @Override
    public void onFailed(ARequest request, String errorMsg)
    {
        super.onFailed(request, errorMsg);
        QueryRecommendSceneDetailEvent event = new QueryRecommendSceneDetailEvent(errorMsg);
        AlinkApplication.postEvent(requestType, event);
    }
}
