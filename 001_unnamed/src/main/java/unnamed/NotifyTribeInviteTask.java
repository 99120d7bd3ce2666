/*
 * Runnable that logs how many listeners the manager holds and then calls onInvite on each one, in
 * iteration order.
 */
package unnamed;

import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;

import java.util.Iterator;

class NotifyTribeInviteTask implements Runnable {
    final TribeManager manager;
    final Tribe item;
    final YWTribeMember member;

    NotifyTribeInviteTask(TribeManager manager, Tribe item, YWTribeMember member) {
        this.manager = manager;
        this.item = item;
        this.member = member;
    }

    @Override
    public void run() {
        LogUploader2.debug(TribeManager.TAG, "onTribeInvite::TribeManager:" + this.manager.listeners.size());

        Iterator iterator = this.manager.listeners.iterator();

        while(iterator.hasNext()) {
            IYWTribeChangeListener listener = (IYWTribeChangeListener)iterator.next();
            // Every listener receives the same Tribe and YWTribeMember objects.
            listener.onInvite(this.item, this.member);
        }

    }
}
