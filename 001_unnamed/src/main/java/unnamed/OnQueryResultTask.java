/*
 * Handles a cloud reply for tribe @ messages. A stale reply, whose generation no longer matches,
 * is dropped, and a malformed reply is reported as a failure. For a non-empty list, the messages
 * are saved, the token is kept, and the list goes through the read-status check, merged after any
 * local page. An empty list yields an empty result.
 */
package unnamed;

import java.util.List;

class OnQueryResultTask implements Runnable {
    TribeAtMessageManager.SyncCallback holder;
    Object results[];

    OnQueryResultTask(TribeAtMessageManager.SyncCallback synccallback, Object args[]) {
        holder = synccallback;
        results = args;
    }

    public void run() {
        if (holder.generation == TribeAtMessageManager.getGeneration()) {
            // A valid reply is exactly {message list, token string}; anything else is posted as a
            // failure and logged with index 0.
            if (results == null || results.length != 2) {
                holder.manager.mainHandler.post(new RoamingFailedTask(this));
                holder.manager.logLoadFailure(0, holder.fromTime, holder.endTime);
            } else {
                List list = (List) results[0];
                String s = (String) results[1];
                if (list != null && list.size() > 0) {
                    holder.manager.atToken = s;
                    holder.manager.saveCloudAtMessages(list, holder.manager.conversationId);
                    // With no pending local page and no load-more in progress, the raw list goes
                    // straight to the read check. Otherwise it is unpacked and the local page is
                    // put first: 12 local plus 8 cloud messages give 20, with the local 12
                    // leading.
                    if (holder.manager.loadedMessages == null && !holder.manager.loadingMore)
                        TribeAtMessageManager.checkAtMsgIsReallyRead(list,
                                new TribeAtMessageManager.ReadStatusCallback(list, holder.generation,
                                        holder.wrappedCallback));
                    else {
                        holder.manager.loadingMore = false;
                        List list1 = holder.manager.unpackList(list);
                        if (holder.manager.loadedMessages != null)
                            list1.addAll(0, holder.manager.loadedMessages);
                        holder.manager.loadedMessages = null;
                        // If unpacking left nothing, the empty list is delivered here directly on
                        // this thread, and the read check still runs.
                        if (list1.size() == 0 && holder.wrappedCallback != null)
                            holder.wrappedCallback.onSuccess(new Object[] { list1 });
                        TribeAtMessageManager.checkAtMsgIsReallyRead(list1,
                                new TribeAtMessageManager.ReadStatusCallback(list1, holder.generation,
                                        holder.wrappedCallback));
                    }
                } else if (list != null) {
                    holder.manager.mainHandler.post(new EmptyResultTask(this));
                }
            }
        }
    }
}
