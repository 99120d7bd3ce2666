/*
 * Comparator for SendAtMessageListFragment that ranks sent messages by read state. Read-by-someone
 * messages come before unread ones, fully read messages come first among those, and ascending
 * msgId settles the remaining ties.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.ui.atmessage.SendAtMessageListFragment;

import java.util.Comparator;

public class SendAtMessageListComparator implements Comparator<YWMessage> {
    final SendAtMessageListFragment fragment;

    public SendAtMessageListComparator(SendAtMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(YWMessage first, YWMessage second) {
        // This default is never returned, because each branch below writes res.
        int res = 1;

        // Both messages have zero readers. Exactly one unread recipient beats more than one, and
        // otherwise ids decide.
        if (first.getReadCount() == 0 && second.getReadCount() == 0) {
            // 两条消息都无人已读的情况下，未读数为1的在上，其余根据msgId升序排列
            if ((first.getUnreadCount() == 1) && (second.getUnreadCount() > 1)) {
                // Example: an unread count of 1 against 4 returns -1 whatever the ids are, so the
                // single-recipient message leads.
                res = -1;
            } else if ((first.getUnreadCount() > 1) && (second.getUnreadCount() == 1)) {
                res = 1;
            } else {
                // This covers equal unread counts as well as a count of 0 on either side. Both
                // fall through to the msgId order.
                res = Long.compare(first.getMsgId(), second.getMsgId());
            }
        } else if (first.getReadCount() != 0 && second.getReadCount() == 0) {
            // 有人已读的消息显示在上
            res = -1;
        } else if (first.getReadCount() == 0) {
            // 有人已读的消息显示在上
            res = 1;
        } else {
            // 两条消息都有人已读的情况下，根据msgId升序排列
            if ((first.getUnreadCount() == 0) && (second.getUnreadCount() == 0)) {
                // Both messages have unread count 0. Example: ids 7 and 3 give a positive result,
                // so 3 sorts first.
                res = Long.compare(first.getMsgId(), second.getMsgId());
            } else if (first.getUnreadCount() == 0) {
                // 全部已读的消息显示在上
                res = -1;
            } else if (second.getUnreadCount() == 0) {
                // 全部已读的消息显示在上
                res = 1;
            } else {
                // Both messages are read by some and unread by others. Only msgId matters,
                // whatever their unread counts.
                res = Long.compare(first.getMsgId(), second.getMsgId());
            }
        }
        // A readCount of 0 is the only value treated as nobody having read the message. Any other
        // value puts it in the read group.
        return res;
    }
}
