/*
 * Delivers the holder's messages as the one-element result array to its result callback, and does
 * nothing when none is set.
 */
package unnamed;

class NotifySuccessTask implements Runnable {
    final TribeAtMessageManager.ReadStatusCallback holder;

    NotifySuccessTask(TribeAtMessageManager.ReadStatusCallback readstatuscallback) {
        holder = readstatuscallback;
    }

    public void run() {
        if (holder.resultCallback != null)
            holder.resultCallback.onSuccess(new Object[] { holder.messages });
    }
}
