/*
 * PicSendThread.MessageSender that passes each picture message to sendMessage on the object from
 * ChattingReplayBar.n(bar).
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;
import com.alibaba.mobileim.kit.chat.widget.PicSendThread;

public class ReplayBarMessageSender implements PicSendThread.MessageSender {
    final ChattingReplayBar bar;

    public ReplayBarMessageSender(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public void sendPicMessage(YWMessage msg) {
        ChattingReplayBar.n(bar).sendMessage(msg);
    }
}
