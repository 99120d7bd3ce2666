/*
 * Relays the result of the automatic login started in YWChannelManager.doAutoLoginImpl. Success
 * and error are logged and then forwarded to the auto-login callback held statically by
 * YWChannelManager, if one is set. Progress is only forwarded and never logged, and nothing is
 * forwarded while no callback is set.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

final class AutoLoginCallback implements IWxCallback {
    AutoLoginCallback() {
    }

    @Override
    public void onSuccess(Object... results) {
        LogUploader2.d("YWChannel", "doAutoLoginImpl Success");
        if(YWChannelManager.autoLoginCallback != null) {
            YWChannelManager.autoLoginCallback.onSuccess(results);
        }
    }

    @Override
    public void onError(int code, String info) {
        LogUploader2.d("YWChannel", "doAutoLoginImpl failed code=" + code + " info=" + info);
        if(YWChannelManager.autoLoginCallback != null) {
            YWChannelManager.autoLoginCallback.onError(code, info);
        }
    }

    @Override
    public void onProgress(int progress) {
        if(YWChannelManager.autoLoginCallback != null) {
            YWChannelManager.autoLoginCallback.onProgress(progress);
        }
    }
}
