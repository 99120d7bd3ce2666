/*
 * Manages a one-to-one chat. sendMessage routes each outgoing message through checks for
 * auto-reply and protocol subtypes, already-sent state, local authorship and block and black-list
 * status, then hands it to the message presenter as a chunk message addressed to a resolved target
 * id. targetId starts as the model's conversation id, and subclasses may replace it through
 * setTargetId. resolveTargetId normalizes it for both sending and input-status messages. Incoming
 * input status shows or hides an indicator in the message list, posts a reset task 30 seconds
 * later, and is forwarded to the registered message listeners.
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

/**
 * P2P conversation; one instance manages the chat with one user.
 */
public class P2PConversation extends EServiceConversation implements IP2PConversation {

    /**
     * Used raw only for the empty check in sendMessage; it is passed through resolveTargetId
     * before every send and every input-status message.
     */
    protected String targetId;// chat target id

    /**
     * Read once when the class is loaded, so later changes to the global config do not affect
     * input-status sending.
     */
    private static boolean inputStatusEnabled = ImSdkFacade.getYWSDKGlobalConfig().enableInputStatus();// whether input status is sent

    public P2PConversation(LoginAccount account,
                           IConversation.IConversationListListener listener, ConversationModel model, Context context) {
        super(account, listener, model, context);
        targetId = model.getConversationId();
        // The contact listener registration is posted to the main handler instead of running
        // inside the constructor.
        mainHandler.post(new P2PContactListenerRegistrar(this));

    }

