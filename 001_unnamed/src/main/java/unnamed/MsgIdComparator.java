/*
 * Comparator that orders chat messages by ascending message id, so sorting with it puts lower ids
 * first; the fragment it holds plays no part in the comparison.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

import java.util.Comparator;

public class MsgIdComparator implements Comparator<YWMessage> {
    final ChattingFragment fragment;
    public MsgIdComparator(ChattingFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public int compare(YWMessage msg1, YWMessage msg2) {
        // Equal ids compare as 0, otherwise the result is 1 or -1.
        return Long.compare(msg1.getMsgId(), msg2.getMsgId());
    }
}
