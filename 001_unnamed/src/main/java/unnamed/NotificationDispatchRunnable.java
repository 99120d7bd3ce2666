/*
 * Runnable that stores one incoming message's notification context in an IMPushNotificationHandler
 * when it runs: the message, a message list, the account type and the conversation type. The
 * values are captured at construction, so the handler's state is set later on whichever thread
 * runs this.
 */
package unnamed;

import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;

import java.util.ArrayList;
import java.util.List;

public class NotificationDispatchRunnable implements Runnable {
    final YWMessage message;
    final List messageList;
    final YWAccountType accountType;
    final YWConversationType conversationType;
    final IMPushNotificationHandler handler;

    public NotificationDispatchRunnable(IMPushNotificationHandler handler, YWMessage message, List msgList, YWAccountType type, YWConversationType conversationType) {
        this.handler = handler;
        this.message = message;
        messageList = msgList;
        accountType = type;
        this.conversationType = conversationType;
    }

    @Override
    public void run() {
        IMPushNotificationHandler.setMessage(handler, message);
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the handler. A null msgList makes this constructor throw.
        IMPushNotificationHandler.setMessageList(handler, new ArrayList(messageList));
        IMPushNotificationHandler.setAccountType(handler, accountType);
        IMPushNotificationHandler.setConversationType(handler, conversationType);
    }
}
