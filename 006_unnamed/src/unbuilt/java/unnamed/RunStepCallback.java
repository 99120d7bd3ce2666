/*
 * Handles the reply to the run-step request for one HealthSpec2 card. On success it clears the
 * activity's run-step busy flag and turns the returned items into a seven-slot distance series on
 * that spec. It also fills the value, calorie, date and source fields, copies the date and series
 * into the list entry keyed "runStep", and re-sorts the list. On failure it only clears the flag
 * and leaves the cards untouched.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.HealthSpec2;
import com.aliyun.alink.page.health.models.RunStepItem;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RunStepCallback implements HMTopReqestCallBack {

    final HealthHomePageActivity activity;
    final HealthSpec2 spec;

    public RunStepCallback(HealthHomePageActivity activity, HealthSpec2 spec) {

        this.activity = activity;
        this.spec = spec;

    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

        JSONArray jsonArray = MTopResponseParser.getMTopRequestJSONArray(mTopResponse);
        ALog.d("HealthHomePageActivity", "getRunStep->onSuccess->" + jsonArray);

        activity.isGettingRunStep = false;

        activity.judgeIsBusy();

        //填充数据
        if (jsonArray != null && jsonArray.size() != 0) {

            spec.valueList = new ArrayList<>();

            List<RunStepItem> listStep = JSON.parseArray(jsonArray.toJSONString(), RunStepItem.class);

            List<Float> listValue = new ArrayList<>();

            if (listStep.size() != 0) {

                // Pads the front with zeros up to seven slots; with seven or more items nothing is
                // added. For example, 3 items give 4 zeros followed by 3 distances.
                for (int i = 0; i < 7 - listStep.size(); i++) {

                    listValue.add(0f);

                }

            }

            // After reversing, the response's first item sits at the end of the series, so it
            // supplies the value and the other fields below.
            Collections.reverse(listStep);

            for (RunStepItem item : listStep) {

                listValue.add((float) item.getKiloDistance());

            }

            spec.valueList = listValue;

            if (listStep.size() > 0) {

                spec.value = spec.valueList.get(spec.valueList.size() - 1);

                RunStepItem item = listStep.get(listStep.size() - 1);

                spec.standard = "" + item.getKiloCalorie();

                spec.dateStr = item.endTime;

                spec.lastRunDataSource = item.dataSource;

            }

        }

        for (IGroupable item : activity.mDataList) {

            if (!(item instanceof HealthSpec2)) {
                continue;
            }

            HealthSpec2 curSpec = (HealthSpec2) item;
            if ("runStep".equals(curSpec.key)) {
                curSpec.dateStr = spec.dateStr;
                curSpec.valueList = spec.valueList;
                activity.sortRecyclerList();
                // Returning here means sortRecyclerList runs once whether or not a runStep entry
                // exists.
                return;
            }

        }

        activity.sortRecyclerList();

    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

        ALog.d("HealthHomePageActivity", "getRunStep->onFailed");

        activity.isGettingRunStep = false;

        activity.judgeIsBusy();

    }
}
