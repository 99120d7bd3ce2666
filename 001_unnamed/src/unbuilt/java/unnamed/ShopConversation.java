/*
 * One-to-one conversation with a shop, whose model keeps a list of contact lids with the most
 * recent serving participant last. setTargetId picks the target in order. First comes the
 * requested id if its contact has online status 0, then the newest other lid with status 0, then a
 * message author with status 0. The conversation id is the last fallback. getMessage keeps the lid
 * list current with the latest incoming author. updateTargetId and checkTargetId post a notice
 * when the serving target changes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.IShopConversation;

import java.util.Iterator;

public class ShopConversation extends P2PConversation implements IShopConversation {
   /**
    * Set by updateTargetId and consumed by the next checkTargetId.
    */
   private boolean pendingTargetCheck;

   public ShopConversation(AccountImpl account, IConversation.IConversationListListener listener, ConversationModel model, Context context) {
      super(account, listener, model, context);
      // The initial target is chosen starting from the last lid in the list.
      String[] contactLids = model.getContactLids();
      if(contactLids != null && contactLids.length > 0) {
         this.setTargetId(contactLids[contactLids.length - 1]);
      }

   }

   public void changeTarget(String userId) {
      this.targetId = userId;
   }

   /**
    * After the load, the latest message's author, when not the account, is moved or appended to
    * the end of the lid list.
    */
   protected IMsg getMessage(int count, boolean latest, int offset, int size) {
      IMsg result = super.getMessage(count, latest, offset, size);
      IMsg lastestMsg = (IMsg)this.messageList.getLastestMsg();
      if(lastestMsg != null && !UserIdUtil.equalAccount(this.account.getLid(), lastestMsg.getAuthorId())) {
         String authorId = lastestMsg.getAuthorId();
         String[] contactLids = this.model.getContactLids();
         if(contactLids != null && contactLids.length != 0) {
            // Nothing changes when the author is already last.
            if(!TextUtils.equals(contactLids[-1 + contactLids.length], authorId)) {
               int length = contactLids.length;
               boolean found = false;

               // Entries from the author onward shift one place left and the author goes last;
               // e.g. [a,b,c] with author a becomes [b,c,a].
               for(int index = 0; index < length; ++index) {
                  String lid = contactLids[index];
                  if(!found && TextUtils.equals(lid, authorId)) {
                     found = true;
                  }

                  if(found) {
                     if(index + 1 < length) {
                        contactLids[index] = contactLids[1 + index];
                     } else {
                        contactLids[index] = authorId;
                     }
                  }
               }

               // An author not in the list is appended: [a,b] with d gives [a,b,d].
               if(!found) {
                  String[] extended = new String[1 + contactLids.length];

                  extended[contactLids.length] = authorId;
                  int oldLength = contactLids.length;

                  for(int index = 0; index < oldLength; ++index) {
                     extended[index] = contactLids[index];
                  }

                  this.model.setUserIds(extended);
               } else {
                  this.model.setUserIds(contactLids);
               }
            }
         } else {
            // With no lids, the author becomes the only one.
            String[] userIds = new String[]{authorId};
            this.model.setUserIds(userIds);
         }

         // The target follows the author only when loading latest messages with a positive count.
         if(latest && count > 0 && !TextUtils.equals(authorId, this.account.getLid())) {
            this.changeTarget(authorId);
         }
      }

      return result;
   }

   public boolean isP2PConversation() {
      return true;
   }

   /**
    * Reapplies target selection. If updateTargetId flagged a change, it posts a serving notice
    * with the target's name when the target stayed the same. When the target changed, it posts a
    * notice that the previous one is unavailable and another will serve.
    */
   public void checkTargetId() {
      String previousTarget = this.targetId;
      this.setTargetId(this.targetId);
      if(this.pendingTargetCheck) {
         if(TextUtils.equals(previousTarget, this.targetId)) {
            IWxContact contact = this.contactManager.getContact(this.targetId);
            // An unknown target shows its id instead of a name.
            String name = contact != null ? contact.getShowName() : this.targetId;
            this.messageList.changeTarget(previousTarget, name + "为您服务");
         } else {
            IWxContact previousContact = this.contactManager.getContact(previousTarget);
            String previousName = previousContact != null ? previousContact.getShowName() : previousTarget;
            this.messageList.changeTarget(previousTarget, previousName + "不在线，将分配其它客服为您服务");
         }
      }

      // Cleared on every call, so each updateTargetId yields at most one notice.
      this.pendingTargetCheck = false;
   }

   protected void updateTargetId(String userId) {
      this.targetId = userId;
      // The flag is raised only when the new target differs from the conversation id.
      if(!TextUtils.equals(this.model.getConversationId(), userId)) {
         this.pendingTargetCheck = true;
      }

   }

   public void setTargetId(String userId) {
      // An empty id or the account's own id leaves the target unchanged.
      if(!TextUtils.isEmpty(userId) && !TextUtils.equals(userId, this.account.getLid())) {
         IWxContact contact = this.contactManager.getContact(userId);
         if(contact != null && contact.getOnlineStatus() == 0) {
            this.changeTarget(userId);
         } else {
            String[] contactLids = this.model.getContactLids();
            if(contactLids != null) {
               // Scans from the newest lid backward, skipping the requested id and the
               // conversation id.
               for(int index = -1 + contactLids.length; index >= 0; --index) {
                  String lid = contactLids[index];
                  if(!TextUtils.equals(userId, lid) && !TextUtils.equals(this.model.getConversationId(), lid)) {
                     IWxContact lidContact = this.contactManager.getContact(lid);
                     if(lidContact != null && lidContact.getOnlineStatus() == 0) {
                        this.changeTarget(lid);
                        return;
                     }
                  }
               }
            }

            // Next, authors in the message list, skipping the account, the requested id and the
            // conversation id.
            Iterator iterator = this.messageList.getList().iterator();

            while(iterator.hasNext()) {
               IMsg msg = (IMsg)((YWMessage)iterator.next());
               if(!UserIdUtil.equalAccount(msg.getAuthorId(), this.account.getLid()) && !TextUtils.equals(msg.getAuthorId(), userId) && !TextUtils.equals(msg.getAuthorId(), this.model.getConversationId())) {
                  IWxContact authorContact = this.contactManager.getContact(msg.getAuthorId());
                  if(authorContact != null && authorContact.getOnlineStatus() == 0) {
                     this.changeTarget(msg.getAuthorId());
                     return;
                  }
               }
            }

            // Fallback when no candidate has online status 0: the conversation id itself.
            this.changeTarget(this.model.getConversationId());
         }
      }

   }
}
