/*
 * One-to-one conversation: its target id comes from the model, and a task posted at construction
 * registers a contact listener. sendMessage routes by subtype. Auto-reply responses go out
 * directly, and subtype -4 messages are handled locally. Already-sent messages are rejected; local
 * messages are stored without sending. Others are checked against block and blacklist state, then
 * sent in chunks to a normalized receiver id. An incoming input status shows an indicator that
 * resets after 30 seconds, and outgoing input status is sent only when the global config enables
 * it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.IYWSendMessageToContactInBlackListListener;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.IP2PConversation;
import com.alibaba.wxlib.exception.WXRuntimeException;
import com.alibaba.wxlib.log.LogHelper;

import java.util.Iterator;

public class P2PConversation extends AbstractConversation implements IP2PConversation {
   /**
    * Read once when the class loads, so later config changes have no effect.
    */
   private static boolean inputStatusEnabled = AccountManager.getYWSDKGlobalConfig().enableInputStatus();
   /**
    * One task instance per conversation, so removeCallbacks can cancel the pending reset.
    */
   private Runnable stopInputStatusTask = new P2PInputStatusResetTask(this);
   protected String targetId;

   public P2PConversation(AccountImpl account, IConversation.IConversationListListener listener, ConversationModel model, Context context) {
      super(account, listener, model, context);
      this.targetId = model.getConversationId();
      // Registration runs later on the handler, not inside the constructor.
      this.handler.post(new P2PContactListenerRegistrar(this));
   }

   /**
    * Empty ids, supported P2P accounts and public ids pass unchanged. Any other id throws when
    * IMChannel.a_3 is set; otherwise it is logged as a TBS event and passed through
    * addCnhHupanPrefix.
    */
   private String normalizeTargetId(String userId) {
      String result;
      if(!TextUtils.isEmpty(userId) && !UserIdUtil.isSupportP2PImAccount(userId) && !UserIdUtil.isCnPublicUserId(userId)) {
         if(IMChannel.a_3) {
            throw new WXRuntimeException("incorrect conversationId=" + userId);
         }

         TbsEventCommitter.commitTBSEvent(2, "P2PConversation", "userid:" + userId);
         result = UserIdUtil.addCnhHupanPrefix(userId);
      } else {
         result = userId;
      }

      return result;
   }

   public String getConversationId() {
      return this.model.getConversationId();
   }

   public String getConversationName() {
      // The name is computed only while the cached value is empty: the contact's show name, or the
      // short form of the id when no contact exists.
      if(TextUtils.isEmpty(this.conversationName)) {
         IWxContact contact = this.contactManager.getContact(this.model.getConversationId());
         if(contact != null) {
            this.conversationName = contact.getShowName();
         } else {
            this.conversationName = UserIdUtil.getShortUserID(this.model.getConversationId());
         }
      }

      return this.conversationName;
   }

   public ConversationBase getConversationBody() {
      return new P2PContactBody(this);
   }

   public String getLatestAuthorId() {
      return this.model.getLatestAuthorId();
   }

   public String getLatestAuthorName() {
      return this.model.getLatestAuthorName();
   }

   protected void handleInputStatus(byte status, String userId) {
      // The pending reset is cancelled first, so only the newest status keeps a timer.
      this.handler.removeCallbacks(this.stopInputStatusTask);
      if(status == 0) {
         this.messageList.stopInputStatus();
      } else {
         this.messageList.showInputStatus(this.contactManager.getContact(userId));
         // A non-zero status clears itself after 30000 ms unless another status arrives first.
         this.handler.postDelayed(this.stopInputStatusTask, 30000L);
      }

      // Listeners get the raw status byte, including 0.
      if(this.messageListeners != null) {
         Iterator iterator = this.messageListeners.iterator();

         while(iterator.hasNext()) {
            ((IYWMessageListener)iterator.next()).onInputStatus(status);
         }
      }

   }

   public boolean isP2PConversation() {
      return this.model.getConversationType() == YWConversationType.P2P;
   }

   public void sendInputStatus(WXType.WXInpuState state) {
      // Nothing is sent when input status is disabled in the global config.
      if(inputStatusEnabled) {
         MessageSender.getInstance().sendP2PInputStatus(this.account.getWXContext(), (String)null, state, this.normalizeTargetId(this.targetId), 10);
      }

   }

   protected void setTargetId(String targetId) {
      this.targetId = targetId;
   }

   public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
      if (message != null && message.getMessageBody() != null) {
         LogHelper.d("im@msgsend", "[MsgSend-sendMessage]sendP2PMessage content=" + message.getMessageBody().getContent());
      }

      // Subtype 67 goes to sendAutoReplyRsp and skips the sent-state, block and blacklist checks
      // below.
      if (message.getSubType() == 67) {
         LogHelper.d("im@msgsend", "[MsgSend-sendMessage]sendP2PMessage content=" + message.getMessageBody().getContent());
         this.messageSender.sendAutoReplyRsp(super.account.getWXContext(), message, timeout, callback);
      } else {
         // Subtype -4 carries an Integer in its extra data. Null stops here; 1 replaces the
         // earlier -4 message and updates the model summary, then continues to normal sending; 2
         // only adds the message to the list. Any other value falls through to normal sending.
         if(message.getSubType() == -4) {
            Object extraData = message.getMessageBody().getExtraData();
            if(extraData == null) {
               return;
            }

            int extraType = ((Integer)extraData).intValue();
            if(extraType == 1) {
               // Finds the first -4 message in the list; only that one is removed.
               Iterator iterator = super.messageList.getList().iterator();

               YWMessage previous;
               while(true) {
                  if(!iterator.hasNext()) {
                     previous = null;
                     break;
                  }

                  previous = (YWMessage)iterator.next();
                  if(previous.getSubType() == -4) {
                     break;
                  }
               }

               if(previous != null) {
                  super.messageList.delMessage((Message)previous, false);
               }

               // Stored, listed and written into the model's latest author, content and time, so
               // the conversation summary shows it.
               updateMessageTODB(message);
               super.messageList.addMessage(message, false);
               super.model.setLatestAuthorId(message.getAuthorUserId());
               super.model.setLatestAuthorName(message.getAuthorUserName());
               String content = MessageContentFormatter.getContent(message, super.account.getLid(), this.getConversationType());
               super.model.setContent(content);
               super.model.setMessageTime(message.getTime());
            } else if(extraType == 2) {
               super.messageList.addMessage(message, true);
               return;
            }
         }

         // Already-sent messages are rejected with code 100 instead of being sent again.
         if(message.getHasSend() == YWMessageType.SendState.sended) {
            LogHelper.i("im@msgsend", "[MsgSend-sendMessage]消息已经发送过");
            LogHelper.d("im@msgsend", "[MsgSend-sendMessage]msg has send!");
            if(callback != null) {
               callback.onError(100, "");
            }

            return;
         }

         String from = ((Message)message).getFrom();
         boolean isLocal = false;
         // A from value of "local" marks a message that is shown and marked sent without any
         // network send.
         if(!TextUtils.isEmpty(from)) {
            boolean fromLocal = from.equals("local");
            isLocal = false;
            if(fromLocal) {
               isLocal = true;
            }
         }

         IWxContact contact = this.contactManager.getContact(super.model.getConversationId());
         // Reads as (contact exists and is not blocked) or local, so a local message passes even
         // with no contact.
         if(contact != null && !contact.isBlocked() || isLocal) {
            ContactService contactService = this.account.getYwAccount().getContactManager();
            IYWContact contact2 = ((ContactBodyBase)this.getConversationBody()).getContact();
            // For a blacklisted contact the send stops unless a registered listener returns true
            // from sendMessageToContactInBlackList.
            if(contactService != null && contact2 != null && contactService.isBlackContact(contact2.getUserId(), contact2.getAppKey())) {
               IYWSendMessageToContactInBlackListListener listener = this.account.getConversationManager().getSendMessageToContactInBlackListListener();
               if (listener == null || !listener.sendMessageToContactInBlackList(this, message)) {
                  return;
               }
            }

            // Local messages are marked sent, added to the list and reported as success with the
            // message; the sender is not called.
            if(isLocal) {
               handleLocalMessage(message);
               ((Message)message).setHasSend(YWMessageType.SendState.sended);
               super.messageList.addMessage(message, true);
               if(callback != null) {
                  callback.onSuccess(new Object[]{message});
               }
            } else {
               // super.sendMessage runs before the target check, so it happens even when targetId
               // is empty.
               super.sendMessage(message, timeout, callback);
               // Empty target: only when a callback is given is the message reset to init,
               // reported with error 103 and saved. With IMChannel.a_3 set, an exception follows
               // either way.
               if (TextUtils.isEmpty(this.targetId)) {
                  LogHelper.d("im@msgsend", "[MsgSend-sendMessage]send msg targetId is null");
                  if(callback != null) {
                     ((Message)message).setHasSend(YWMessageType.SendState.init);
                     LogHelper.i("im@msgsend", "[MsgSend-sendMessage]发送消息失败：无效的消息，只显示不发送");
                     callback.onError(103, "");
                     this.updateToDB((Message)message);
                  }

                  if(IMChannel.a_3) {
                     throw new WXRuntimeException("mTarget id is empty");
                  }
               } else {
                  LogHelper.i("im@msgsend", "[MsgSend-sendMessage]消息发送中");
                  String receiverId = this.normalizeTargetId(this.targetId);
                  LogHelper.d("im@msgsend", "[MsgSend-sendMessage]check targetId =" + receiverId);
                  String esFlag;
                  // Outside app id 2, a message whose ex info has an empty or "1" es_flag goes to
                  // the receiver's main account id.
                  if(IMChannel.getAppId() != 2 && message != null && ((Message)message).getMsgExInfo() != null) {
                     esFlag = (String)((Message)message).getMsgExInfo().get("es_flag");
                     if(TextUtils.isEmpty(esFlag) || "1".equals(esFlag)) {
                        receiverId = UserIdUtil.getMainAccouintId(receiverId);
                     }
                  }

                  // P2PSendCallback wraps the caller's callback for progress and the result.
                  this.messageSender.sendP2PChunkMessage(this.account.getWXContext(), receiverId, message, timeout, new P2PConversation.P2PSendCallback(message, callback));
               }
            }
         } else {
            // Reached when the contact is missing or blocked and the message is not local; error
            // 101 is reported.
            LogHelper.d("im@msgsend", "[MsgSend-sendMessage]send msg targetId in backlist or contact is equal null ");
            if(callback != null) {
               LogHelper.i("im@msgsend", "[MsgSend-sendMessage]发送消息失败：发送的消息对象为黑名单对象");
               callback.onError(101, "");
            }
         }
      }
   }

   public void updateMessageTODB(YWMessage message) {
      updateToDB((Message)message);
   }

   class P2PSendCallback extends AbstractConversation.MessageSendCallback {
      /**
       * Set after the first progress call; every progress value is still forwarded to the parent
       * callback.
       */
      private boolean progressReported;

      protected P2PSendCallback(YWMessage message, IWxCallback callback) {
         super(message, callback);
      }

      public void onProgress(int progress) {
         if(!this.progressReported) {
            if(this.message.getSubType() != 0 && this.message.getSubType() != 2 && this.message.getSubType() != 1 && this.message.getSubType() == 4) {
               ;
            }

            this.progressReported = true;
         }

         super.onProgress(progress);
      }
   }
}
