/*
 * Loads walking data (today's steps, the goal, the weekly steps and the history total) and caches
 * the latest results in public fields. The first three share one path: each builds an MTop request
 * tagged with a string, and ResponseListener routes replies to handleResponse. handleResponse
 * switches on that tag to parse the data, store it and call the caller's ResultCallBack. The
 * history total is delegated to a lazily created WalkHistoryTotalDataModel.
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

import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkGoalGetRequest;
import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkTodaydataGetRequest;
import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkWeekdataGetRequest;

public class StepDataPresenter extends BaseModel {

    //step:步数, distance:里程数 calorie:卡路里

    public TodayStepsBean todaySteps;

    /**
     * Replaced on each Week_Step success, even by an empty list.
     */
    public List<WeekStepBean> weekSteps;

    /**
     * Only replaced when parseGoal returns a non-null goal, so a failed parse keeps the previous
     * goal.
     */
    public HealthGoalBean goal;

    private WalkHistoryTotalDataModel historyModel;

    public void loadGoal(ResultCallBack callBack) {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkDcWalkGoalGetRequest request = new MtopAlinkDcWalkGoalGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        request.setGoalType(2);
        business.setListener(new ResponseListener(callBack));
        // The tag must match a case in handleResponse, which reads it back from
        // response.reqContext. An unknown tag falls into the default branch, and the callback is
        // never called.
        business.request(request, "Goal_Get");
    }

    /**
     * Returns null when the response carries no JSON object or it serialises to an empty string.
     * Otherwise it maps that object onto HealthGoalBean by re-parsing its text.
     */
    private HealthGoalBean parseGoal(MTopResponse response) {
        JSONObject data = MTopResponseParser.getMTopRequestJSON(response);

        if (data == null || TextUtils.isEmpty(data.toJSONString())) {
            return null;
        }

        return JSON.parseObject(data.toString(), HealthGoalBean.class);
    }

    public void loadTodaysteps(final ResultCallBack callBack) {
        MTopBusiness business = new MTopBusiness();

        MtopAlinkDcWalkTodaydataGetRequest request = new MtopAlinkDcWalkTodaydataGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        business.setListener(new ResponseListener(callBack));
        business.request(request, "Today_Step");
    }

    public void loadWeekSteps(final ResultCallBack callBack) {
        MtopAlinkDcWalkWeekdataGetRequest request = new MtopAlinkDcWalkWeekdataGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        MTopBusiness business = new MTopBusiness();
        business.setListener(new ResponseListener(callBack));
        business.request(request, "Week_Step");
    }

    public void loadWalkHistoryTotal(final ResultCallBack callBack) {
        // Created once and reused; the context is only set at creation, so later calls keep the
        // first mContext.
        if(historyModel == null){
            historyModel = new WalkHistoryTotalDataModel();
            historyModel.setContext(mContext);
        }

        historyModel.requestHistoryData(1, LoginBusiness.getAuid(), callBack);
    }
    /**
     * A response without a result, or without a tag, goes straight to invokeFailure. Otherwise the
     * tag picks the parser.
     */
    private void handleResponse(MTopResponse response, ResultCallBack listener) {
        String reqContext = (String) response.reqContext;

        if (hasResult(response) && reqContext != null) {

            switch (reqContext) {
                case "Today_Step":
                    // A null data object still yields a success with a fresh bean. Missing keys
                    // read as 0 through fastjson's getFloatValue.
                    JSONObject data = (JSONObject) response.data.data;

                    TodayStepsBean t = new TodayStepsBean();
                    if (null != data) {
                        t.steps = data.getFloatValue("steps");
                        t.runSteps = data.getFloatValue("runSteps");
                        t.bizDay = data.getString("bizDay");
                        t.calorie = data.getFloatValue("calorie"); // 总卡路里
                        t.runCalorie = data.getFloatValue("runCalorie"); // 跑步卡路里
                        t.distance = data.getFloatValue("distance");
                    }
                    todaySteps = t;
                    listener.onSuccess(t);
                    break;

                case "Goal_Get":
                    // A response can pass hasResult yet still fail here when parseGoal returns
                    // null.
                    HealthGoalBean goal = parseGoal(response);
                    if (goal != null) {
                        this.goal = goal;
                        listener.onSuccess(goal);

                    } else {
                        invokeFailure(listener, response);
                    }
                    break;

                case "Week_Step":
                    JSONArray object = (JSONArray) response.data.data;

                    List<WeekStepBean> steps = new ArrayList<>();

                    // A null array gives an empty list, which is still delivered as a success.
                    if (null != object) {
                        int length = object.size();
                        for (int i = 0; i < length; i++) {
                            JSONObject obj = object.getJSONObject(i);
                            WeekStepBean s = new WeekStepBean();
                            s.bizDay = obj.getString("bizDay");
                            // Entries without bizDay are dropped. For example, three entries where
                            // one lacks bizDay give a two-item list.
                            if (!TextUtils.isEmpty(s.bizDay)) {
                                s.steps = obj.getFloatValue("steps");
                                steps.add(s);
                            }
                        }
                    }

                    weekSteps = steps;
                    listener.onSuccess(steps);
                    break;
                default:
                    // Unknown tags end here with neither onSuccess nor onFailure.
                    break;
            }

        } else {
            invokeFailure(listener, response);
        }
    }

    /**
     * Bridges MTopBusiness replies to a ResultCallBack. Successful transport goes through
     * handleResponse for parsing, and failed transport goes directly to invokeFailure.
     */
    class ResponseListener implements MTopBusiness.IListener {

        ResultCallBack callback;

        public ResponseListener(ResultCallBack callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            handleResponse(mTopResponse, callback);
        }

        @Override
        public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            invokeFailure(callback, mTopResponse);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

}
