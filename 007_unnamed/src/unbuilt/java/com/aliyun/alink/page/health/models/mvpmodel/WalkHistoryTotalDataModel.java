/*
 * Fetches a member's walking totals through an MTop request and turns the reply into a
 * HistoryTotalDataBean. requestHistoryData builds the request from the walk type and auid,
 * attaches a Listener that wraps the caller's callback, and sends it. The Listener parses the
 * reply's data object, stores the bean in mTotalDataBean, and reports success; every other outcome
 * goes through invokeFailure.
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

public class WalkHistoryTotalDataModel extends BaseModel {
    public static final String HISTORY_GET = "History_Get";
    /**
     * Holds the last parsed totals. It is written on every successful reply, and set to null when
     * parsing threw before the bean was created.
     */
    public HistoryTotalDataBean mTotalDataBean;

    public void requestHistoryData(int walkType, final String auid, final ResultCallBack callBack) {
        MTopBusiness mtop = new MTopBusiness();
        MtopAlinkDcWalkTotaldataGetRequest request = new MtopAlinkDcWalkTotaldataGetRequest();
        request.setWalkType(walkType);
        request.setAuid(auid);
        mtop.setListener(new Listener(callBack));
        mtop.request(request, "History_Get");
    }

    /**
     * A non-static inner class, so it can call the model's hasResult and invokeFailure and write
     * mTotalDataBean.
     */
    public class Listener implements MTopBusiness.IListener {
        ResultCallBack mCallBack;

        public Listener(ResultCallBack callBack) {
            mCallBack = callBack;
        }

        public void onSuccess(IMTopRequest iMTopRequest, final MTopResponse response) {
            if (hasResult(response) && response.data.data != null) {
                HistoryTotalDataBean bean = null;
                try {
                    // A payload that is not a JSONObject throws here, before the bean exists, so
                    // bean stays null and the caller gets a failure. fastjson's getDoubleValue
                    // returns 0 for a missing key.
                    JSONObject data = (JSONObject) response.data.data;
                    bean = new HistoryTotalDataBean();
                    bean.steps = data.getDoubleValue("steps");
                    bean.calorie = data.getDoubleValue("calorie");
                    bean.distance = data.getDoubleValue("distance");
                    bean.useTime = data.getDoubleValue("useTime");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Assigned even when null, so a failed parse clears the earlier totals.
                mTotalDataBean = bean;
                if (bean != null) {
                    mCallBack.onSuccess(bean);
                } else {
                    invokeFailure(mCallBack, response);
                }
            } else {
                invokeFailure(mCallBack, response);
            }
        }

        public void onFailed(IMTopRequest iMTopRequest, final MTopResponse response) {
            invokeFailure(mCallBack, response);
        }

        public boolean needUISafety() {
            return true;
        }
    }
}
