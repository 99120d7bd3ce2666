package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.livePlayer.player.ALiveVideoActivity;

/**
 * page.livePlayer's live page, on the first visit: a camera whose service is not activated shows
 * the activation offer over the page (a tap opens the activation page; back hides it). Either way
 * the first visit is then over.
 */
public class DeviceActivationCallback implements ALinkBusiness.IListener {
    final ALiveVideoActivity activity;

    public DeviceActivationCallback(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        JSONObject result = JSON.parseObject(JSON.toJSONString(response.getResult().data));
        if (result != null && Boolean.FALSE.equals(result.getBoolean("actived"))) {
            View overlay = ALiveVideoActivity.getOverlayView(activity);
            overlay.setVisibility(View.VISIBLE);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    ALiveVideoActivity.callOpenActivationPage(activity);
                }
            });
        }
        ALiveVideoActivity.callMarkInitialEnterDone(activity);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
