package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.presenter.contact.IContactManager;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.message.IMessagePresenter;
import com.alibaba.mobileim.lib.presenter.message.MessageList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A conversation that keeps its messages and sends new ones. A message given to send is filled in
 * (the conversation, this account as its author, its id and time) and shown in the list at once as
 * sending; the send callback marks it sent, or back to unsent on an error, and tells the
 * conversation's listeners. Subclasses hand the message to the channel. Messages that others send
 * arrive from the channel through the account's conversation manager.
 */
public abstract class EServiceConversation extends Conversation {
    protected final LoginAccount account;
    protected final Context context;
    protected final ConversationModel conversationModel;
    protected final IConversation.IConversationListListener conversationListListener;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final IMessagePresenter messagePresenter = new MessageSendPresenter();
    protected final Set<IYWMessageListener> messageListeners = new CopyOnWriteArraySet<IYWMessageListener>();
    protected MessageList messageList;
    protected final IContactManager contactManager;
    /** The title shown for the conversation, worked out once by the subclass; empty to work it out again. */
    protected String cvsName = "";

    /** Hands the list's changes on to the conversation's listeners. */
    protected final IYWMessageListener messageListener = new IYWMessageListener() {
        @Override
        public void onItemUpdated() {
            for (IYWMessageListener listener : messageListeners) {
                listener.onItemUpdated();
            }
        }

        @Override
        public void onItemComing() {
            for (IYWMessageListener listener : messageListeners) {
                listener.onItemComing();
            }
        }

        @Override
        public void onInputStatus(byte status) {
            for (IYWMessageListener listener : messageListeners) {
                listener.onInputStatus(status);
            }
        }
    };

    protected EServiceConversation(LoginAccount account, IConversation.IConversationListListener listener,
            ConversationModel model, Context context) {
        this.account = account;
        this.conversationListListener = listener;
        this.conversationModel = model;
        this.context = context;
        this.contactManager = account.getContactManager();
    }

    /** Keeps the message as it is now in the account's message store. */
    protected void updateToDB(Message message) {
        DataBaseUtils.replaceValue(context, Constract.g.a, account.getLid(), message.getContentValues());
    }

    @Override
    public String getConversationId() {
        return conversationModel.getConversationId();
    }

    @Override
    public YWConversationType getConversationType() {
        return conversationModel.getConversationType();
    }

    public abstract String getConversationName();

    public abstract String getLatestAuthorName();

    public abstract String getLatestAuthorId();

    public abstract void sendInputStatus(WXType.WXInpuState inputStat);

    public abstract ConversationBody getConversationBody();

    public void addMessageListener(IYWMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(IYWMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The conversation's messages, oldest first. */
    public List<? extends YWMessage> getMessages() {
        return messageList.getList();
    }

    /** Fills the message in and shows it as sending; the subclass then sends it. */
    public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
        Message msg = (Message) message;
        initMessage(msg);
        msg.setHasSend(YWMessageType.SendState.sending);
        messageList.addMessage(msg, true);
        conversationModel.setLastestMessage(msg);
        conversationModel.setMessageTime(msg.getTime());
    }

    protected void initMessage(YWMessage message) {
        Message msg = (Message) message;
        msg.setConversationId(getConversationId());
        if (msg.getAuthorId() == null) {
            msg.setAuthorId(account.getLid());
        }
        if (msg.getMsgId() == 0) {
            msg.setMsgId(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        }
        if (msg.getTime() == 0) {
            msg.setTime(account.getServerTime() / 1000);
        }
    }

    /**
     * Messages the channel pushed for this conversation: each is shown once, counted unread, and the
     * listeners are told. Returns those it added.
     */
    public List<YWMessage> onPushMessages(List<IMsg> messages) {
        MessageUnpacker unpacker = new MessageUnpacker(context, account.getLid());
        List<YWMessage> added = new ArrayList<YWMessage>();
        for (IMsg item : MessagePacker.getPushMessages(messages)) {
            Message msg = unpacker.unpackMessage(item, item.getAuthorName());
            if (msg != null) {
                msg.setConversationId(getConversationId());
                conversationModel.setUnReadCount(conversationModel.getUnreadCount() + 1);
                added.add(msg);
                messageList.addMessage(msg, true);
                conversationModel.setLastestMessage(msg);
                conversationModel.setMessageTime(msg.getTime());
            }
        }
        return added;
    }

    public int getUnreadCount() {
        return conversationModel.getUnreadCount();
    }

    /** The user read the conversation: nothing of it is unread any more. */
    public void markRead() {
        conversationModel.setUnReadCount(0);
    }

    /** Marks every @ message of the conversation that was sent to this user as read. */
    public void updateAtMsgInConversationRead(String lid) {
        for (YWMessage message : messageList.getList()) {
            if (((Message) message).getAtFlag() > 0 && !lid.equals(message.getAuthorId())) {
                ((Message) message).setAtMsgHasRead(true);
            }
        }
        messageListener.onItemUpdated();
    }

    /** Marks the given @ messages as read. */
    public void updateAtMsgsRead(List<YWMessage> messages, String lid) {
        for (YWMessage message : messages) {
            if (message instanceof Message && !lid.equals(message.getAuthorId())) {
                ((Message) message).setAtMsgHasRead(true);
            }
        }
        messageListener.onItemUpdated();
    }

    /** Tells the conversation's listeners how the send went, then the caller. */
    protected class SendCallback implements IWxCallback {
        protected final YWMessage message;
        private final IWxCallback callback;

        protected SendCallback(YWMessage message, IWxCallback callback) {
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object... result) {
            ((Message) message).setHasSend(YWMessageType.SendState.sended);
            messageListener.onItemUpdated();
            if (callback != null) {
                callback.onSuccess(message);
            }
        }

        @Override
        public void onError(int code, String info) {
            ((Message) message).setHasSend(YWMessageType.SendState.init);
            messageListener.onItemUpdated();
            if (callback != null) {
                callback.onError(code, info);
            }
        }

        @Override
        public void onProgress(int progress) {
            if (callback != null) {
                callback.onProgress(progress);
            }
        }
    }
}