    // send a message
    @Override
    public void sendMessage(YWMessage message, final long timeout,
                            final IWxCallback callback) {

        if(message != null && message.getMessageBody() != null){
            LogHelper.d("im@msgsend", "[MsgSend-sendMessage]sendP2PMessage content="+message.getMessageBody().getContent());
        }
        // auto-reply messages are answered directly
        if (message.getSubType() == 67) {
            LogHelper.d("im@msgsend", "[MsgSend-sendMessage]sendP2PMessage content="+message.getMessageBody().getContent());
            // Auto-reply responses skip every later check, including the sent-state check and the
            // black-list check.
            messagePresenter.sendAutoReplyRsp(account.getWXContext(), message, timeout, callback);
            return;
        } else if (message.getSubType() == -4) {
            // protocol message
            Object obj = message.getMessageBody().getExtraData();
            // Without extra data, the protocol message is dropped and the callback is never
            // invoked.
            if (obj == null) {
                return;
            }
            // The extra data must be an Integer. Type 1 replaces the held protocol message and
            // then continues to normal sending. Type 2 only appends and returns. Any other value
            // goes straight to normal sending.
            int protocolType = (Integer) obj;
            if (protocolType == 1) {
                // replace the protocol message already held in memory
                Message message1 = null;
                // Only the first held message of subtype -4 is found, so at most one is removed
                // per send.
                for (YWMessage msg : messageList.getList()) {
                    if (msg.getSubType() == -4) {
                        message1 = (Message) msg;
                        break;
                    }
                }

                if (message1 != null) {
                    messageList.delMessage(message1, false);
                }
                // update the database
                updateMessageTODB(message);
                // add to memory
                messageList.addMessage(message, false);

                // update what the conversation list shows
                conversationModel.setLatestAuthorId(message.getAuthorUserId());
                conversationModel.setLatestAuthorName(message.getAuthorUserName());
                // The preview text depends on the current user's id and the conversation type as
                // well as on the message.
                String content = IMUtil.getContent(message,account.getLid(),getConversationType());
                conversationModel.setContent(content);

                conversationModel.setMessageTime(message.getTime());
            } else if (protocolType == 2) {
                // only add to the message list
                messageList.addMessage(message, true);
                return;
            }
        }

        // Error code 100 reports an already-sent message; nothing is stored or sent again.
        if (message.getHasSend() == YWMessageType.SendState.sended) {
            // a message that was already sent reports an error
            LogHelper.i("im@msgsend",
                    "[MsgSend-sendMessage]\u6d88\u606f\u5df2\u7ecf\u53d1\u9001\u8fc7");
            LogHelper.d("im@msgsend",
                    "[MsgSend-sendMessage]msg has send!");
            if (callback != null) {
                callback.onError(100,"");
            }
            return;
        }

        // messages from "local" are only stored, not sent
        String authorId = ((Message)message).getFrom();
        // A sender of exactly "local" marks a message that is only stored and shown, never sent.
        boolean isLocalMsg = !TextUtils.isEmpty(authorId) && authorId.equals("local");

        IWxContact wxContact = contactManager
                .getContact(conversationModel.getConversationId());
        // A missing or blocked contact fails with code 101 unless the message is local. Local
        // messages pass even without a contact, but they still go through the black-list check
        // below.
        if (wxContact != null && !wxContact.isBlocked() || isLocalMsg == true) {
            // contact in the black list: only send if the listener allows it
            ContactService contactService = this.account.getYwAccount().getContactManager();
            ContactInfo3 conversationBody = (ContactInfo3) this.getConversationBody();
            IYWContact contact = conversationBody.getContact();
            if (contactService != null && contact != null) {
                boolean blackContact = contactService.isBlackContact(contact.getUserId(), contact.getAppKey());
                // A black-listed contact needs a registered listener that returns true. Otherwise
                // the message is dropped without calling the callback.
                if (blackContact) {
                    IYWSendMessageToContactInBlackListListener listener = account.getConversationManager().getSendMessageToContactInBlackListListener();
                    if(listener != null){
                        boolean handled = listener.sendMessageToContactInBlackList(this, message);
                        if(!handled){
                            return ;
                        }
                    }else
                        return ;
                }
            }
            if(isLocalMsg) {
                // A local message is initialized, marked sent and appended, and success is
                // reported at once, without any network call.
                initMessage(message);
                ((Message)message).setHasSend(YWMessageType.SendState.sended);
                messageList.addMessage(message, true);
                if(callback!=null){
                    callback.onSuccess(message);
                }
            }else{
                // The superclass send runs before the target check, so it also runs when targetId
                // is empty.
                super.sendMessage(message, timeout, callback);
                // An empty target fails with code 103. The reset to init and the database update
                // happen only when a callback exists.
                if (TextUtils.isEmpty(targetId)) {
                    LogHelper.d("im@msgsend", "[MsgSend-sendMessage]send msg targetId is null");
                    if (callback != null) {
                        ((Message)message).setHasSend(YWMessageType.SendState.init);
                        LogHelper.i("im@msgsend", "[MsgSend-sendMessage]\u53d1\u9001\u6d88\u606f\u5931\u8d25\uff1a\u65e0\u6548\u7684\u6d88\u606f\uff0c\u53ea\u663e\u793a\u4e0d\u53d1\u9001");
                        callback.onError(103,"");
                        updateToDB((Message) message);
                    }
                    // When IMChannel.a_4 is set, an empty target also throws WXRuntimeException
                    // after the callback has been notified.
                    if (IMChannel.a_4) {
                        throw new WXRuntimeException("mTarget id is empty");
                    }
                    return;

                } else {

                    LogHelper.i("im@msgsend", "[MsgSend-sendMessage]\u6d88\u606f\u53d1\u9001\u4e2d");
                    // Resolution may throw or rewrite the id, as described in resolveTargetId.
                    String tempTargetId = resolveTargetId(targetId);
                    LogHelper.d("im@msgsend", "[MsgSend-sendMessage]check targetId ="+tempTargetId);
                    // Outside app id 2, a message whose extension info has a missing, empty or "1"
                    // es_flag is addressed to the main account of the resolved id. Any other flag
                    // value, or no extension info, keeps the resolved id.
                    if(IMChannel.getAppId() != 2) {
                        if (message != null && ((Message)message).getMsgExInfo() != null) {
                            String esFlag = (String) ((Message)message).getMsgExInfo().get("es_flag");
                            if (TextUtils.isEmpty(esFlag) || "1".equals(esFlag)) {
                                tempTargetId = UserIdUtil.getMainAccouintId(tempTargetId);
                            }
                        }
                    }
                    // The wrapping SendCallback tracks the first progress report before delegating
                    // to the caller's callback.
                    messagePresenter.sendP2PChunkMessage(account.getWXContext(),tempTargetId, message, timeout,
                            new SendCallback(message, callback));
                }
            }

        } else {
            LogHelper.d("im@msgsend", "[MsgSend-sendMessage]send msg targetId in backlist or contact is equal null ");
            if (callback != null) {
                LogHelper.i("im@msgsend", "[MsgSend-sendMessage]\u53d1\u9001\u6d88\u606f\u5931\u8d25\uff1a\u53d1\u9001\u7684\u6d88\u606f\u5bf9\u8c61\u4e3a\u9ed1\u540d\u5355\u5bf9\u8c61");
                callback.onError(101,"");
            }
            return;
        }
    }

