/*
 * Forwards a caller's callback around a load of the latest conversation messages, updating local
 * conversations before passing the result on. A successful three-element result is walked as a map
 * from conversation id to message list. For each list, its first message is recorded as the
 * conversation's latest; for shop conversations the participant id list is rebuilt so non-account
 * authors move to the end in message order. Each found conversation is then saved and the original
 * results are forwarded. Errors and progress pass straight through, while any other result shape
 * or an exception ends in an argument-less onSuccess.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.lib.model.message.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ConversationLoadCallback implements IWxCallback {
   /**
    * Caller's callback; it may be null, so every forwarding call checks it first.
    */
   final IWxCallback callback;
   final ConversationManager presenter;

   ConversationLoadCallback(ConversationManager presenter, IWxCallback callback) {
      this.presenter = presenter;
      this.callback = callback;
   }

   public void onError(int code, String info) {
      if(this.callback != null) {
         this.callback.onError(code, info);
      }

   }

   public void onProgress(int progress) {
      if(this.callback != null) {
         this.callback.onProgress(progress);
      }

   }

   /**
    * The while(true) runs once: each path either breaks or reaches the return after the try.
    */
   public void onSuccess(Object ... results) {
      while(true) {
         try {
            // Expected layout: [0] a Long, read and discarded, though a non-Long still throws into
            // the catch; [1] a map from conversation id to message list; [2] a String.
            if(results != null && results.length == 3) {
               ((Long)results[0]).longValue();
               Map messagesById = (Map)results[1];
               String info = (String)results[2];
               Iterator iterator = messagesById.entrySet().iterator();

               do {
                  if(!iterator.hasNext()) {
                     break;
                  }

                  Map.Entry entry = (Map.Entry)iterator.next();
                  String conversationId = (String)entry.getKey();
                  List messages = (List)entry.getValue();
                  if(!messages.isEmpty()) {
                     // The first element of each list is stored as that conversation's latest
                     // message, even if the conversation is not found below.
                     this.presenter.conversations.addLatestMessage(conversationId, (IMsg)messages.get(0));
                     Conversation conversation = this.presenter.conversations.findConversation(conversationId);
                     if(conversation != null) {
                        AbstractConversation abstractConversation = (AbstractConversation)conversation;
                        if(abstractConversation.getConversationType() == YWConversationType.SHOP) {
                           String[] contactLids = abstractConversation.getContactLids();
                           ArrayList userIds = new ArrayList();
                           // Existing contact lids seed the list so earlier participants keep
                           // their relative order.
                           if(contactLids != null) {
                              int length = contactLids.length;

                              for(int index = 0; index < length; ++index) {
                                 userIds.add(contactLids[index]);
                              }
                           }

                           Iterator messageIterator = messages.iterator();

                           while(messageIterator.hasNext()) {
                              Message message = (Message)messageIterator.next();
                              // Remove then add moves an author to the end, so the last
                              // non-account author in iteration order ends up last; e.g. lids
                              // [a,b] with messages by b then a give [b,a]. Messages by the
                              // account itself are skipped.
                              if(!UserIdUtil.equalAccount(message.getAuthorId(), this.presenter.account.getID())) {
                                 userIds.remove(message.getAuthorId());
                                 userIds.add(message.getAuthorId());
                              }
                           }

                           abstractConversation.getConversationModel().setUserIds((String[])userIds.toArray(new String[userIds.size()]));
                        }

                        // Every found conversation is saved, not only shop ones.
                        this.presenter.conversations.saveConversation(abstractConversation);
                     }
                  }
               } while(true);

               if(this.callback != null) {
                  this.callback.onSuccess(results);
               }
            } else {
               if(this.callback != null) {
                  this.callback.onSuccess();
                  break;
               }
               break;
            }
         } catch (Exception e) {
            if(this.callback != null) {
               this.callback.onSuccess();
            }
         }

         return;
      }

   }
}
