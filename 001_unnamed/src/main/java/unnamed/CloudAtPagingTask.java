/*
 * Serves one page of tribe @-messages for a paging request. Offline, or when sync is switched off,
 * or for page 0, it loads locally. For a microblog it syncs the week before the last message
 * already shown. Otherwise it loads locally first and, if that falls short of pageSize, asks the
 * cloud for the shortfall from the last shown message's time, with loadingMore set. Each run bumps
 * the manager's generation and schedules a timeout tagged with it before choosing a path.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

class CloudAtPagingTask implements Runnable {

    CloudAtPagingTask(TribeAtMessageManager this_local,
                      IWxCallback wxCallback, List<YWMessage> messages, int pageSize, int page, boolean isMicroBlog) {
        this.this_local = this_local;
        this.wxCallback = wxCallback;
        this.messages = messages;
        this.pageSize = pageSize;
        this.page = page;
        this.isMicroBlog = isMicroBlog;
    }

    @Override
    public void run() {
        // Clears the shared cursor. The microblog branch and the short-page branch set it again
        // before syncing.
        this_local.pageTime = 0;
        this_local.nextGeneration();
        // The timeout carries the generation just made current and startTime 0, which leaves
        // pageTime unchanged when the fallback load runs.
        this_local.postTimeOutAction(false, this_local.new TimeOutAction(this_local.getGeneration(), 0));
        if (YWChannelManager.getInstance().getNetWorkState().isNetWorkNull()) {
            this_local.loadMessages(wxCallback, messages, pageSize);
        } else {
            if (this_local.enabled && !this_local.disabled) {
                // Page 0 is always served locally, even with network and sync enabled.
                if (page == 0) {
                    this_local.loadMessages(wxCallback, messages, pageSize);
                } else {
                    // 604800 秒 = 一周
                    if (isMicroBlog) {
                        this_local.computeStartTime();
                        // Precondition: messages must be non-empty here, with a YWMessage last,
                        // because get(size - 1) on an empty list throws.
                        this_local.pageTime = ((YWMessage) messages.get(messages.size() - 1)).getTime();
                        this_local.syncAtMessages(this_local.pageTime, this_local.pageTime - 604800L, wxCallback,
                                pageSize);
                    } else {
                        // The result is kept on the manager so other code can see what the local
                        // load returned.
                        this_local.loadedMessages = this_local.loadMessages(wxCallback, messages, pageSize);
                        // A null result counts as zero loaded. Example: pageSize 20 with 12 local
                        // messages asks the cloud for 8 more, and a null result asks for all 20.
                        if (this_local.loadedMessages == null || this_local.loadedMessages.size() < pageSize) {
                            if (!messages.isEmpty() && messages.get(messages.size() - 1) != null) {
                                // Unlike the microblog branch, this one checks for an empty list
                                // or a null last entry before reading a time.
                                this_local.pageTime = ((YWMessage) messages.get(messages.size() - 1)).getTime();
                            } else {
                                // When the list is empty or its last item is null, paging starts
                                // from the current server time in seconds.
                                this_local.pageTime = this_local.userAccount.getServerTime() / 1000;
                            }
                            int size = 0;
                            if (this_local.loadedMessages == null) {
                                size = 0;
                            } else {
                                size = this_local.loadedMessages.size();
                            }
                            // Set before the request, so it is already true while the sync is in
                            // flight.
                            this_local.loadingMore = true;
                            this_local.syncAtMessages(this_local.pageTime, this_local.pageTime - 604800L, wxCallback,
                                    pageSize - size);
                        }
                    }
                }
            } else {
                this_local.loadMessages(wxCallback, messages, pageSize);
            }
        }
    }

    final TribeAtMessageManager this_local;
    final IWxCallback wxCallback;
    /**
     * Raw list; the code casts its elements to YWMessage where it reads their time.
     */
    final List messages;
    final boolean isMicroBlog;
    final int pageSize;
    final int page;
}
