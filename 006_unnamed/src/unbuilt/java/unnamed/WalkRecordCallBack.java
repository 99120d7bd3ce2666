/*
 * Builds the last seven days of step counts for the health home page's steps item. The reply is
 * parsed into daily items and matched day by day against the device calendar. The resulting list
 * is attached to every HealthSpec2 keyed steps, and then the list is sorted.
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
import com.aliyun.alink.page.health.models.WalkDailyItem;
import com.aliyun.alink.utils.ALog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WalkRecordCallBack  implements HMTopReqestCallBack {
    final HealthHomePageActivity activity;

    public WalkRecordCallBack(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        JSONArray jsonArray = MTopResponseParser.getMTopRequestJSONArray(mTopResponse);
        ALog.d("HealthHomePageActivity","getWalkRecord->onSuccess->" + jsonArray);
        activity.isGettingWalkRecord = false;
        activity.judgeIsBusy();
        List<WalkDailyItem> walkDailyitemList = null;
        List<Float> valueList = null;
        // With a null or empty reply, valueList stays null, and the steps entries still receive
        // their date, the -1 value and that null list.
        if (jsonArray != null && jsonArray.size() != 0) {
            walkDailyitemList = JSON.parseArray(jsonArray.toJSONString(), WalkDailyItem.class);
            valueList = new ArrayList<>();
            // All seven slots start at zero, so days missing from the reply read as 0.
            for (int i = 0; i < 7; i++) {
                valueList.add(Float.valueOf(0));
            }

            Calendar calendar = Calendar.getInstance();
            // The calendar starts seven days back and gains one day before each format, so slot 0
            // is six days ago and slot 6 is today. For example, on the 10th the slots cover the
            // 4th through the 10th.
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            item:for (int i = 0; i < 7; i++) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                String dateStr = new SimpleDateFormat("yyyyMMdd", Locale.CHINA)
                        .format(calendar.getTime());
                for (WalkDailyItem walkDailyItem : walkDailyitemList) {
                    if (dateStr.equals(walkDailyItem.bizDay)) {
                        valueList.set(i, Float.valueOf(walkDailyItem.steps));
                        // The labelled continue stops at the first item whose bizDay matches, so a
                        // repeat of the same day later in the reply is ignored.
                        continue item;
                    }
                }
            }
        }
        for (IGroupable iGroupable : activity.mDataList) {
            if (iGroupable instanceof HealthSpec2) {
                HealthSpec2 healthSpec = (HealthSpec2) iGroupable;
                if ("steps".equals(healthSpec.key)) {
                    healthSpec.dateStr = activity.formatDate(null, "yyyy-MM-dd HH:mm:ss");
                    // value is set to -1 every time this runs, while the seven daily counts go in
                    // valueList.
                    healthSpec.value = -1;
                    healthSpec.valueList = valueList;
                }
            }
        }
        activity.sortRecyclerList();
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        ALog.d("HealthHomePageActivity", "getWalkRecord->onFailed");
        activity.isGettingWalkRecord = false;
        activity.judgeIsBusy();
    }
}
