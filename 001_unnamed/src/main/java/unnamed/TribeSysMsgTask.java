/*
 * Turns a tribe system message into a notice on the matching tribe conversation, then reports that
 * conversation as changed. Quit and close subtypes get fixed texts. Any other subtype is treated
 * as a removal, naming the author's tribe role and the tribe.
 */
package unnamed;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.message.ITribeSysMsg;
import com.alibaba.mobileim.gingko.model.tribe.ITribe;

class TribeSysMsgTask implements Runnable {
   final ITribeSysMsg sysMsg;
   final long tribeId;
   final ConversationManager presenter;

   TribeSysMsgTask(ConversationManager presenter, ITribeSysMsg sysMsg, long tribeId) {
      this.presenter = presenter;
      this.sysMsg = sysMsg;
      this.tribeId = tribeId;
   }

   public void run() {
      final String notice;
      if(this.sysMsg.getSubType() == WXType.WXTribeMsgType.sysQuitTribe.getValue()) {
         notice = "你已退出该群";
      } else if(this.sysMsg.getSubType() == WXType.WXTribeMsgType.sysCloseTribe.getValue()) {
         notice = "该群已停用";
      } else {
         // The numeric tribe id stands in as the name when the tribe is not found locally.
         String tribeName = String.valueOf(this.tribeId);
         ITribe single = this.presenter.tribeService.getSingleTribe(this.tribeId);
         if(single != null) {
            tribeName = single.getShowName();
         }

         notice = "您已被" + this.presenter.tribeService.getTribeRole(this.sysMsg.getAuthorId(), this.tribeId) + "请出" + tribeName + "群";
      }

      // The lookup key is "tribe" plus the id, e.g. tribeId 42 looks up "tribe42". A missing
      // conversation skips the update silently.
      TribeConversation2 conversation = (TribeConversation2)this.presenter.getConversation("tribe" + this.tribeId);
      if(conversation != null) {
         conversation.setNotice(notice);
         this.presenter.conversations.notifyConversationChanged(conversation.getConversationId());
      }

   }
}
