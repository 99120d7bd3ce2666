/*
 * Receives results of the remote home requests and passes them on to a HomeChangeListener. Success
 * and failure callbacks both go to handleResponse, which dispatches on the response's API name. A
 * house-list result is serialized back to JSON, parsed into a HomeBeanList, handed to the listener
 * and written to the cache on a background task. A default-set result reports the requested home,
 * or null when it failed. After either, a network error sets the listener's home to null.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.home.HomeBean;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.common.HomeBeanList;
import com.aliyun.alink.page.home3.common.HomeChangeListener;
import com.aliyun.alink.utils.ALog;

public class HomeBusinessListener implements MTopBusiness.IListener{

    private HomeChangeListener listener;

    public HomeBusinessListener(HomeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        handleResponse(request, response);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        handleResponse(request, response);
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    private void handleResponse(IMTopRequest request, MTopResponse response) {
        // A null response gives a null api, which matches neither branch below, and the network
        // check is skipped too.
        String api = response != null ? response.getApi() : null;
        ALog.d("HomeBusinessListener", "onMTopResponse(): api: " + api + ((response != null && response.isSuccess()) ? " success" : " failed"));

        // The literal is the receiver, so a null api simply fails to match.
        if("mtop.alink.home.account.house.list".equalsIgnoreCase(api)){
            handleHomeList(request, response);

        }else if ("mtop.alink.home.house.default.set".equalsIgnoreCase(api)) {
            handleDefaultSet(request, response);
        }

        // Network error
        if (response != null && response.isNetworkError()) {
            // This runs after the per-API handling for any API, so a network error always ends
            // with setHome(null), even when the handler above already reported a home.
            clearHome();
        }
    }


    private void handleHomeList(IMTopRequest request, MTopResponse response) {
        if (null == response || response.isSuccess()) {
            String jsonString = null;
            try {
                // The payload is serialized to a string because the same text is both parsed below
                // and stored in the cache.
                jsonString = JSONObject.toJSONString(response.data.data);
            } catch (Exception exception) {
                ALog.e("HomeBusinessListener", "onMTopResponse_requestHomeData()", exception);
            }

            // An empty or failed serialization returns quietly, so the listener is not called.
            if (null == jsonString || jsonString.length() <= 0) {
                return;
            }
            HomeBeanList homeBeanList = null;
            try {
                homeBeanList = JSONObject.parseObject(jsonString, HomeBeanList.class);
            } catch (Exception exception) {
                ALog.e("HomeBusinessListener", "onMTopResponse_requestHomeData()", exception);
            }
            if (null != homeBeanList) {
                // The listener gets the house list on the callback thread; only the cache write is
                // moved to ThreadUtils.
                this.listener.getHomeList(homeBeanList.houseList);
                // jsonString is assigned twice and so is not effectively final; the anonymous
                // Runnable needs this final copy.
                final String finalJsonString = jsonString;
                ThreadUtils.submitTask(new Runnable() {
                    @Override
                    public void run() {
                        DevicePageDataHolder.updateCache("home_list_key", finalJsonString);
                    }
                }, false);
            }
        }
    }

    private void handleDefaultSet(IMTopRequest request, MTopResponse response) {

        // Only a non-null response is handled here. A failed one reports a null home, and only a
        // successful one reaches setHome with the requested home.
        if(null != response) {

            ALog.d("HomeBusinessListener", "onMTopResponse(): api: " + response.getApi() + ((response != null && response.isSuccess()) ? " success" : " failed"));

            if (!response.isSuccess()) {
                listener.setHome(null);
                return;
            }

            // The home is read back from the response's request context, the object sent along
            // with the request.
            HomeBean home = (HomeBean) response.reqContext;
            // A missing home in the context produces no callback at all.
            if (home != null) {
                this.listener.setHome(home);
            }
        }
    }

    private void clearHome() {
        // The null check lets clearHome run without a listener.
        if (listener != null) {
            listener.setHome(null);
        }
    }
}
