/*
 * Receives the result of the IM login started by HomeLoginRunnable. On success it opens the tribe
 * chat screen from the IM kit and refreshes the home activity. On error it refreshes and shows the
 * failure message. Progress updates are ignored.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.aliyun.alink.page.soundbox.thomas.home.ThomasHomeActivity;

class HomeLoginCallback implements IWxCallback {

    final HomeLoginRunnable owner;

    HomeLoginCallback(HomeLoginRunnable homeActivityHomeLoginRunnable) {
        owner = homeActivityHomeLoginRunnable;
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onSuccess(Object... objects) {
        // IM登录成功,进入对应群聊
        long targetId = DeviceState.homeData.tribeId;
        ThomasHomeActivity.logActivityMessage(owner.activity, "start tripe activity:" + targetId);
        // Builds the chat intent for the tribe id stored in DeviceState.homeData.
        Intent intent = IMLoginManager.getInstance().getIMKit().getTribeChattingActivityIntent(targetId);
        owner.activity.startActivity(intent);
        // The loading dialog closes after the chat activity is started, and on an error.
        ThomasHomeActivity.refreshFromActivity(owner.activity);
    }

    @Override
    public void onError(int errCode, String message) {
        // Refreshes the activity first, as on success, then shows the message with a fixed failure
        // prefix.
        ThomasHomeActivity.refreshFromActivity(owner.activity);
        new ToastHelper3().toast(owner.activity, "登录失败：" + message);
    }

}
