/*
 * Relays results of four MTop calls made from CreateSceneFragment back to it: adding a scene,
 * updating one, and two APIs, detail and match, that both yield a SceneDetail. Success and failure
 * callbacks share the same dispatch by API name, and each handler reports to the fragment along
 * with a server description from extractDescription. Calls with a null request or response are
 * dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.scene.data.scenedetail.SceneDetail;
import com.aliyun.alink.scene.fragment.CreateSceneFragment;
import com.aliyun.alink.utils.ALog;

public class SceneCreateListener  implements MTopBusiness.IListener  {


    private CreateSceneFragment fragment;

    public SceneCreateListener( CreateSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {

        if (request == null || response == null) {
            return;
        }

        ALog.i("CreateSceneListener", "onMtopResponse_queryDeviceProps():" + response.data + "");
        String apiName = response.getApi();
        if ("mtop.alink.case.case.add".equals(apiName)) {
            handleAddResult(response);
        } else if ("mtop.alink.home.service.detail".equals(apiName)) {
            handleSceneDetail(response);
        } else if ("mtop.alink.home.service.match".equals(apiName)) {
            handleSceneDetail(response);
        } else if ("mtop.alink.case.case.update".equals(apiName)) {
            handleUpdateResult(response);
        }
    }

    /**
     * Success is taken only from isSuccess; the description is passed either way so the fragment
     * can show the server's message.
     */
    private void handleUpdateResult(MTopResponse response) {
        if (response != null && response.isSuccess()) {
            fragment.onUpdateScene(true, extractDescription(response));
        } else {
            fragment.onUpdateScene(false, extractDescription(response));
        }
    }

    /**
     * detailData stays null when the response has no data, when the payload serializes to the
     * empty object {}, or when parsing throws, and the fragment is called in every case.
     */
    private void handleSceneDetail(MTopResponse response) {

        SceneDetail detailData = null;
        if (response.data != null) {
            String dataStr = JSONObject.toJSONString(response.data.data);
            try {
                if (!"{}".equals(dataStr)) {
                    detailData = JSONObject.parseObject(dataStr, SceneDetail.class);
                    if (detailData != null) {
                        // Runs on every freshly parsed detail before the fragment sees it.
                        detailData.cloneDevPropPropsList();
                    }
                }
            } catch (Exception e) {
                ALog.e("CreateSceneListener", "handleSceneDetail parse error:" + e.toString());
            }
        }
        fragment.onQuerySceneDetail(detailData, extractDescription(response));
    }

    /**
     * Passes isSuccess and the description straight through; no payload is read for an add.
     */
    private void handleAddResult(MTopResponse response) {
        fragment.onAddSceneResult(response.isSuccess(), extractDescription(response));

    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {

        if (request == null || response == null) {
            return;
        }
        String apiName = response.getApi();
        if ("mtop.alink.case.case.add".equals(apiName)) {
            handleAddResult(response);
        } else if ("mtop.alink.home.service.detail".equals(apiName)) {
            handleSceneDetail(response);
        } else if ("mtop.alink.home.service.match".equals(apiName)) {
            handleSceneDetail(response);
        } else if ("mtop.alink.case.case.update".equals(apiName)) {
            handleUpdateResult(response);
        }
    }


    /**
     * Returns the empty string when there is no response or data, and also when the description
     * contains 业务问题, so that message is never shown; a null description is returned as null.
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

    /**
     * Drops the reference to the fragment.
     */
    public void onDestory() {
        fragment = null;
    }
}
