/*
 * Turns the reply to a favourite request into a DealFavEvent and posts it to the handler id given
 * at construction. Success and failure each post exactly one event. The event is flagged
 * successful only when the reply is valid and its data serialises to text containing "true".
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.DealFavEvent;

public class DealFavListener extends BaseABListener {
    public DealFavListener(int handlerId) {
        super(handlerId);

        tag += "ABListenerDealFav";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // The base handler runs first; valid is read only after it returns.
        super.onSuccess(request, response);

        DealFavEvent dealFavEvent = new DealFavEvent();

        // parse string data and assign
        if (valid) {
            try {
                String result = JSONObject.toJSONString(response.getResult().data);
                // This is a substring test on the serialised data: data true gives "true" and
                // succeeds, while data false gives "false" and leaves setDealSuccess uncalled.
                if (result.contains("true")) {
                    dealFavEvent.setDealSuccess(true);
                }
            } catch (Exception e) {
                log("Parse AddToFav JSON String Get Error:" + e.toString());
            }
        }

        AlinkApplication.getInstance().postEvent(handlerId, dealFavEvent);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        DealFavEvent obj = new DealFavEvent(false);

        AlinkApplication.getInstance().postEvent(handlerId, obj);
    }

}
