/*
 * Turns a scene-detail MTop response into a QuerySceneDetailEvent and posts it on every outcome.
 * The event has no separate success flag, so SceneDetailRunnable treats a missing SceneDetail as
 * failure.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.scene.data.scenedetail.SceneDetail;
import com.aliyun.alink.page.home3.scene.event.QuerySceneDetailEvent;

public class SceneDetailListener extends BaseMTopListener2
{

    public SceneDetailListener(int requestCode) {
        super(requestCode);
        tag += "MListenerQuerySceneDetail";
    }
    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);
        QuerySceneDetailEvent event = new QuerySceneDetailEvent();
        if (success && response.getData() != null) {
            String dataStr = JSONObject.toJSONString(response.data.data);
            try {
                // An empty object serializes as "{}" and is skipped, so a scene with no data
                // leaves the detail null rather than an empty SceneDetail.
                if (!"{}".equals(dataStr)) {
                    SceneDetail sceneDetail = JSONObject.parseObject(dataStr, SceneDetail.class);
                    event.setSceneDetail(sceneDetail);
                    log("sceneDetail:" + sceneDetail.toString());
                }
            } catch (Exception e) {
                // Parse errors are only logged; the detail stays null and the event is still
                // posted.
                log("parse Json error:" + e.toString());
            }
        }
        AlinkApplication.postEvent(requestCode, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        QuerySceneDetailEvent event = new QuerySceneDetailEvent();
        AlinkApplication.postEvent(requestCode, event);
    }
}
