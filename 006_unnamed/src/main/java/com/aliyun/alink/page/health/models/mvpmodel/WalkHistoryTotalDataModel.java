/*
 * Fetches a user's walking totals from the mtop service and turns the JSON reply into a
 * HistoryTotalDataBean. requestHistoryData fills a request with the walk type and auid, installs a
 * new Listener that wraps the caller's callback on the shared MTopBusiness, then sends the request
 * under the HISTORY_GET tag. The listener keeps the parsed bean in mTotalDataBean and reports
 * either that bean or a failure, the latter through BaseModel's invokeFailure.
 */
package com.aliyun.alink.page.health.models.mvpmodel;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.HistoryTotalDataBean;

import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkTotaldataGetRequest;

import unnamed.BaseModel;

/**
 * 健走历史总数据
 */

public class WalkHistoryTotalDataModel extends BaseModel {
    public static final String HISTORY_GET = "History_Get";
    public HistoryTotalDataBean mTotalDataBean;
    /**
     * One instance serves every request from this model, and each request replaces its listener
     * before sending.
     */
    MTopBusiness mTopBusiness = new MTopBusiness();

    public void requestHistoryData(int walkType, String auid, ResultCallBack callBack) {
        MtopAlinkDcWalkTotaldataGetRequest request = new MtopAlinkDcWalkTotaldataGetRequest();
        request.setWalkType(walkType);
        request.setAuid(auid);
        mTopBusiness.setListener(new Listener(callBack));
        mTopBusiness.request(request, HISTORY_GET);
    }

    public class Listener implements MTopBusiness.IListener {
        ResultCallBack mCallBack;

        public Listener(ResultCallBack callBack) {
            this.mCallBack = callBack;
        }

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            // Fields missing from the reply read as 0 through getDoubleValue. If the data is not a
            // JSONObject, the cast throws before the bean exists, so bean stays null,
            // mTotalDataBean is cleared and the failure path runs. A throw after construction
            // still reports the partly filled bean as success.
            if (hasResult(response) && response.data.data != null) {
                JSONObject data;
                HistoryTotalDataBean bean = null;
                try {
                    data = (JSONObject) response.data.data;
                    bean = new HistoryTotalDataBean();
                    bean.steps = data.getDoubleValue("steps");
                    bean.calorie = data.getDoubleValue("calorie");
                    bean.distance = data.getDoubleValue("distance");
                    bean.useTime = data.getDoubleValue("useTime");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                mTotalDataBean = bean;
                if (bean != null) {
                    mCallBack.onSuccess(bean);
                    return;
                }
            }
            invokeFailure(mCallBack, response);
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            invokeFailure(mCallBack, response);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
