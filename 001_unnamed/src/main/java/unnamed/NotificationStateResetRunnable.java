/*
 * Runnable that clears the notification context held by an IMPushNotificationHandler. It nulls the
 * message list, the message and the account type, then resets the pending state. The conversation
 * type is left as set.
 */
package unnamed;

import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;

import java.util.List;

public class NotificationStateResetRunnable implements Runnable{
    final IMPushNotificationHandler handler;

    public NotificationStateResetRunnable(IMPushNotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        IMPushNotificationHandler.setMessageList(handler, (List) null);
        IMPushNotificationHandler.setMessage(handler, (YWMessage) null);
        IMPushNotificationHandler.setAccountType(handler, (YWAccountType) null);
        IMPushNotificationHandler.resetPendingState(handler);
    }
}
