/*
 * Delivers the message list's current contents to the callback when run. Nothing is delivered if
 * the callback is null, and it runs on whichever thread executes the task.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.presenter.message.MessageList;

public class MessageListSuccessTask implements Runnable {
    final MessageList messageList;
    final IWxCallback callback;

    public MessageListSuccessTask(MessageList messageList, IWxCallback callback) {
        this.messageList = messageList;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onSuccess(MessageList.a(this.messageList));
        }
    }
}
