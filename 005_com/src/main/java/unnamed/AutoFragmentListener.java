/*
 * Receives MTop results for an automation fragment and turns them into calls on that fragment:
 * add, update, detail, recommended-rule detail and action. onSuccess and onFailed route responses
 * identically by API name, so each handler decides success itself, either from
 * response.isSuccess() or from whether parsing worked. Detail and template-match responses share
 * one parser that rebuilds an AutoDetail from the payload. The actionMessage field is echoed back
 * unchanged with the result of an action, so callers must set it before sending that request.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auto.data.autodetail.AutoDetail;
import com.aliyun.alink.auto.fragment.BaseAutoFragment;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

/**
 * @Description 情景fragment 用到的mtop的回调
 */
public class AutoFragmentListener implements MTopBusiness.IListener {
    private static final String TAG = "AutoFragmentListener";

    private BaseAutoFragment fragment;
    /**
     * Set by the caller before an action request and passed back as-is to onOperatorAuto on both
     * success and failure.
     */
    public String actionMessage;

    public AutoFragmentListener(BaseAutoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        if (request == null || response == null) {
            return;
        }
        String api = response.getApi();
        // The checks are independent ifs, but the API names are distinct, so at most one handler
        // runs per response.
        if ("mtop.alink.case.case.add".equals(api)) {
            handleAddAuto(response);
        }
        if ("mtop.alink.home.service.detail".equals(api)) {
            handleDetail(response);
        }
        if ("mtop.alink.case.case.update".equals(api)) {
            handleUpdateAuto(response);
        }
        // A recommended-rule match response has the same shape the fragment expects for a detail,
        // so it is delivered through onQueryAutoDetail as well.
        if ("mtop.alink.home.service.match".equals(api)) {
            handleDetail(response);
        }
        if ("mtop.alink.case.case.action".equals(api)) {
            handleOperatorAuto(response);
        }
    }

    private void handleOperatorAuto(MTopResponse response) {
        if(response != null && response.isSuccess()){
            fragment.onOperatorAuto(true,actionMessage);
        }else{
            fragment.onOperatorAuto(false,actionMessage);

        }
    }

    private void handleUpdateAuto(MTopResponse response) {
        if (response != null && response.isSuccess()) {
            fragment.onUpdateAuto(true, extractDescription(response));
        } else {
            fragment.onUpdateAuto(false, extractDescription(response));
        }
    }

    /**
     * Always calls the fragment exactly once, passing null when the data is missing, the payload
     * serialises to "{}", or parsing throws.
     */
    private void handleDetail(MTopResponse response) {
        AutoDetail autoDetail = null;
        if (response.data != null) {
            // The inner payload is re-serialised to JSON so that fastjson can bind it to the typed
            // AutoDetail class.
            String jsonStr = JSONObject.toJSONString(response.data.data);
            try {
                if (!"{}".equals(jsonStr)) {
                    autoDetail = JSONObject.parseObject(jsonStr, AutoDetail.class);
                    if (autoDetail != null) {
                        // These post-parse steps run inside the try block, so an exception thrown
                        // by them is logged and the detail is still passed on to the fragment as
                        // parsed.
                        autoDetail.cloneDevPropPropsList();
                        autoDetail.parseTriggers();
                    }
                }
            } catch (Exception e) {
                ALog.d(TAG, "json parse error");
            }
        }
        fragment.onQueryAutoDetail(autoDetail, extractDescription(response));

    }

    private void handleAddAuto(MTopResponse response) {
        // Unlike the other handlers, this one does not null-check the response; the dispatcher
        // guarantees the response is non-null.
        fragment.onAddAutoResult(response.isSuccess(), extractDescription(response));
    }


    /**
     * Returns "" when the response or its data is null, or when the description contains the
     * marker text "业务问题". Otherwise it returns the description as is. For example, a null
     * description fails the isEmpty check and falls to the else branch, so null is returned rather
     * than "".
     */
    private String extractDescription(final MTopResponse response) {
        String description = "";
        if (response != null && response.data != null) {
            if (!TextUtils.isEmpty(response.data.description) && response.data.description.contains("业务问题")) {
                description = "";
            } else {
                description = response.data.description;
            }
        }
        return description;
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        if (request == null || response == null) {
            return;
        }
        String api = response.getApi();
        if ("mtop.alink.case.case.add".equals(api)) {
            handleAddAuto(response);
        }
        if ("mtop.alink.home.service.detail".equals(api)) {
            handleDetail(response);
        }
        if ("mtop.alink.case.case.update".equals(api)) {
            handleUpdateAuto(response);
        }
        if ("mtop.alink.home.service.match".equals(api)) {
            handleDetail(response);
        }
        if ("mtop.alink.case.case.action".equals(api)) {
            handleOperatorAuto(response);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
