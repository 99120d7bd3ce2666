package unnamed;

/**
 * Runnable that only reports the stored result to the holder's callback; the listener is not
 * notified.
 */
class SuccessCallbackTask implements Runnable {
    final ChangeListenerHolder holder;
    final int result;

    SuccessCallbackTask(ChangeListenerHolder holder, int result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        // The callback is optional; with no callback the task does nothing.
        if(holder.callback != null){
            holder.callback.onSuccess(result);
        }
    }
}
