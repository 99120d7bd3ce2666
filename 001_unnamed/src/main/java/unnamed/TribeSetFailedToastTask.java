/*
 * Runnable that reports a failed tribe setting change. In debug configuration it shows a toast
 * with the error code and description on the callback's activity; otherwise it does nothing.
 */
package unnamed;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

public class TribeSetFailedToastTask implements Runnable {
    final TribeInfoActivity.SetCallback owner;
    final int code;
    final String info;

    public TribeSetFailedToastTask(TribeInfoActivity. SetCallback owner, int errCode, String description) {
        this.owner = owner;
        code = errCode;
        info = description;
    }

    @Override
    public void run() {
        if (AConfigure.debugble())
            new ToastHelper3().toast(owner.activity,"设置失败: code:" + code + " info:" + info);

    }
}
