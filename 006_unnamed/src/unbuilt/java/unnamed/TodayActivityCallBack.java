/*
 * Handles the reply with today's activity data for the health home page. A reply whose JSON object
 * is null is passed to onFailed. Otherwise it is parsed into a TodayStepsBean, drawn with
 * setCircleData and checked with judgeGoal, and judgeIsBusy is called last.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.TodayStepsBean;
import com.aliyun.alink.utils.ALog;

public class TodayActivityCallBack implements HMTopReqestCallBack {
    final HealthHomePageActivity activity;

    public TodayActivityCallBack(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest , MTopResponse mTopResponse) {
        activity.isGettingTodayActivittgDatas = false;

        JSONObject jsonObject = MTopResponseParser.getMTopRequestJSON(mTopResponse);
        // Going through onFailed clears the flag a second time, which changes nothing, and shows
        // the error, so a null body is treated like a failed request.
        if (jsonObject == null) {
            onFailed(iMTopRequest,mTopResponse);
            return;
        }
        ALog.d("HealthHomePageActivity", "getTodayActivityDatas->onSuccess" + jsonObject);
        final TodayStepsBean todayActivityBean = JSON.parseObject(jsonObject.toJSONString(), TodayStepsBean.class);
        activity.setCircleData(todayActivityBean);
        activity.judgeGoal();
        activity.judgeIsBusy();
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest , MTopResponse mTopResponse) {
        activity.isGettingTodayActivittgDatas = false;
        ALog.d("HealthHomePageActivity", "getTodayActivityDatas->onFailed");
        activity.showError();
        activity.judgeIsBusy();
    }
}
