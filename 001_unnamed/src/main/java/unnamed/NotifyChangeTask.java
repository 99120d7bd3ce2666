/*
 * Tells the holder's listener about a change with onChange(1), then passes result to the holder's
 * callback's onSuccess when a callback is set.
 */
package unnamed;

class NotifyChangeTask implements Runnable {
    final ChangeListenerHolder holder;
    final int result;

    NotifyChangeTask(ChangeListenerHolder holder, int result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        holder.listener.onChange(1);
        if(holder.callback != null){
            holder.callback.onSuccess(result);
        }
    }
}
