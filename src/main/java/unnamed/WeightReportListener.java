package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.services.event.UserWeightChangedEvent;
import com.aliyun.alink.page.health.services.loseweight.WeightRecordActivity;

/**
 * The answer to recording a weight: kept, the pages hear of the
 * change (from the weight before) and the page closes; not kept, the page shows its error.
 */
public class WeightReportListener implements com.aliyun.alink.page.health.main.request.HMTopReqestCallBack {
    private final WeightRecordActivity activity;
    private final float before;
    private final float after;

    public WeightReportListener(WeightRecordActivity activity, float before, float after) {
        this.activity = activity;
        this.before = before;
        this.after = after;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        WeightRecordActivity.getLoadView(activity).hide();
        AlinkApplication.postBroadcastEvent(new UserWeightChangedEvent(before, after));
        activity.finish();
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        WeightRecordActivity.getLoadView(activity).showError(0, "记录失败，请重试", false);
    }
}
