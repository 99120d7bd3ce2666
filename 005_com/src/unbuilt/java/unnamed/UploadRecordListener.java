/*
 * Reports the outcome of a recording upload as an UpLoadRecordEvent posted under eventId. Upload
 * success is set only when the base check passes and the serialised result data contains "true".
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.UpLoadRecordEvent;

public class UploadRecordListener extends BaseABListener {

    public UploadRecordListener(int eventId) {
        super(eventId);
        this.tag += "ABListenerUploadRecord";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);
        UpLoadRecordEvent event = new UpLoadRecordEvent();
        if(succeeded) {
            try {
                String data = JSONObject.toJSONString(response.getResult().data);
                // A substring test on the whole serialised data: {"ok":true} passes and
                // {"ok":false} does not.
                if (data.contains("true"))
                    event.setUpLoadSuccess(true);
            } catch (Exception e) {
                log("Parse Upload JSON String Error:" + e.toString());
            }
        }
        AlinkApplication.getInstance().postEvent(eventId, event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        // No success flag is set here; the event is built the same way as on the success path.
        UpLoadRecordEvent event = new UpLoadRecordEvent();
        AlinkApplication.getInstance().postEvent(eventId, event);
    }
}
