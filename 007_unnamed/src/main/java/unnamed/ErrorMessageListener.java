/*
 * Listens to a request whose successful reply has its result code read inside a try that ignores
 * any error. A failed request posts what 301 with arg1 311 to the home's handler, when one exists.
 */
package unnamed;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecHome;

public class ErrorMessageListener implements ALinkBusiness.IListener {
    private final SecHome home;
    public ErrorMessageListener(SecHome home) {
        this.home = home;
    }

    @Override
    public boolean needUISafety() {
        // Returns false, whereas the scene and bind listeners in this package return true.
        return false;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        JSONObject data = ALinkResponse.getJSONObject(aLinkResponse);
        if (data != null) {
            try {
                int code = data.getJSONObject("result").getInteger("code");
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // With no handler set on the home, the failure passes silently.
        if (home.mHandler != null) {
            Message message = new Message();
            message.what = 301;
            message.arg1 = 311;
            home.mHandler.sendMessage(message);
        }
    }
}
