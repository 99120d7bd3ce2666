/*
 * Receives the group info result and posts a TribeInfoUpdateTask to the activity's main handler,
 * so the update runs there; errors and progress reports are ignored.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

public class TribeInfoCallback implements IWxCallback {

    final TribeInfoActivity activity;

    public TribeInfoCallback(TribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... objects) {
        // The varargs array is passed on as is; the task casts its first entry to YWTribe.
        TribeInfoActivity.getMainHandler(activity).post(new TribeInfoUpdateTask(this, objects));
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onProgress(int i) {

    }
}
