/*
 * Posts the holder's message list, wrapped as the single element of the result array, to its
 * result callback if one is set.
 */
package unnamed;

class NotifyCachedSuccessTask implements Runnable {
    final TribeAtMessageManager.ReadStatusCallback holder;

    NotifyCachedSuccessTask(TribeAtMessageManager.ReadStatusCallback readstatuscallback) {
        holder = readstatuscallback;
    }

    public void run() {
        if (holder.resultCallback != null)
            holder.resultCallback.onSuccess(new Object[] { holder.messages });
    }
}
