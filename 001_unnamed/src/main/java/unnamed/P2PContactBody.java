/*
 * Builds, on first request, the app contact for a one-to-one conversation from its id, then caches
 * it.
 */
package unnamed;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWAppContactImpl;

class P2PContactBody extends ContactInfo3 {
   private YWAppContactImpl appContact;
   final P2PConversation conversation;

   P2PContactBody(P2PConversation conversation) {
      this.conversation = conversation;
   }

   public IYWContact getContact() {
      // Built once and reused, so a later change to the model's id is not reflected.
      if(this.appContact == null) {
         String conversationId = this.conversation.conversationModel.getConversationId();
         // The id is split at a fixed 8 characters: the first 8 select the app key and are kept as
         // the prefix, the rest is the user id; ids shorter than 8 throw
         // StringIndexOutOfBoundsException.
         String prefix = conversationId.substring(0, 8);
         this.appContact = (YWAppContactImpl)AppContactFactory.createAPPContact(conversationId.substring(8), AccountStore.getAppKey(prefix));
         this.appContact.setPrefix(prefix);
      }

      return this.appContact;
   }
}
