/*
 * Ends the typing indicator by hiding it in the message list and sending status 0 to each message
 * listener. P2PConversation schedules it 30 seconds after a non-zero input status and cancels it
 * whenever a new status arrives.
 */
package unnamed;

import com.alibaba.mobileim.conversation.IYWMessageListener;

import java.util.Iterator;

class P2PInputStatusResetTask implements Runnable {
   final P2PConversation conversation;

   P2PInputStatusResetTask(P2PConversation conversation) {
      this.conversation = conversation;
   }

   public void run() {
      this.conversation.messageList.stopInputStatus();
      Iterator iterator = this.conversation.messageListeners.iterator();

      while(iterator.hasNext()) {
         ((IYWMessageListener)iterator.next()).onInputStatus((byte)0);
      }

   }
}
