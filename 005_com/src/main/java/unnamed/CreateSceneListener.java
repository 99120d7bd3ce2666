/*
 * Receives MTop callbacks for scene add, update, detail and template-match requests and forwards
 * each outcome to a CreateSceneFragment. Success and failure callbacks share one routing by API
 * name, so the fragment learns the result from the isSuccess flag or from a null detail, not from
 * which callback fired. Every forwarded message goes through getErrorMessage, which blanks any
 * description that carries a fixed marker text.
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

public class CreateSceneListener implements MTopBusiness.IListener {
    private CreateSceneFragment fragment;

    public CreateSceneListener(CreateSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        if (request == null || response == null)
            return;
        ALog.i("CreateSceneListener", "onMtopResponse_queryDeviceProps():" + response.data);

        // Responses for other APIs are ignored; the detail and match APIs both yield a
        // SceneDetail, so they share one handler.
        String api = response.getApi();
        if ("mtop.alink.case.case.add".equals(api)) {
            handleAddSceneResponse(response);
        } else if ("mtop.alink.home.service.detail".equals(api)) {
            handleSceneDetailResponse(response);
        } else if ("mtop.alink.home.service.match".equals(api)) {
            handleSceneDetailResponse(response);
        } else if ("mtop.alink.case.case.update".equals(api)) {
            handleUpdateSceneResponse(response);
        }
    }

    private void handleUpdateSceneResponse(MTopResponse response) {
        if (response != null && response.isSuccess()) {
            fragment.onUpdateScene(true, getErrorMessage(response));
        } else {
            fragment.onUpdateScene(false, getErrorMessage(response));
        }
    }

    /**
     * Re-serializes response.data.data and parses it as SceneDetail; an absent payload, an empty
     * object "{}" or a parse exception all leave data null, and the fragment is still called with
     * null plus the message.
     */
    private void handleSceneDetailResponse(MTopResponse response) {
        SceneDetail data = null;
        if (response.data != null) {
            String dataString = JSONObject.toJSONString(response.data.data);
            try {
                if (!"{}".equals(dataString)) {
                    data = JSONObject.parseObject(dataString,
                            SceneDetail.class);
                    if (data != null) {
                        data.cloneDevPropPropsList();
                    }
                }
            } catch (Exception e) {
            }
        }
        fragment.onQuerySceneDetail(data, getErrorMessage(response));
    }

    private void handleAddSceneResponse(MTopResponse response) {
        fragment.onAddSceneResult(response.isSuccess(), getErrorMessage(response));
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        if (request == null || response == null)
            return;
        String api = response.getApi();
        if ("mtop.alink.case.case.add".equals(api)) {
            handleAddSceneResponse(response);
        } else if ("mtop.alink.home.service.detail".equals(api)) {
            handleSceneDetailResponse(response);
        } else if ("mtop.alink.home.service.match".equals(api)) {
            handleSceneDetailResponse(response);
        } else if ("mtop.alink.case.case.update".equals(api)) {
            handleUpdateSceneResponse(response);
        }
    }

    /**
     * Returns "" when there is no data or the description contains the marker text; otherwise
     * returns the description as is, so a null description yields null.
     */
    private String getErrorMessage(MTopResponse response) {
        String errorMsg = "";
        if (response != null && response.data != null) {
            if (!TextUtils.isEmpty(response.data.description)
                    && response.data.description.contains("业务问题")) {
                errorMsg = "";
            } else {
                errorMsg = response.data.description;
            }
        }
        return errorMsg;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    /**
     * Clears the fragment reference; the handlers call fragment without a null check, so this
     * belongs after the last expected response.
     */
    public void onDestory() {
        fragment = null;
    }
}
