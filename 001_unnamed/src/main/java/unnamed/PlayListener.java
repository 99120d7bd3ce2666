/*
 * Reports the reply to a play request by posting a PlayEvent to the handler id given at
 * construction. The success and failure paths both post a PlayEvent built with no arguments, so
 * the event carries no outcome. The two paths differ only in what gets logged.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.PlayEvent;

public class PlayListener extends BaseABListener {

    public PlayListener(int handlerId) {
        super(handlerId);

        tag += "ABListenerPlay";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);

        PlayEvent playEvent = new PlayEvent();

        if (valid) {
            try {
                String str = JSONObject.toJSONString(response.getResult().data);
                log("paly success jsonString");
            } catch (Exception e) {
                log("Parse ABListenerPlay JSON String Get Error:" + e.toString());
            }

        }

        AlinkApplication.getInstance().postEvent(handlerId, playEvent);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        // errorMessage is read after the base onFailed returns.
        log("play failed:" + errorMessage);

        PlayEvent obj = new PlayEvent();
        AlinkApplication.getInstance().postEvent(handlerId, obj);

    }
}
