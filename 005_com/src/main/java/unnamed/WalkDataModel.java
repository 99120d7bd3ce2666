/*
 * Fetches walking data (the step goal, today's steps and the week's steps) through MTop requests,
 * plus history totals through a separate delegate model. Each MTop request is tagged with an
 * action string. MTopCallbackListener passes successful responses to handleResponse, which
 * switches on that tag, parses the data, caches it in the matching public field and then calls the
 * caller's callback. Failed requests, and responses without a result, go to invokeFailure.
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

public class WalkDataModel extends BaseModel {

    /**
     * These fields are set by handleResponse on each successful answer, so they hold the last
     * loaded values. The goal is only replaced when it parses.
     */
    public List<WeekStepBean>   weekSteps;
    public HealthGoalBean       goal;
    public TodayStepsBean       todaySteps;
    private  WalkHistoryTotalDataModel   historyModel;

    public void loadGoal(ResultCallBack callBack){
        MTopBusiness business = new MTopBusiness();
        MtopAlinkDcWalkGoalGetRequest request = new MtopAlinkDcWalkGoalGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        request.setGoalType(2);
        business.setListener(new MTopCallbackListener(callBack));
        // handleResponse switches on response.reqContext using these same strings, so each tag
        // here must equal its case label.
        business.request(request, "Goal_Get");
    }

    private HealthGoalBean parseGoal(MTopResponse response){
        JSONObject json = MTopResponseUtils.getMTopRequestJSON(response);
        HealthGoalBean goal = null;
        if(json != null && !TextUtils.isEmpty(json.toJSONString())){
            goal = JSON.parseObject(json.toString(), HealthGoalBean.class);
        }
        return goal;
    }

    public void loadTodaysteps(ResultCallBack callBack){
        MTopBusiness business = new MTopBusiness();
        MtopAlinkDcWalkTodaydataGetRequest request = new MtopAlinkDcWalkTodaydataGetRequest();
        request.setAuid(LoginBusiness.getAuid());
        business.setListener(new MTopCallbackListener(callBack));
        business.request(request, "Today_Step");
    }

    public void loadWeekSteps(ResultCallBack callBack){
         MtopAlinkDcWalkWeekdataGetRequest request = new MtopAlinkDcWalkWeekdataGetRequest();
         request.setAuid(LoginBusiness.getAuid());
         MTopBusiness business = new MTopBusiness();
         business.setListener(new MTopCallbackListener(callBack));
         business.request(request, "Week_Step");
    }

    /**
     * The history model is created once and keeps this model's context. Its callback goes straight
     * to the caller, not through handleResponse, so nothing is cached here.
     */
    public void   loadWalkHistoryTotal(ResultCallBack callback){
       if(historyModel == null){
           historyModel = new WalkHistoryTotalDataModel();
           historyModel.setContext(mContext);
       }
       historyModel.requestHistoryData(1, LoginBusiness.getAuid(), callback);
    }


    /**
     * The class is not static so that its success path can call handleResponse and store results
     * in the enclosing model.
     */
    class MTopCallbackListener  implements MTopBusiness.IListener{

        ResultCallBack  callback;
        public MTopCallbackListener(ResultCallBack callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            handleResponse(response, callback);
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
             invokeFailure(callback, response);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }


    private void handleResponse(MTopResponse response, ResultCallBack callback){
        String action = (String) response.reqContext;
        // A response without a result or without a tag goes to failure. A tagged response whose
        // tag matches no case invokes no callback at all.
        if(hasResult(response) && action != null){
            switch (action) {
                case "Goal_Get": {
                    HealthGoalBean healthGoalBean = parseGoal(response);
                    // If the goal JSON is missing or does not parse to a bean, the cached goal
                    // keeps its old value and the caller gets a failure.
                    if (healthGoalBean != null) {
                        goal = healthGoalBean;
                        callback.onSuccess(healthGoalBean);
                    } else {
                        invokeFailure(callback, response);
                    }
                }
                break;
                case "Week_Step": {
                    JSONArray data = (JSONArray) response.data.data;
                    List<WeekStepBean> list = new ArrayList<>();
                    if (data != null) {
                        for (int i = 0, size = data.size(); i < size; i++) {
                            JSONObject json = data.getJSONObject(i);
                            WeekStepBean item = new WeekStepBean();
                            item.bizDay = json.getString("bizDay");
                            // Days without a bizDay are dropped. A null data array yields an empty
                            // list, which is still reported as success.
                            if (!TextUtils.isEmpty(item.bizDay)) {
                                item.steps = json.getFloatValue("steps");
                                list.add(item);
                            }
                        }
                    }
                    weekSteps = list;
                    callback.onSuccess(list);
                }
                break;
                case "Today_Step": {
                    JSONObject json = (JSONObject) response.data.data;
                    TodayStepsBean todaySteps = new TodayStepsBean();
                    // With no data the caller still gets success, with a bean holding default
                    // values. fastjson's getFloatValue reads missing fields as 0.
                    if (json != null) {
                        todaySteps.steps = json.getFloatValue("steps");
                        todaySteps.runSteps = json.getFloatValue("runSteps");
                        todaySteps.bizDay = json.getString("bizDay");
                        todaySteps.calorie = json.getFloatValue("calorie");
                        todaySteps.runCalorie = json.getFloatValue("runCalorie");
                        todaySteps.distance = json.getFloatValue("distance");
                    }
                   this.todaySteps = todaySteps;
                    callback.onSuccess(todaySteps);
                }
                break;
            }
        }else{
            invokeFailure(callback, response);
        }
    }
}
