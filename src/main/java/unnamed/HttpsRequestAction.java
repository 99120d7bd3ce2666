package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business.action.IACPActionListner;

/** Cloud-config script action "cloudRequest": fetches param "url" and hands on the answer. */
public class HttpsRequestAction extends ACPAction {
    @Override
    public void onStart() {
        String answer = HttpsClient.doHttps(params.getString("url"));
        if (listener != null) {
            listener.onAction(id, answer == null ? IACPActionListner.ACPActionStatus.onFailed
                    : IACPActionListner.ACPActionStatus.onComplete, answer);
        }
    }

    @Override
    public void onStop() {
    }
}
