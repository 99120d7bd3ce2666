package unnamed;

import com.alibaba.mobileim.kit.chat.ChattingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the unread at-messages among the visible rows and sends one batch read ack for them.
 */
public class ReadAtMsgTask implements Runnable {

    final ChattingFragment fragment;
    final List messages;
    final TribeConversation2 manager;

    public ReadAtMsgTask(ChattingFragment fragment, List messages, TribeConversation2 manager) {
        this.fragment = fragment;
        this.messages = messages;
        this.manager = manager;
    }

    @Override
    public void run() {
        int first = fragment.listView.getFirstVisiblePosition();
        int last = fragment.listView.getLastVisiblePosition();
        // The number of visible rows is kept so the window can be moved and keep its size.
        int count = last - first;
        if(fragment.isNeedReviseVisiblePosition) {
            last = fragment.list.indexOf(fragment.unReadAtMsg);
            if(last == -1) {
                last = fragment.list.size()-1;
            }
            // For example, visible rows 10..14 with the unread at-message at index 30 give rows
            // 26..30.
            first = last - count;
            fragment.isNeedReviseVisiblePosition = false;
        }
        // A top row that is partly scrolled off is not counted as read.
        if(fragment.listView.getChildAt(first) != null && fragment.listView.getChildAt(first).getTop() < 0) {
            first++;
        }

        if(last == -1) {
            last = messages.size()-1;
        }
        List msg = new ArrayList();
        for (int i=first; i<=last; i++) {
            // Indexes outside the list end the scan.
            if(i >= messages.size() || i<0) {
                break;
            }
            if(fragment.unreadAtMsgList.contains(messages.get(i))) {
                msg.add(messages.get(i));
            }
        }
        manager.sendAtMsgReadAckBatch(msg, new ReadAtMsgAckCallback(this, msg));
    }

}
