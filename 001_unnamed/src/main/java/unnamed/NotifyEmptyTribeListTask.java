/*
 * Runnable posted when a tribe list fetch succeeds with a null list; if the owner's callback is
 * set, it receives a new empty ArrayList.
 */
package unnamed;

import java.util.ArrayList;

class NotifyEmptyTribeListTask implements Runnable {
    final TribeListCallback owner;

    NotifyEmptyTribeListTask(TribeListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess(new ArrayList());
        }

    }
}
