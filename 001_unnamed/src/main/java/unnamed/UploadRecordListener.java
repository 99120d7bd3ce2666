/*
 * Handles the server reply to a record upload and posts an UpLoadRecordEvent keyed by handlerId on
 * both success and failure. The event is marked successful only when the base checks pass and the
 * result data, serialized to JSON, contains "true".
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.UpLoadRecordEvent;

public class UploadRecordListener extends BaseABListener {

    public UploadRecordListener(int task_handler) {
        super(task_handler);
        tag += "ABListenerUploadRecord";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);
        UpLoadRecordEvent event = new UpLoadRecordEvent();
        if (valid) {
            try {
                // This is a substring test, so data whose JSON text contains "true" anywhere, such
                // as {"ok":true}, counts as success.
                if (JSONObject.toJSONString(response.getResult().data).contains("true")) {
                    event.setUpLoadSuccess(true);
                }
            } catch (Exception e) {
                log("Parse Upload JSON String Error:" + e.toString());
            }
        }

        AlinkApplication.getInstance().postEvent(handlerId, event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        // On failure a default event is posted, and its success flag is never set here.
        UpLoadRecordEvent event = new UpLoadRecordEvent();
        AlinkApplication.getInstance().postEvent(handlerId, event);
    }
}
