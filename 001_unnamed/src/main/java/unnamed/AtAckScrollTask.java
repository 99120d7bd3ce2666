/*
 * Runnable that, when run, sends the read acknowledgement for one @ message through the chatting
 * fragment and then moves the fragment's list so the row at position sits offset pixels below the
 * list top.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class AtAckScrollTask implements Runnable {
    final ChattingFragment fragment;
    final YWMessage message;
    final int position;
    final int offset;

    public AtAckScrollTask(ChattingFragment fragment, YWMessage message, int position, int offset) {
        this.fragment = fragment;

        this.message = message;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void run() {
        fragment.sendAtAckForMsg(message);
        fragment.listView.setSelectionFromTop(position, offset);
    }
}
