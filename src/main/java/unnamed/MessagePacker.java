package unnamed;

import com.alibaba.mobileim.channel.message.IMsg;

import java.util.ArrayList;
import java.util.List;

/** Picks out of a received batch the messages to hand on; at-read acks are not shown as messages. */
public final class MessagePacker {

    private MessagePacker() {
    }

    public static List<IMsg> getPushMessages(List<IMsg> messages) {
        List<IMsg> result = new ArrayList<IMsg>();
        if (messages != null) {
            for (IMsg msg : messages) {
                if (msg != null && !msg.isAtMsgAck()) {
                    result.add(msg);
                }
            }
        }
        return result;
    }
}
