/*
 * Turns MTop responses for the home scene list and the scene action API into calls on a
 * SceneHomeListActivity. Scene list payloads are parsed into SceneData, with null on any failure;
 * action results are reported with the op value last given to setOp and a filtered server
 * description. Both callbacks ignore calls with a null request or response and share the same
 * dispatch by API name.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.scene.activity.SceneHomeListActivity;
import com.aliyun.alink.scene.data.SceneData;
import com.aliyun.alink.utils.ALog;

/**
 * 类描述：首页场景列表
 *
 */

public class SceneHomeListListener  implements MTopBusiness.IListener  {

    private SceneHomeListActivity activity;

    //当前操作类型
    private String op;

    public SceneHomeListListener(SceneHomeListActivity activity) {
        this.activity = activity;
    }


    /**
     * Should be called before issuing an action request; since there is only one field,
     * overlapping actions all report whichever op was set last.
     */
    public void setOp(String op) {
        this.op = op;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {

        if (request != null && response != null) {
            ALog.i("SceneHomeListListener", "onMtopResponse_queryDeviceProps():" + (response == null ? "null" : response.data + ""));
            String apiName = response.getApi();
            if ("mtop.alink.home.scene.list".equals(apiName)) {
                handleSceneList(response);
            } else if ("mtop.alink.case.case.action".equals(apiName)) {
                handleOperationResult(response);
            }
        }
    }

    private void handleOperationResult(MTopResponse response) {
        // op is still null here if setOp was never called.
        activity.onSceneOperationResult(response.isSuccess(), op, extractDescription(response));
    }

    /**
     * Null reaches the activity when the response is unsuccessful, has no payload, or fails the
     * JSON round trip into SceneData.
     */
    private void handleSceneList(MTopResponse response) {
        //成功
        if (response.isSuccess() && response.data != null && response.data.data != null) {

            //获取到列表
            try {
                SceneData sceneHomeList = JSONObject.parseObject(JSONObject.toJSONString(response.data.data), SceneData.class);
                activity.updateSceneData(sceneHomeList);

                //解析列表错误
            } catch (Exception e) {
                ALog.e("SceneHomeListListener", "onMtopResponse_querySceneHomeList(): " + e.toString());
                activity.updateSceneData(null);
            }

            //请求失败
        } else {
            activity.updateSceneData(null);
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        // Failed responses take the same path, and handleSceneList turns them into a null update.
        if (request != null && response != null) {
            ALog.i("SceneHomeListListener", "onFailed():" + (response == null ? "null" : response.data + ""));
            String apiName = response.getApi();
            if ("mtop.alink.home.scene.list".equals(apiName)) {
                handleSceneList(response);
            } else if ("mtop.alink.case.case.action".equals(apiName)) {
                handleOperationResult(response);
            }
        }
    }


    /**
     * Yields the empty string without a response or data, or when the description contains 业务问题; a
     * null description passes through as null.
     */
    private String extractDescription(MTopResponse response) {
        String result = "";
        if (response != null && response.data != null) {
            result = response.data.description;
            if (!TextUtils.isEmpty(result) && result.contains("业务问题")) {
                result = "";
            }
        }
        return result;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
