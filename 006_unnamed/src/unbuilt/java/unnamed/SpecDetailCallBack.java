/*
 * Merges a spec detail reply into the health home page's item list. The request flag is cleared
 * and judgeIsBusy is called first. Each array element is then parsed into a HealthSpec, passed
 * through convertSpec, and its fields are copied onto every HealthSpec in mDataList that has the
 * same key. The list is sorted once at the end.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.HealthSpec;
import com.aliyun.alink.page.health.models.HealthSpec2;
import com.aliyun.alink.utils.ALog;

public class SpecDetailCallBack implements HMTopReqestCallBack {
    final HealthHomePageActivity activity;

    public SpecDetailCallBack(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest , MTopResponse mTopResponse) {
        activity.isGettingSpecDataDetail = false;
        activity.judgeIsBusy();
        JSONArray jsonArray = MTopResponseParser.getMTopRequestJSONArray(mTopResponse);
        ALog.d("HealthHomePageActivity","getSpecDataDetail->onSuccess->" + jsonArray);

        ConfigManager healthConfigManager = ConfigManager.getInstance(activity.mContext);
        // Each element is parsed inside its own try, so a bad element is printed and skipped while
        // the remaining elements still merge.
        int length = jsonArray.size();
        for (int i = 0; i < length; i++) {
            try {
                HealthSpec healthSpec = (HealthSpec) JSON.parseObject(jsonArray.getString(i), HealthSpec.class);
                HealthUtils2.convertSpec(healthConfigManager, healthSpec);
                // There is no break here, so if two list entries share a key, both receive the
                // values.
                for (IGroupable iGroupable : activity.mDataList) {
                    if (iGroupable instanceof HealthSpec) {
                        HealthSpec healthSpec2 = (HealthSpec) iGroupable;
                        if (healthSpec2.key.equals(healthSpec.key)) {
                            healthSpec2.value = healthSpec.value;
                            healthSpec2.configList = healthSpec.configList;
                            healthSpec2.desc = healthSpec.desc;
                            healthSpec2.dateStr = healthSpec.dateStr;
                            // Entries that are HealthSpec2 keep their own standard; every other
                            // field listed is copied for both types.
                            if (!(iGroupable instanceof HealthSpec2)) {
                                healthSpec2.standard = healthSpec.standard;
                            }
                            healthSpec2.maxValue = healthSpec.maxValue;
                            healthSpec2.minValue = healthSpec.minValue;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sorting runs once after all elements have been handled, even if none matched.
        activity. sortRecyclerList();
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest , MTopResponse mTopResponse) {
        ALog.d("HealthHomePageActivity", "getSpecDataDetail->onFailed");
        activity.isGettingSpecDataDetail = false;
        activity.judgeIsBusy();
    }
}
