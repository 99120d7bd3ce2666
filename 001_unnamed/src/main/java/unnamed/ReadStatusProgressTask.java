/*
 * Passes a progress value to the read-status request's callback, which must be non-null because it
 * is called without a check.
 */
package unnamed;

class ReadStatusProgressTask implements Runnable {
    final ConversationImpl.ReadStatusRequest holder;
    final int progress;

    ReadStatusProgressTask(ConversationImpl.ReadStatusRequest readStatusRequest, int progress) {
        this.holder = readStatusRequest;
        this.progress = progress;
    }

    @Override
    public void run() {
        holder.callback.onProgress(progress);
    }
}
