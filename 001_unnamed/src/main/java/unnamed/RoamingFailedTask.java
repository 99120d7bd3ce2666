/*
 * Reports a failed cloud query to the wrapped callback, if one is set, as onError with code 0 and
 * a fixed message.
 */
package unnamed;

class RoamingFailedTask implements Runnable {
    final OnQueryResultTask task;

    RoamingFailedTask(OnQueryResultTask onqueryresulttask) {
        task = onqueryresulttask;
    }

    public void run() {
        if (task.holder.wrappedCallback != null)
            task.holder.wrappedCallback.onError(0, "\u6f2b\u6e38\u6d88\u606f\u5931\u8d25");
    }
}
