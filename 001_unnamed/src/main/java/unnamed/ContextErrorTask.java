/*
 * Forwards an error code and message to the callback held by a ContextCallback and does nothing
 * when that callback is null. Unlike ContextResultTask, it does not compare generations first.
 */
package unnamed;

class ContextErrorTask
implements Runnable {
    final CloudMessageManager.ContextCallback contextCallback;
    final int errorCode;
    final String errorMessage;

    ContextErrorTask(CloudMessageManager.ContextCallback contextCallback, int errorCode, String errorMessage) {
        this.contextCallback = contextCallback;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (this.contextCallback.callback != null) {
            this.contextCallback.callback.onError(this.errorCode, this.errorMessage);
        }
    }
}
