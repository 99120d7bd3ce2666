/*
 * Fetches a user's walking goal, today's step data and weekly step data through MTop requests, and
 * total history through a lazily created WalkHistoryTotalDataModel. Each load method builds a
 * request for the current login auid and tags it with a string that comes back as the response's
 * reqContext. It also registers a ResponseListener bound to the caller's callback. onResponse
 * dispatches on that tag, parses the payload into beans, caches them in the matching public field
 * and reports success, while missing results go to invokeFailure.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.HealthGoalBean;
import com.aliyun.alink.page.health.models.TodayStepsBean;
import com.aliyun.alink.page.health.models.WeekStepBean;
import com.aliyun.alink.page.health.models.mvpmodel.WalkHistoryTotalDataModel;

import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkGoalGetRequest;
import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkTodaydataGetRequest;
import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkWeekdataGetRequest;

public class WalkModel extends BaseModel {

    /**
     * Last successfully parsed results, overwritten by each matching response; null until the
     * first one arrives.
     */
    public HealthGoalBean healthGoal;
    public TodayStepsBean todaySteps;
    public List<WeekStepBean> weekSteps;
    private WalkHistoryTotalDataModel historyModel;

    public void loadGoal(ResultCallBack resultCallBack) {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkDcWalkGoalGetRequest request = new MtopAlinkDcWalkGoalGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        request.setGoalType(2);
        business.setListener(new ResponseListener(resultCallBack));
        // The tag passed here must match a case label in onResponse, otherwise a successful
        // response reaches no case and the callback is never called.
        business.request(request, "Goal_Get");
    }

    private HealthGoalBean parseGoal(MTopResponse response) {
        JSONObject obj = MTopResponses.getMTopRequestJSON(response);
        // Yields null when no JSON object is present or it serializes to an empty string, which
        // onResponse treats as a failure.
        return (obj == null || TextUtils.isEmpty(obj.toJSONString())) ? null : JSON.parseObject(obj.toString(), HealthGoalBean.class);
    }

    public void loadTodaysteps(ResultCallBack resultCallBack) {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkDcWalkTodaydataGetRequest request = new MtopAlinkDcWalkTodaydataGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        business.setListener(new ResponseListener(resultCallBack));
        business.request(request, "Today_Step");
    }

    public void loadWeekSteps(ResultCallBack callBack) {
        MtopAlinkDcWalkWeekdataGetRequest request = new MtopAlinkDcWalkWeekdataGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        MTopBusiness business = new MTopBusiness();
        business.setListener(new ResponseListener(callBack));
        business.request(request, "Week_Step");
    }

    public void loadWalkHistoryTotal(ResultCallBack resultListener) {
        // Created once and reused, so later calls go through the same history model with this
        // model's context; mContext is inherited from BaseModel.
        if (historyModel == null) {
            historyModel = new WalkHistoryTotalDataModel();
            historyModel.setContext(mContext);
        }
        historyModel.requestHistoryData(1, LoginBusiness.getAuid(), resultListener);
    }

    private void onResponse(MTopResponse response, ResultCallBack resultCallBack) {
        String tag = (String) response.reqContext;
        // Both a result, as judged by hasResult, and a tag are required; otherwise the caller gets
        // a failure.
        if (hasResult(response) && tag != null) {
            switch (tag) {
                case "Goal_Get":
                    HealthGoalBean healthGoal = parseGoal(response);
                    if (healthGoal != null) {
                        this.healthGoal = healthGoal;
                        resultCallBack.onSuccess(healthGoal);
                    } else {
                        invokeFailure(resultCallBack, response);
                    }
                    break;
                case "Week_Step":
                    // The payload is cast to an array, and each element with an empty bizDay is
                    // skipped, so [{bizDay:"a",steps:10},{steps:5}] yields one bean. A null array
                    // yields an empty list, which is still reported as success.
                    JSONArray jsonArray = (JSONArray) response.data.data;
                    List<WeekStepBean> datas = new ArrayList<WeekStepBean>();
                    if (jsonArray != null) {
                        for (int i = 0, size = jsonArray.size(); i < size; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WeekStepBean bean = new WeekStepBean();
                            bean.bizDay = jsonObject.getString("bizDay");
                            if (TextUtils.isEmpty(bean.bizDay)) {
                                continue;
                            }
                            // getFloatValue gives 0 when steps is absent.
                            bean.steps = jsonObject.getFloatValue("steps");
                            datas.add(bean);
                        }
                    }
                    weekSteps = datas;
                    resultCallBack.onSuccess(datas);
                    break;
                case "Today_Step":
                    // Unlike the goal case, a null object is not a failure: an empty
                    // TodayStepsBean with default fields is cached and reported.
                    JSONObject jsonObject = (JSONObject) response.data.data;
                    TodayStepsBean bean = new TodayStepsBean();
                    if (jsonObject != null) {
                        bean.steps = jsonObject.getFloatValue("steps");
                        bean.runSteps = jsonObject.getFloatValue("runSteps");
                        bean.bizDay = jsonObject.getString("bizDay");
                        bean.calorie = jsonObject.getFloatValue("calorie");
                        bean.runCalorie = jsonObject.getFloatValue("runCalorie");
                        bean.distance = jsonObject.getFloatValue("distance");
                    }
                    todaySteps = bean;
                    resultCallBack.onSuccess(bean);
                    break;
            }
        } else {
            invokeFailure(resultCallBack, response);
        }
    }

    /**
     * Routes the MTop callbacks for one request to WalkModel.onResponse on success, or straight to
     * invokeFailure on failure, carrying the caller's callback with it.
     */
    class ResponseListener implements MTopBusiness.IListener {
        ResultCallBack callback;

        public ResponseListener(ResultCallBack callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(IMTopRequest req, MTopResponse response) {
            WalkModel.this.onResponse(response, callback);
        }

        @Override
        public void onFailed(IMTopRequest req, MTopResponse response) {
            invokeFailure(callback, response);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

}
