/*
 * Runnable that updates a tribe's cache entry when messages arrive for it. An unknown tribeId gets
 * a placeholder Tribe that is cached right away and then passed to getTribeInfo to fill in. A
 * known tribe at cache type 0 is moved to 1, and its msgRecType may be raised to 2 and persisted.
 */
package unnamed;

import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

import java.util.Iterator;
import java.util.List;

class TribeMessageUpdateTask implements Runnable {
    final TribeManager manager;
    final long tribeId;
    final List messages;

    TribeMessageUpdateTask(TribeManager manager, long tribeId, List messages) {
        this.manager = manager;
        this.tribeId = tribeId;
        this.messages = messages;
    }

    @Override
    public void run() {
        Tribe item = this.manager.tribeCache.getItem(this.tribeId);
        if (item == null) {
            item = new Tribe();
            item.setTribeId(this.tribeId);
            // The placeholder name is just the ID as text, for example tribe 12345 is named
            // "12345".
            item.setTribeName(String.valueOf(this.tribeId));
            item.setCacheType(1);
            item.setMsgRecType(2);
            this.manager.tribeCache.addItem(item);
            this.manager.getTribeInfo(this.tribeId, null);
        } else if (item.getCacheType() == 0 || item.getMsgRecType() == 0) {
            // The cache type change alone is kept only in memory; it is written only if a
            // qualifying message below triggers the save.
            if (item.getCacheType() == 0) {
                item.setCacheType(1);
            }

            Iterator iterator = this.messages.iterator();

            // update and persist only once a message without the at flag is found
            while(iterator.hasNext()) {
                IMsg message = (IMsg)iterator.next();
                if (message.getAtFlag() == 0) {
                    item.setMsgRecType(2);
                    DataBaseUtils.replaceValue(this.manager.context, TribesConstract.d.a, this.manager.account.getID(), item.getContentValues());
                    break;
                }
            }
        }

    }
}
