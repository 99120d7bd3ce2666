/*
 * Orders messages by time in ascending order. Messages with equal times are ordered by message id,
 * also ascending. For example, two messages at time 50 with ids 9 and 4 compare as 1, so id 4
 * sorts first.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.presenter.message.MessageList;

import java.util.Comparator;

public class MessageTimeComparator implements Comparator<YWMessage> {
    final MessageList messageList;

    public MessageTimeComparator(MessageList messageList) {
        this.messageList = messageList;
    }

    @Override
    public int compare(YWMessage lhs, YWMessage rhs) {
        // Stays 1 when the left id is the larger, so that message sorts after the other.
        int i = 1;
        if (lhs.getTime() > rhs.getTime()) {
            return 1;
        }
        if (lhs.getTime() < rhs.getTime()) {
            return -1;
        }
        // When both time and msgId are equal this returns 0.
        if (lhs.getTime() == rhs.getTime()) {
            if (lhs.getMsgId() == rhs.getMsgId()) {
                return 0;
            }
            if (lhs.getMsgId() < rhs.getMsgId()) {
                i = -1;
            }
            return i;
        }
        return 0;
    }
}
