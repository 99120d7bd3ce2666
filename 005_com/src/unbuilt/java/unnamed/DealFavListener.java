/*
 * Turns responses to favourite add or remove requests into a DealFavEvent posted under the event
 * id given to the constructor. Success is read from the inherited succeeded flag set by the
 * superclass's onSuccess. A failure posts an event built with false.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.DealFavEvent;

/**
 *  添加/取消收藏  ABListener
 */
public class DealFavListener extends BaseABListener {

  public DealFavListener(int eventId) {
    super(eventId);
    // Extends the inherited tag used by log.
    tag += "ABListenerDealFav";
  }

  @Override
  public void onSuccess(ALinkRequest request, ALinkResponse response) {
    super.onSuccess(request, response);
    DealFavEvent event = new DealFavEvent();
    if (succeeded) {
      // 返回数据中含有 true 时视为处理成功
      try {
        // Any "true" in the serialized result data counts as success. For example, data
        // {"ok":true} marks it successful. A serialization error is only logged, and the event is
        // still posted without the success mark.
        if (JSONObject.toJSONString(response.getResult().data).contains("true")) {
          event.setDealSuccess(true);
        }
      } catch (Exception e) {
        log("Parse AddToFav JSON String Get Error:" + e.toString());
      }
    }
    AlinkApplication.getInstance();
    AlinkApplication.postEvent(eventId, event);
  }

  @Override
  public void onFailed(ALinkRequest request, ALinkResponse response) {
    super.onFailed(request, response);
    DealFavEvent event = new DealFavEvent(false);
    AlinkApplication.getInstance();
    AlinkApplication.postEvent(eventId, event);
  }
}
