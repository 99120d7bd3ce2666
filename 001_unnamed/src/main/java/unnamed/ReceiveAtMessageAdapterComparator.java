/*
 * Orders received messages for ReceiveAtMessageAdapter. Read messages come before unread ones, and
 * each group is sorted by ascending msgId.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.ui.atmessage.adapter.ReceiveAtMessageAdapter;

import java.util.Comparator;

public class ReceiveAtMessageAdapterComparator implements Comparator<YWMessage> {
    final ReceiveAtMessageAdapter adapter;

    public ReceiveAtMessageAdapterComparator(ReceiveAtMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(YWMessage first, YWMessage second) {
        // The starting value of 1 is always overwritten, because the four branches below cover
        // every combination of read states.
        int res = 1;
        // Both arguments must actually be Message instances, or these casts throw
        // ClassCastException.
        Message msg1 = (Message) first;
        Message msg2 = (Message) second;

        // Equal msgIds in the same read state return 0.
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

        // Example: read id 9 against unread id 3 gives -1, so id 9 sorts first. Two unread
        // messages with ids 3 and 9 give a negative result, so 3 comes first.
        return res;
    }
}
