/*
 * Comparator for ReceiveAtMsgListFragment. It places read messages above unread ones and sorts by
 * ascending msgId within each read state.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.ui.atmessage.ReceiveAtMsgListFragment;

import java.util.Comparator;

public class ReceiveAtMsgComparator implements Comparator<YWMessage> {
    final ReceiveAtMsgListFragment fragment;

    public ReceiveAtMsgComparator(ReceiveAtMsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(YWMessage first, YWMessage second) {
        // This placeholder never survives, since every read-state combination assigns res below.
        int res = 1;
        // A YWMessage that is not a Message throws here, before any comparison is made.
        Message msg1 = (Message) first;
        Message msg2 = (Message) second;

        // Equal msgIds give 0, so messages with the same read state and msgId compare as equal.
        if (msg1.isAtMsgHasRead() && msg2.isAtMsgHasRead()) {
            // 两条消息都已读的情况下，根据msgId升序排列
            res = Long.compare(msg1.getMsgId(), msg2.getMsgId());
        } else if (msg1.isAtMsgHasRead()) {
            // 已读消息显示在上，未读消息显示在下
            res = -1;
        } else if (msg2.isAtMsgHasRead()) {
            // 已读消息显示在上，未读消息显示在下
            res = 1;
        } else {
            // 两条消息都未读的情况下，根据msgId升序排列
            res = Long.compare(msg1.getMsgId(), msg2.getMsgId());
        }

        // Example: if both messages are unread, ids 12 and 5 give a positive result, so 5 comes
        // first. If only the first is read, the result is -1 whatever the ids.
        return res;
    }
}
