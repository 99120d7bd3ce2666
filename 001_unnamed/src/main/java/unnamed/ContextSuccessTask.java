/*
 * Runs on the main handler after ContextResultTask and hands the unpacked messages to the context
 * callback's onSuccess, skipping the call when that callback is null.
 */
package unnamed;

import java.util.List;

class ContextSuccessTask
implements Runnable {
    final ContextResultTask contextResultTask;
    final List messages;

    ContextSuccessTask(ContextResultTask contextResultTask, List list) {
        this.contextResultTask = contextResultTask;
        this.messages = list;
    }

    @Override
    public void run() {
        if (this.contextResultTask.contextCallback.callback != null) {
            this.contextResultTask.contextCallback.callback.onSuccess(this.messages);
        }
    }
}
