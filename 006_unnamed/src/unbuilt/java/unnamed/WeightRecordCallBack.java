/*
 * Loads weight records into the activity's shared weightItem and copies them onto the first
 * HealthSpec2 keyed weight in mDataList. After the flag is cleared and judgeIsBusy is called, the
 * list is refilled from the reply and reversed. Its last value then becomes the entry's displayed
 * value.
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
import com.aliyun.alink.page.health.models.WeightItem;
import com.aliyun.alink.utils.ALog;

import java.util.Collections;

public class WeightRecordCallBack implements HMTopReqestCallBack {
    final HealthHomePageActivity activity;

    public WeightRecordCallBack(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest , MTopResponse mTopResponse) {
        JSONArray jsonArray = MTopResponseParser.getMTopRequestJSONArray(mTopResponse);
        ALog.d("HealthHomePageActivity","getWeightRecord->onSuccess->" + jsonArray);
        activity.isGettingWeightRecord = false;
        activity.judgeIsBusy();

        int size = jsonArray.size();

        // weightItem.valueList is cleared and refilled in place. Because the weight entry is given
        // this same list object, the entry also sees any later refill.
        activity.weightItem.valueList.clear();
        for (int i = 0; i < size; i++) {
            WeightItem weightItem = JSON.parseObject(jsonArray.getJSONObject(i).toJSONString(), WeightItem.class);
            activity.weightItem.valueList.add(Float.valueOf(weightItem.weight));
            // The date comes from the first record in the reply, which after the reversal below is
            // the value at the end of the list.
            if(i == 0) {
                activity.weightItem.dateStr = weightItem.when;
            }
        }

        // For example, weights 61, 60 and 59 in reply order become [59, 60, 61], so 61, the first
        // record, is shown as the value, with the first record's date.
        Collections.reverse(activity.weightItem.valueList);

        for (IGroupable iGroupable : activity.mDataList) {
            if (iGroupable instanceof HealthSpec2) {
                HealthSpec2 healthSpec = (HealthSpec2) iGroupable;
                if ("weight".equals(healthSpec.key)) {
                    healthSpec.dateStr = activity.weightItem.dateStr;
                    healthSpec.valueList = activity.weightItem.valueList;
                    healthSpec.hasDevice = activity.weightItem.hasDevice;
                    // With no records the list is empty, so there is no last value to show.
                    if (!activity.weightItem.valueList.isEmpty()) {
                        healthSpec.value = activity.weightItem.valueList.get(activity.weightItem.valueList.size() -1);
                    }
                    // Sorting happens only when a weight entry is found, and break stops at the
                    // first such entry.
                    activity. sortRecyclerList();
                    break;
                }
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        ALog.d("HealthHomePageActivity", "getWeightRecord->onFailed");
        activity.isGettingWeightRecord = false;
        activity.judgeIsBusy();
    }
}
