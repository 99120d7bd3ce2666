/*
 * Turns MTop responses for the scene list and suggested-scene APIs into SceneData or
 * SceneRecommendData for a SceneAddActivity. Both callbacks drop calls with a null request or
 * response, then dispatch by API name to the same handlers, which decide success from isSuccess
 * and the payload. Each handled response ends in exactly one update call on the activity, with
 * null for a failed request or a parse error.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.scene.activity.SceneAddActivity;
import com.aliyun.alink.scene.data.SceneData;
import com.aliyun.alink.scene.data.SceneRecommendData;
import com.aliyun.alink.utils.ALog;

public class SceneAddListener  implements MTopBusiness.IListener  {

    private SceneAddActivity activity;

    public SceneAddListener(SceneAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {

        // With a null request or response the activity receives no update at all, unlike an
        // unsuccessful response, which yields a null update.
        if (request == null || response == null) {
            return;
        }

        String apiName = response.getApi();
        //获取场景列表
        if ("mtop.alink.home.scene.list".equals(apiName)) {
            handleSceneList(response);

            //获取推荐场景列表
        } else if ("mtop.alink.home.service.suggest".equals(apiName)) {
            handleRecommendList(response);
        }
    }

    /**
     * Requires isSuccess plus a non-null payload; otherwise, or when conversion throws, the
     * activity gets null.
     */
    private void handleRecommendList(MTopResponse response) {
        //成功
        if (response.isSuccess() && response.data != null && response.data.data != null) {

            try {
                // Round-trips the payload through JSON text so fastjson can bind it to
                // SceneRecommendData.
                SceneRecommendData sceneGroupList = JSONObject.parseObject(JSONObject.toJSONString(response.data.data), SceneRecommendData.class);

                activity.updateRecommendList(sceneGroupList);
                //解析列表错误
            } catch (Exception e) {
                ALog.e("SceneAddActivityListener", "onMtopResponse_querySceneHomeList(): " + e.toString());
                activity.updateRecommendList(null);
            }


            //请求失败
        } else {
            activity.updateRecommendList(null);
        }
    }

    /**
     * Same rule as handleRecommendList: null reaches the activity on an unsuccessful response, a
     * missing payload or a failed conversion.
     */
    private void handleSceneList(MTopResponse response) {
        //成功
        if (response.isSuccess() && response.data != null && response.data.data != null) {

            try {
                SceneData groupList = JSONObject.parseObject(JSONObject.toJSONString(response.data.data), SceneData.class);
                activity.updateSceneList(groupList);

                //解析列表错误
            } catch (Exception e) {
                ALog.e("SceneAddActivityListener", "onMtopResponse_querySceneHomeList(): " + e.toString());
                activity.updateSceneList(null);
            }


            //请求失败
        } else {
            activity.updateSceneList(null);
        }
    }

    /**
     * Failures run the same dispatch; the handlers' isSuccess check turns an unsuccessful response
     * into a null update.
     */
    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        if (request == null || response == null) {
            return;
        }

        String apiName = response.getApi();
        //获取场景列表
        if ("mtop.alink.home.scene.list".equals(apiName)) {
            handleSceneList(response);

            //获取推荐场景列表
        } else if ("mtop.alink.home.service.suggest".equals(apiName)) {
            handleRecommendList(response);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
