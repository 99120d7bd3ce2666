/*
 * Runnable run after a tribe setting succeeds. It always refreshes the activity's settings views,
 * and in debug configuration it also shows a toast with the tribe's current at-flag and message
 * receive type.
 */
package unnamed;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

public class TribeSetSuccessToastTask implements Runnable {
    final TribeInfoActivity.SetCallback owner;

    public TribeSetSuccessToastTask(TribeInfoActivity.SetCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TribeInfoActivity.refreshSettings(owner.activity);
        if (AConfigure.debugble())
            new ToastHelper3().toast(owner.activity,"设置成功: atFlag:" + TribeInfoActivity.getTribe(owner.activity).getAtFlag() + " flag:" + TribeInfoActivity.getTribe(owner.activity).getMsgRecType());
    }
}
