/*
 * Reports the outcome of a top-channel config request as a TopConfigEvent. The event is posted to
 * the target channel on both the success and the failure callback. Success is decided by a text
 * search of the reply's data, not by reading a field.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.TopConfigEvent;
import com.pnf.dex2jar2;

public class TopChannelListener extends BaseListener {

    public TopChannelListener(int target) {
        super(target);
        this.tag += "ABListenerTopChannel";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        super.onSuccess(request, response);
        TopConfigEvent event = new TopConfigEvent();
        // success comes from super.onSuccess above, so a bad result code skips the data check and
        // posts an event without setConfigSuccess(true).
        if (success) {
            try {
                String result = JSONObject.toJSONString(response.getResult().data);
                // Matches "true" anywhere in the JSON text. Data {"ok":true}, or any string value
                // containing "true", marks success; {"ok":false} leaves setConfigSuccess uncalled.
                if (result.contains("true")) {
                    event.setConfigSuccess(true);
                }
            } catch (Exception e) {
                log("Parse TopConfig JSON String Get Error:" + e.toString()) ;
            }
        }
        AlinkApplication.getInstance().postEvent(this.target,event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        super.onFailed(request, response);
        TopConfigEvent event = new TopConfigEvent(false);
        AlinkApplication.getInstance().postEvent(this.target,event);
    }
}
