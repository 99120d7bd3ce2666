/*
 * Reads the boolean "actived" from the reply data. It shows the activity's activation view when
 * the value is false, then calls refreshActivation in both cases.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.player.ALiveVideoActivity;

public class ActivedCallback implements ALinkBusiness.IListener {

    final ALiveVideoActivity activity;

    public ActivedCallback(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        try {
            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(response.getResult().data));
            // getBoolean returns a Boolean object. A missing key yields null, and unboxing it
            // throws, so the empty catch skips both the view change and the refresh.
            boolean actived = jsonObject.getBoolean("actived");
            if (!actived) {
                // This only ever makes the view visible. Hiding it is left to the toolbar's buy
                // cancel and confirm buttons.
                ALiveVideoActivity.getActivationView(activity).setVisibility(View.VISIBLE);
            }
            ALiveVideoActivity.refreshActivation(activity);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {

    }

    @Override
    public boolean needUISafety() {
        // Returns true, whereas the device-status callbacks return false.
        return true;
    }
}
