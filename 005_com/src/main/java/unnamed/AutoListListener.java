/*
 * Receives MTop replies for three APIs (house list, automation list, service suggestions) and
 * passes a typed result to the activity for each. onSuccess and onFailed both look up the handler
 * by API name. Each handler turns response.data.data into its data class by writing it to a JSON
 * string and parsing that string back with fastjson. On success the handler passes the typed
 * object to the matching activity method; if data is missing or parsing fails, it passes null
 * instead. Replies for any other API, or with a null request or response, are dropped and the
 * activity is not called.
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
 * 智能场景列表页的Mtop回调接口
 *
 */
public class AutoListListener implements MTopBusiness.IListener {
    /**
     * Set once in the constructor and called by every handler without a null check, so a null
     * activity would throw on the first reply it handles.
     */
    private AutoListActivity activity = null;

    public AutoListListener(AutoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
        // The ternary lets the log line run before the null check below.
        ALog.i("AutoListActivityListener", "onSuccess():" + ((mTopResponse == null) ?  "null" : mTopResponse.data));
        // An API name that matches none of the three branches falls through, and the activity gets
        // no callback.
        if (imTopRequest != null && mTopResponse != null) {
            if ("mtop.alink.home.account.house.list".equals(mTopResponse.getApi())) {
                handleHomeList(mTopResponse);
            } else if ("mtop.alink.home.automation.list".equals(mTopResponse.getApi())) {
                handleAutoList(mTopResponse);
            } else if ("mtop.alink.home.service.suggest".equals(mTopResponse.getApi())) {
                handleRecommendList(mTopResponse);
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
        // Failed replies go through the same handlers. handleHomeList and handleAutoList never
        // check isSuccess, so a failed reply that still carries data.data is parsed and passed on
        // like a success.
        if (imTopRequest != null && mTopResponse != null) {
            ALog.i("AutoListActivityListener", "AutoListActivityListener_onFailed():" + mTopResponse.data);
            if ("mtop.alink.home.account.house.list".equals(mTopResponse.getApi())) {
                handleHomeList(mTopResponse);
            } else if ("mtop.alink.home.automation.list".equals(mTopResponse.getApi())) {
                handleAutoList(mTopResponse);
            } else if ("mtop.alink.home.service.suggest".equals(mTopResponse.getApi())) {
                handleRecommendList(mTopResponse);
            }
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    /**
     * 处理智能场景请求
     * @param mTopResponse
     */
    private void handleAutoList(MTopResponse mTopResponse) {
        ALog.i("AutoListActivityListener", "onMtopResponse_queryAutoList():" + ((mTopResponse == null) ?  "null" : mTopResponse.data));
        // Both data and data.data must be present; otherwise the code skips to the null update
        // below.
        if (mTopResponse != null && mTopResponse.data != null && mTopResponse.data.data != null) {
            try {
                // The write-then-parse round trip converts whatever object fastjson put in
                // data.data into AutoData; a shape that doesn't match throws and lands in the
                // catch.
                AutoData autoListData = JSONObject.parseObject(JSONObject.toJSONString(mTopResponse.data.data), AutoData.class);
                activity.onUpdateAutoList(autoListData);
                // Returning here skips the null fallback, so the activity gets exactly one update
                // per reply.
                return;
            } catch (Exception e) {
                ALog.i("AutoListActivityListener", "onMtopResponse_queryAutoList():" + e.toString());
            }
        }
        // Reached when data is missing or parsing threw; null tells the activity there is no list.
        activity.onUpdateAutoList(null);
    }

    /**
     * 处理家庭列表请求
     * @param mTopResponse
     */
    private void handleHomeList(MTopResponse mTopResponse) {
        ALog.i("AutoListActivityListener", "onMtopResponse_queryHomeList():" + ((mTopResponse == null) ?  "null" : mTopResponse.data));
        if (mTopResponse != null && mTopResponse.data != null && mTopResponse.data.data != null) {
            try {
                HomeData homeListData = JSONObject.parseObject(JSONObject.toJSONString(mTopResponse.data.data), HomeData.class);
                activity.onUpdateHomeList(homeListData);
                return;
            } catch (Exception e) {
                ALog.i("AutoListActivityListener", "onMtopResponse_queryHomeList():" + e.toString());
            }
        }
        activity.onUpdateHomeList(null);
    }

    /**
     * 处理推荐列表请求
     * @param mTopResponse
     */
    private void handleRecommendList(MTopResponse mTopResponse) {
        // This is the only handler that also requires isSuccess(). It calls mTopResponse without a
        // null check, which relies on both callers having checked it already.
        if (mTopResponse.isSuccess() && mTopResponse.data != null && mTopResponse.data.data != null) {
            try {
                AutoRecommendData recommendList = JSONObject.parseObject(JSONObject.toJSONString(mTopResponse.data.data), AutoRecommendData.class);
                activity.onUpdateRecommendList(recommendList);
                return;
            } catch (Exception e) {
                ALog.e("AutoListActivityListener", "omMtopResponse_queryRecommendList(): " + e.toString());
            }
        }
        activity.onUpdateRecommendList(null);
    }
}
