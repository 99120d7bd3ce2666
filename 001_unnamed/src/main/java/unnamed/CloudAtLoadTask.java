/*
 * Decides, on the thread that runs it, whether a request for tribe @-messages is answered from the
 * local store through loadMessages or from the cloud through syncAtMessages. Either way it then
 * hands the request to the manager. A refresh first bumps the manager's generation and schedules a
 * timeout tagged with that generation. It then picks a branch from network state, the enabled and
 * disabled flags, the page size and the fromStart and fromEnd flags. A non-refresh always bumps
 * the generation and syncs the week before the server's current time in seconds, with no timeout
 * scheduled.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

class CloudAtLoadTask implements Runnable {

    CloudAtLoadTask(TribeAtMessageManager this_local,
                    boolean isRefresh, boolean fromStart, IWxCallback wxCallback,
                    List<YWMessage> messages, int pageSize, boolean fromEnd) {
        this.this_local = this_local;
        this.isRefresh = isRefresh;
        this.fromStart = fromStart;
        this.wxCallback = wxCallback;
        this.messages = messages;
        this.pageSize = pageSize;
        this.fromEnd = fromEnd;
    }

    @Override
    public void run() {
        // The cursor is cleared first; only the branches that sync or set server time write it
        // again.
        this_local.pageTime = 0;
        if (isRefresh) {
            this_local.nextGeneration();
            // The bump comes before the timeout is built, so the action carries the new generation
            // and acts only if nothing bumps it again first. A startTime of 0 makes
            // LoadAtMessagesTask leave pageTime alone.
            this_local.postTimeOutAction(false, this_local.new TimeOutAction(this_local.getGeneration(), 0));
            // With no network the request is always served locally, whatever the flags say.
            if (YWChannelManager.getInstance().getNetWorkState().isNetWorkNull()) {
                if (!fromStart) {
                    this_local.pageTime = 0;
                }
                this_local.loadMessages(wxCallback, messages, this_local.pageSize);
            } else {
                if (this_local.enabled && !this_local.disabled) {
                    // The task's own pageSize only selects this branch. Every load and sync here
                    // passes the manager's pageSize as the count.
                    if (pageSize == 0) {
                        if (!fromStart) {
                            this_local.pageTime = 0;
                        }
                        this_local.loadMessages(wxCallback, messages, this_local.pageSize);
                    } else {
                        // 604800 秒 = 一周
                        if (fromStart) {
                            this_local.computeStartTime();
                            this_local.syncAtMessages(this_local.pageTime, this_local.pageTime - 604800L, wxCallback, this_local.pageSize);
                        } else if (fromEnd) {
                            this_local.computeStartTime();
                            // Server time is in milliseconds, so dividing by 1000 gives seconds.
                            // Example: 1,000,000,000 ms gives pageTime 1,000,000 and a window back
                            // to 395,200.
                            this_local.pageTime = this_local.userAccount.getServerTime() / 1000;
                            this_local.syncAtMessages(this_local.pageTime, this_local.pageTime - 604800L, wxCallback, this_local.pageSize);
                        } else {
                            // The cursor is set to now, but this branch still loads locally and
                            // makes no cloud request.
                            this_local.pageTime = this_local.userAccount.getServerTime() / 1000;
                            this_local.loadMessages(wxCallback, messages, this_local.pageSize);
                        }
                    }
                } else {
                    if (!fromStart) {
                        this_local.pageTime = 0;
                    }
                    this_local.loadMessages(wxCallback, messages, this_local.pageSize);
                }
            }
        } else {
            // A non-refresh call syncs right away and schedules no timeout, so only a sync
            // response or error ends it.
            this_local.computeStartTime();
            this_local.pageTime = this_local.userAccount.getServerTime() / 1000;
            this_local.nextGeneration();
            this_local.syncAtMessages(this_local.pageTime, this_local.pageTime - 604800L, wxCallback, this_local.pageSize);
        }
    }

    /**
     * The manager whose package-private fields (pageTime, enabled, disabled, pageSize,
     * userAccount) this task reads and writes.
     */
    final TribeAtMessageManager this_local;
    final boolean isRefresh;
    final boolean fromStart;
    final IWxCallback wxCallback;
    /**
     * Raw list typed by the constructor as YWMessage elements and handed unchanged to
     * loadMessages.
     */
    final List messages;
    final int pageSize;
    final boolean fromEnd;
}
