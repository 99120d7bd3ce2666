package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.services.event.ConernedSpecChangedEvent;
import com.aliyun.alink.page.health.spec.PickSpecListActivity;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;

/**
 * The answer to the spec list's selection: saved, the pages that show the concerned specs hear of it
 * and the list closes; not saved, the list stays with its error (and retry).
 */
public class SubmitCallback implements HMTopReqestCallBack {
    private final PickSpecListActivity activity;

    public SubmitCallback(PickSpecListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        activity.loadView.hide();
        AlinkApplication.postBroadcastEvent(new ConernedSpecChangedEvent());
        activity.finish();
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        activity.loadView.showError(0, "保存失败，请重试", true);
    }
}
