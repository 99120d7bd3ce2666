/*
 * Fetches a walker's total walking history (steps, calorie, distance, use time) over MTop and
 * hands it to a ResultCallBack. requestHistoryData builds the request, installs a fresh Listener
 * on the shared MTopBusiness and sends it tagged HISTORY_GET. The Listener parses the reply into a
 * HistoryTotalDataBean, caches it in mTotalDataBean and reports success or failure.
 */
package com.aliyun.alink.page.health.models.mvpmodel;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.HistoryTotalDataBean;

import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkTotaldataGetRequest;

import unnamed.BaseModel;

public class WalkHistoryTotalDataModel extends BaseModel {
    MTopBusiness mTopBusiness = new MTopBusiness();
       public HistoryTotalDataBean mTotalDataBean;
    public static final String HISTORY_GET = "History_Get";

    public void requestHistoryData(int walkType,String auid,ResultCallBack callBack) {
        MtopAlinkDcWalkTotaldataGetRequest mtopRequest = new MtopAlinkDcWalkTotaldataGetRequest();
        mtopRequest.setWalkType(walkType);
        mtopRequest.setAuid(auid);
        // Each call replaces the listener on the one MTopBusiness shared by this model.
        mTopBusiness.setListener(new Listener(callBack));
        mTopBusiness.request(mtopRequest, HISTORY_GET);
    }

    public class Listener implements MTopBusiness.IListener {

        ResultCallBack mCallBack;

        public Listener(ResultCallBack callBack){
            mCallBack = callBack;
        }

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            if (hasResult(response)) {
                if (response.data.data != null) {
                    HistoryTotalDataBean totalDataBean = null;
                    JSONObject totalData = null;
                    try {
                        // A payload that is not a JSONObject throws here, leaving the bean null so
                        // the reply counts as a failure; fastjson's getDoubleValue gives 0 for a
                        // missing key.
                        totalData = (JSONObject) response.data.data;
                        totalDataBean = new HistoryTotalDataBean();
                        totalDataBean.steps = totalData.getDoubleValue("steps");
                        totalDataBean.calorie = totalData.getDoubleValue("calorie");
                        totalDataBean.distance = totalData.getDoubleValue("distance");
                        totalDataBean.useTime = totalData.getDoubleValue("useTime");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Reached only with a payload; the cache takes null when the cast failed.
                    mTotalDataBean = totalDataBean;
                    if (totalDataBean != null) {
                        mCallBack.onSuccess(totalDataBean);
                        return;
                    }
                }
            }

            // Reached when hasResult is false, the payload is null, or no bean was built.
            invokeFailure(mCallBack,response);
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            invokeFailure(mCallBack,response);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
