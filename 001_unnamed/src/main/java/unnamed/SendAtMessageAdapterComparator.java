/*
 * Orders sent messages for SendAtMessageAdapter by their read and unread counts. Messages someone
 * has read sort above messages nobody has read. The fixed rules below break ties, and msgId
 * decides the rest in ascending order.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.ui.atmessage.adapter.SendAtMessageAdapter;

import java.util.Comparator;

public class SendAtMessageAdapterComparator implements Comparator<YWMessage> {
    final SendAtMessageAdapter adapter;

    public SendAtMessageAdapterComparator(SendAtMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(YWMessage first, YWMessage second) {
        // The starting value is always replaced, because every branch below assigns res.
        int res = 1;

        // Nobody has read either message. A message with exactly one unread recipient goes above
        // one with more.
        if (first.getReadCount() == 0 && second.getReadCount() == 0) {
            // 两条消息都无人已读的情况下，未读数为1的在上，其余根据msgId升序排列
            if ((first.getUnreadCount() == 1) && (second.getUnreadCount() > 1)) {
                // Example: read 0 and unread 1 with id 9, against read 0 and unread 3 with id 2,
                // gives -1. The id 9 message goes first despite its larger id.
                res = -1;
            } else if ((first.getUnreadCount() > 1) && (second.getUnreadCount() == 1)) {
                res = 1;
            } else {
                // Other unread pairs, such as both 1, both above 1, or any pair involving 0, fall
                // back to ascending msgId.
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
                // Both messages are fully read, with unread count 0, so the older msgId comes
                // first.
                res = Long.compare(first.getMsgId(), second.getMsgId());
            } else if (first.getUnreadCount() == 0) {
                // 全部已读的消息显示在上
                res = -1;
            } else if (second.getUnreadCount() == 0) {
                // 全部已读的消息显示在上
                res = 1;
            } else {
                // Both messages are partly read. Unread counts such as 1 and 5 are ignored, and
                // only msgId decides.
                res = Long.compare(first.getMsgId(), second.getMsgId());
            }
        }
        // Any readCount other than 0 counts as read by someone. A negative count therefore also
        // sorts above unread messages.
        return res;
    }
}
