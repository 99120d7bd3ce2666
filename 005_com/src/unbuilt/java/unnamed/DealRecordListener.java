/*
 * Handles the reply to a record-handling request for one recordId, posting a DealRecordEvent
 * tagged with that id under eventId. Success is set only when the base check passes and the result
 * data serialises to text containing "true". On failure an event with the same id is posted with
 * no success flag set.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.DealRecordEvent;

public class DealRecordListener extends BaseABListener {

    /**
     * Carried into every event so that receivers can tell which record the reply belongs to.
     */
    private int recordId;

    public DealRecordListener(int eventId, int recordId) {
        super(eventId);
        this.recordId = recordId;
        this.tag += "ABListenerDealRecord";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);
        DealRecordEvent event = new DealRecordEvent(recordId);
        if(succeeded) {
            try {
                String data = JSONObject.toJSONString(response.getResult().data);
                // For example, data true serialises to "true" and passes, while false fails and
                // leaves the event unmarked.
                if (data.contains("true")) {
                    event.setOpratorSuccess(true);
                }
            } catch (Exception e) {
                log("Parse DealRecord JSON String Get Error:" + e.toString());
            }
        }
        // Posted on every success path, marked or not.
        AlinkApplication.getInstance().postEvent(eventId, event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        DealRecordEvent event = new DealRecordEvent(recordId);
        AlinkApplication.getInstance().postEvent(eventId, event);
    }
}
