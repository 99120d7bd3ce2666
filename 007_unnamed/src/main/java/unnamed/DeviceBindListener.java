/*
 * Turns the reply to a device-bind request into a message on the home's handler. The message has
 * what 301 and arg1 310 when the result code is the string "1000", and arg1 311 for any other code
 * or a failed request. On the "1000" path it also passes a map holding the bound uuid to the
 * config callback, if one is set. When the home has no handler, no message is sent and the
 * callback is not called either.
 */
package unnamed;

import android.os.Message;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.page.security.models.SecHome;

import java.util.HashMap;
import java.util.Map;

public class DeviceBindListener implements ALinkBusiness.IListener{
    private final SecHome home;
    private final String uuid;
    private final IConfigCallback callback;
    public DeviceBindListener(SecHome home, String uuid, IConfigCallback callback) {
        this.home = home;
        this.uuid = uuid;
        this.callback = callback;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Assumes the reply carries a result with a non-null code, since neither is checked before
        // equals is called.
        if (aLinkResponse.getResult().code.equals("1000")) {
            if (home.mHandler != null) {
                // Pending 301 messages are removed first, so only this outcome stays queued;
                // onFailed below sends its message without removing earlier ones.
                home.mHandler.removeMessages(301);
                Message message = new Message();
                message.what = 301;
                message.arg1 = 310;
                home.mHandler.sendMessage(message);
                //构建uuid的map
                Map extraData = new HashMap<>();
                extraData.put("uuid", uuid);
                if(callback != null) {
                    callback.onSuccess(extraData);
                }
            }
        } else {
            if (home.mHandler != null) {
                home.mHandler.removeMessages(301);
                Message message = new Message();
                message.what = 301;
                message.arg1 = 311;
                home.mHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (home.mHandler != null) {
            Message message = new Message();
            message.what = 301;
            message.arg1 = 311;
            home.mHandler.sendMessage(message);
        }
    }
}
