/*
 * Base for notification displays. match compares the builder's priority against this executor's
 * minimum, and execute picks the show method for the scene.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.business.notification.NotificationBusiness.NotificationScene;
import com.aliyun.alink.utils.ALog;

public abstract class NotificationExecutor {
    private static String tag = "BaseNotificationExecutor";
    protected int priority;  /// 最小执行优先级

    NotificationExecutor() {

    }

    public int getPriority() {
        return priority;
    }

    public boolean match(NotificationBuilder builder) {
        return match(builder.getPriority());
    }

    /**
     * A builder of priority 5 matches the system executor, with minimum 1, but not the dialog
     * executor, with minimum 10.
     */
    public boolean match(int priority) {
        return this.priority <= priority;
    }

    public void execute(Context context, NotificationBuilder builder, NotificationScene scene) {
        if (NotificationScene.AtFront == scene) {
            showAtFront(context, builder);
        } else if (NotificationScene.Background == scene) {
            showInBackground(context, builder);
        } else if (NotificationScene.LockScreen == scene) {
            showOnLockScreen(context, builder);
        } else {
            // Any other scene, null included, is only logged and nothing is shown.
            ALog.e(tag, "invalid scene : " + scene);
        }
    }

    protected abstract void showAtFront(Context context, NotificationBuilder builder);

    protected abstract void showInBackground(Context context, NotificationBuilder builder);

    protected abstract void showOnLockScreen(Context context, NotificationBuilder builder);


}
