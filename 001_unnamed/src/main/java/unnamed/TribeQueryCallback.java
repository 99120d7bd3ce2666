/*
 * Receives the result of a tribe settings query. If the result is for the activity's current
 * tribe, it posts a settings refresh to the activity's setting handler; an error posts the same
 * kind of refresh.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

import java.util.ArrayList;

public class TribeQueryCallback implements IWxCallback {
    final TribeInfoActivity activity;

    public TribeQueryCallback(TribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... result) {
        if (result != null && result.length > 0) {
            // Only the first settings model of the first result is checked. A result for another
            // tribe id is dropped without any refresh.
            TribeSettingsModel ts = ((ArrayList<TribeSettingsModel>) result[0]).get(0);
            if (ts.getTribeId() == TribeInfoActivity.getTribe(activity).getTribeId()) {
                TribeInfoActivity.getSettingHandler(activity).post(new TribeQuerySuccessTask(this));
            }
        }
    }

    @Override
    public void onError(int errCode, String description) {
        TribeInfoActivity.getSettingHandler(activity).post(new TribeQueryFailedTask(this));
    }

    @Override
    public void onProgress(int progress) {

    }
}
