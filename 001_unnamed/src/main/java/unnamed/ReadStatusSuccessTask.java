/*
 * Applies a successful read-status reply for a ReadStatusRequest. When getMsgReaded is set, a
 * String first result is passed to markReaded. Otherwise each message of the request gets read
 * status 1 and is saved through the conversation, and the callback, if any, receives whether there
 * was at least one message.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;

class ReadStatusSuccessTask implements Runnable {
    final ConversationImpl.ReadStatusRequest holder;
    final Object[] os;

    ReadStatusSuccessTask(ConversationImpl.ReadStatusRequest readStatusRequest, Object[] os) {
        this.holder = readStatusRequest;
        this.os = os;
    }

    @Override
    public void run() {
        Logger3.logDebug(ConversationImpl.TAG, "msgReallyReaded success isGetMsgReaded=" + holder.getMsgReaded);
        if (holder.getMsgReaded) {
            // os must hold at least one element; a first element that is not a String is ignored
            // and nothing is marked.
            if(os[0] instanceof String) {
                holder.markReaded(os[0].toString());
            }
        } else {
            // Stays false for an empty message list, and the callback then receives false.
            Boolean readAny = false;
            for(YWMessage message : holder.messages) {
                readAny = true;
                message.setMsgReadStatus(1);
                holder.conversation.updateMsgReallyReadFlagToDB((Message)message);

            }
            if(holder.callback != null) {
                holder.callback.onSuccess(readAny);
            }
        }

    }
}
