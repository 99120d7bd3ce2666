/*
 * Receives MTop results for the automation list screen and forwards parsed home, automation and
 * recommendation data to the activity. onSuccess and onFailed dispatch the same way, by API name.
 * Each handler uses a do/while(false) block as a breakable scope: a guard failure breaks out, a
 * parse exception falls through, and both cases end with a single null callback. A successful
 * parse returns early after delivering its object. The activity therefore gets exactly one update
 * per matching response, with null meaning no usable data.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auto.activity.AutoListActivity;
import com.aliyun.alink.auto.data.AutoData;
import com.aliyun.alink.auto.data.AutoRecommendData;
import com.aliyun.alink.auto.data.HomeData;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

/**
 * @Description 情景列表activity 用到的mtop的回调
 */
public class AutoListActivityListener implements MTopBusiness.IListener {
    private static final String TAG = "AutoListActivityListener";

    private AutoListActivity activity;


    public AutoListActivityListener(AutoListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // Logs before the null check, so a null response is logged as "null".
        ALog.i(TAG, "onSuccess():" + (response == null ? "null" : response.data));
        if (request == null || response == null) {
            return;
        }
        String api = response.getApi();
        if ("mtop.alink.home.account.house.list".equals(api)) {
            handleHomeList(response);
        }
        if ("mtop.alink.home.automation.list".equals(api)) {
            handleAutoList(response);
        }
        if ("mtop.alink.home.service.suggest".equals(api)) {
            handleRecommendList(response);
        }
    }

    /**
     * Does not check isSuccess, so a failed response whose data still parses is delivered to the
     * activity as a real list.
     */
    private void handleAutoList(MTopResponse response) {
        ALog.i(TAG, "onMtopResponse_queryAutoList():" + (response == null ? "null" : response.data));
        do {
            if (response == null || response.data == null || response.data.data == null) {
                break;
            }
            try {
                // The payload is serialised back to JSON and bound to the typed class. Any
                // exception here, including one thrown inside onUpdateAutoList, skips the return
                // and leads to a null update.
                AutoData data = JSONObject.parseObject(JSONObject.toJSONString(response.data.data), AutoData.class);
                activity.onUpdateAutoList(data);
                return;
            } catch (Exception e) {
                ALog.i(TAG, "onMtopResponse_queryAutoList():" + e.toString());
            }
        } while (false);
        activity.onUpdateAutoList(null);

    }

    /**
     * Follows the same flow as the automation list handler, and also skips the isSuccess check.
     */
    private void handleHomeList(MTopResponse response) {
        ALog.i(TAG, "onMtopResponse_queryHomeList():" + (response == null ? "null" : response.data));
        do {

            if (response == null || response.data == null || response.data.data == null) {
                break;
            }
            try {
                HomeData data = JSONObject.parseObject(JSONObject.toJSONString(response.data.data), HomeData.class);
                activity.onUpdateHomeList(data);
                return;
            } catch (Exception e) {
                ALog.i(TAG, "onMtopResponse_queryHomeList():" + e.toString());
            }
        } while (false);
        activity.onUpdateHomeList(null);

    }

    /**
     * Unlike the other two handlers, this one requires isSuccess(), so a failed call always
     * produces a null recommendation list even if data is present.
     */
    private void handleRecommendList(MTopResponse response) {
        do {
            if (!response.isSuccess() || response.data == null || response.data.data == null) {
                break;
            }
            AutoRecommendData data = null;
            try {
                data = JSONObject.parseObject(JSONObject.toJSONString(response.data.data), AutoRecommendData.class);
                activity.onUpdateRecommendList(data);
                return;
            } catch (Exception e) {
                ALog.e(TAG, "omMtopResponse_queryRecommendList(): " + e.toString());
            }
        } while (false);
        activity.onUpdateRecommendList(null);

    }


    /**
     * Mirrors onSuccess, so the handlers see failures too and report them as null data.
     */
    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        if (request == null || response == null) {
            return;
        }
        ALog.i(TAG, "AutoListActivityListener_onFailed():" + response.data);
        String api = response.getApi();
        if ("mtop.alink.home.account.house.list".equals(api)) {
            handleHomeList(response);
        }
        if ("mtop.alink.home.automation.list".equals(api)) {
            handleAutoList(response);
        }
        if ("mtop.alink.home.service.suggest".equals(api)) {
            handleRecommendList(response);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

}
