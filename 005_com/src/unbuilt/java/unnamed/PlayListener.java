/*
 * Handles the reply to a play request. On success it logs once the result data serialises; on
 * failure it logs the base errorMessage. Both paths post a PlayEvent built with the same
 * no-argument constructor under eventId, so the event itself carries no outcome from this
 * listener.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.PlayEvent;

public class PlayListener extends BaseABListener {

    public PlayListener(int eventId) {
        super(eventId);
        this.tag += "ABListenerPlay";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);
        PlayEvent event = new PlayEvent();
        if(succeeded) {
            try {
                String resultStrUpper = JSONObject.toJSONString(response.getResult().data);
                // Reached only when serialising the data does not throw.
                log("paly success jsonString");
            } catch (Exception e) {
                log("Parse ABListenerPlay JSON String Get Error:" + e.toString());
            }
        }
        AlinkApplication.getInstance().postEvent(eventId, event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        // errorMessage was just filled by super.onFailed, from the result code or from the parse
        // fallback.
        log("play failed:" + errorMessage);
        PlayEvent event = new PlayEvent();
        AlinkApplication.getInstance().postEvent(eventId, event);
    }
}