    /**
     * Empty ids, ids accepted as P2P accounts and CN public user ids are returned unchanged. Any
     * other id throws when IMChannel.a_4 is set; otherwise it is reported and given the prefix
     * added by addCnhHupanPrefix.
     */
    private String resolveTargetId(String targetId) {
        if (!TextUtils.isEmpty(targetId)) {
            if (!UserIdUtil.isSupportP2PImAccount(targetId)){
                // ids of unsupported accounts get the hupan prefix
                if (UserIdUtil.isCnPublicUserId(targetId)) {
                    return targetId;
                } else if (IMChannel.a_4) {
                    throw new WXRuntimeException("incorrect conversationId="
                            + targetId);
                } else {
                    TbsReporter.commitTBSEvent(2,
                            "P2PConversation", "userid:" + targetId);

                    targetId = UserIdUtil.addCnhHupanPrefix(targetId);
                }
            }
        }
        return targetId;
    }

    class SendCallback extends EServiceConversation.SendCallback {
        /**
         * Flips on the first progress report. Every report, first or later, is then passed to the
         * superclass.
         */
        private boolean  progressStarted = false;

        protected SendCallback(YWMessage message,
                               final IWxCallback callback) {
            super(message, callback);
        }

        @Override
        public void onProgress(int total) {
            if (!progressStarted) {
                if(message.getSubType() == 0
                        || message.getSubType() == 2
                        || message.getSubType() == 1
                        || message.getSubType() == 4){

                }
                progressStarted = true;
            }

            super.onProgress(total);
        }
    }

    @Override
    public void sendInputStatus(WXType.WXInpuState status) {
        // Input status is sent only when enabled in the global config, and it uses the same target
        // resolution as sending, so it can throw here too when IMChannel.a_4 is set.
        if (inputStatusEnabled) {
            String tempTargetId=resolveTargetId(targetId);
            SocketChannelApi.getInstance().sendP2PInputStatus(
                    account.getWXContext(), null, status,tempTargetId,
                    10);
        }
    }

    @Override
    public String getLatestAuthorName() {
        return conversationModel.getLatestAuthorName();
    }

    @Override
    public String getLatestAuthorId() {
        return conversationModel.getLatestAuthorId();
    }

    @Override
    public String getConversationName() {
        // The name is cached in cvsName after the first lookup, so a contact that appears or is
        // renamed later does not change it while cvsName is non-empty.
        if (TextUtils.isEmpty(cvsName)) {
            IWxContact wxContact = contactManager
                    .getContact(conversationModel.getConversationId());
            if (wxContact != null) {
                // the contact's display name is the title
                cvsName = wxContact.getShowName();
            } else {
                cvsName = UserIdUtil
                        .getShortUserID(conversationModel.getConversationId());
                // without a contact the user id is the title
            }
        }
        return cvsName;
    }


    /**
     * A single task instance lets removeCallbacks cancel a pending reset when a new status
     * arrives.
     */
    private Runnable stopInputStatusTask = new P2PInputStatusResetTask(this);

    protected void notifyInputStatus(byte status, String id) {
        // Any pending reset is cancelled first, so the 30-second timer restarts from the latest
        // event.
        mainHandler.removeCallbacks(stopInputStatusTask);
        // Status 0 hides the indicator; any other value shows it for the contact looked up by the
        // given id.
        if (status == 0) {
            messageList.stopInputStatus();
        } else {
            IWxContact contact = contactManager.getContact(id);
            messageList.showInputStatus(contact);
            // stop showing the input status after 30 seconds
            mainHandler.postDelayed(stopInputStatusTask, 30 * 1000);
        }

        // Listeners receive every status, including 0, after the message list has been updated.
        if (messageListeners == null) {
            return;
        }
        for (IYWMessageListener itrListener : messageListeners) {
            itrListener.onInputStatus(status);
        }
    }

    @Override
    public boolean isP2PConversation() {
        // True only when the model's type is P2P; ShopConversation overrides this to return true
        // unconditionally.
        return conversationModel.getConversationType() == YWConversationType.P2P;
    }

    /**
     * Only replaces the field. The constructor sets targetId directly, and ShopConversation
     * overrides this method to choose an online agent.
     */
    protected void setTargetId(String id){
        this.targetId=id;
    }

    @Override
    public String getConversationId() {
        return conversationModel.getConversationId();
    }

    /**
     * Casts to Message, so any other YWMessage implementation throws ClassCastException.
     */
    public void updateMessageTODB(YWMessage message){
        updateToDB((Message)message);
    }

    @Override
    public ConversationBody getConversationBody() {
        // A new body object is created on every call.
        return new P2PContactBody(this);
    }

}
