/*
 * Runnable that, when run, shows the stored message as a toast on the given recording activity
 * through a new ToastHelper3.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;

public class ToastRunnable2 implements Runnable {
    final RecordActivity activity;
    final String message;

    public ToastRunnable2(RecordActivity aActivity, String aMessage) {
        activity = aActivity;
        message = aMessage;
    }

    @Override
    public void run() {
        new ToastHelper3().toast(activity, message);
    }
}
