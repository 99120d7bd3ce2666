/*
 * Registered by prepareInternal as the channel's custom push data listener. Each push is logged,
 * passed to IMChannel.handleDebugData, and then starts an automatic login through
 * YWChannelManager.performAutoLogin.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;

final class CustomPushDataListenerImpl implements IMChannel.CustomPushDataListener {
    CustomPushDataListenerImpl() {
    }

    @Override
    public void onCustomPushData(String data) {
        LogUploader2.w("YWChannel", "onCustomPushData data=" + data + " start AutoLogin");
        IMChannel.handleDebugData("activeim", "activeim");
        YWChannelManager.performAutoLogin();
    }
}
