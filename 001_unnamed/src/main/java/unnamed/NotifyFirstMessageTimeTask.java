/*
 * Runs on the work handler after FinishMessagesTask and caches that task's messages under the
 * first message's time; a null or empty list is skipped.
 */
package unnamed;

import com.alibaba.mobileim.lib.model.message.Message;

class NotifyFirstMessageTimeTask
implements Runnable {
    final FinishMessagesTask task;

    NotifyFirstMessageTimeTask(FinishMessagesTask finishMessagesTask) {
        this.task = finishMessagesTask;
    }

    @Override
    public void run() {
        if (this.task.messages != null && !this.task.messages.isEmpty()) {
            // The first element is cast to Message, so the list must hold Message objects.
            this.task.manager.cacheMessagesAtTime(this.task.messages, ((Message)this.task.messages.get(0)).getTime());
        }
    }
}
