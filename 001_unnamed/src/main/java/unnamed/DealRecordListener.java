/*
 * Turns the reply to a record request into a DealRecordEvent tagged with the recordType given at
 * construction, then posts it to the handler id. A valid reply whose serialised data contains
 * "true" marks the operation successful. Parse errors are only logged, and a failed request still
 * posts an event, so each reply yields exactly one event.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.DealRecordEvent;

public class DealRecordListener extends BaseABListener {

    /**
     * Copied into every event this listener posts, so the receiver can tell which kind of record
     * the reply belongs to.
     */
    private int recordType;

    public DealRecordListener(int handlerId, int recordType) {
        super(handlerId);
        this.recordType = recordType;
        tag += "ABListenerDealRecord";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);

        DealRecordEvent dealRecordEvent = new DealRecordEvent(recordType);

        // parse string data and assign
        if (valid) {
            try {
                String result = JSONObject.toJSONString(response.getResult().data);
                if (result.contains("true")) {
                    dealRecordEvent.setOpratorSuccess(true);
                }
            } catch (Exception e) {
                log("Parse DealRecord JSON String Get Error:" + e.toString());
            }
        }


        AlinkApplication.getInstance().postEvent(handlerId, dealRecordEvent);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        // Built with the record type only; setOpratorSuccess is not called on this path.
        DealRecordEvent obj = new DealRecordEvent(recordType);

        AlinkApplication.getInstance().postEvent(handlerId, obj);
    }

}
