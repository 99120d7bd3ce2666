// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.message;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.channel.service.InetIO;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.gingko.model.provider.WXProvider;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Pages through the stored messages of one conversation of an account, newest first. A tribe's list
 * starts with the messages the channel keeps for the tribe, oldest first; a message added later is
 * shown once, and the list's listeners are told of it.
 */
public class MessageList {
    private final Context context;
    private final Object account;
    private final String conversationId;
    private final YWConversationType type;
    private final List<Message> loaded = new ArrayList<Message>();
    private volatile com.alibaba.mobileim.gingko.presenter.contact.IWxContact typing;
    private final List<IYWMessageListener> listeners = new CopyOnWriteArrayList<IYWMessageListener>();

    public MessageList(Context context, Object account, String conversationId, YWConversationType type) {
        this.context = context;
        this.account = account;
        this.conversationId = conversationId;
        this.type = type;
    }

    public MessageList(Context context, Object account, String conversationId, YWConversationType type, long tribeId,
            boolean receive) {
        this(context, account, conversationId, type);
        if (tribeId != 0) {
            for (JSONObject kept : InetIO.getInstance().getTribeMessages(tribeId)) {
                loaded.add(fromChannel(conversationId, kept));
            }
        }
    }

    /** A tribe message as the channel keeps it (the fields the tribe message packer writes, and its sender). */
    private static Message fromChannel(String conversationId, JSONObject kept) {
        MessageItem item = InetIO.toItem(kept);
        Message message = new Message();
        message.setConversationId(conversationId);
        message.setMsgId(item.getMsgId());
        message.setTime(item.getTime());
        message.setSubType(item.getSubType());
        message.setAuthorId(item.getAuthorId());
        message.setContent(item.getContent());
        message.setPlayTime(item.getPlayTime());
        message.setFileSize(item.getFileSize());
        message.setHasSend(YWMessageType.SendState.sended);
        return message;
    }

    public void addListener(IYWMessageListener listener) {
        if (listener != null) listeners.add(listener);
    }

    /** Adds a message at the end of the list, once; the listeners are told when notify is set. */
    public void addMessage(YWMessage message, boolean notify) {
        synchronized (loaded) {
            for (Message shown : loaded) {
                if (shown == message || shown.getMsgId() == message.getMsgId()) return;
            }
            loaded.add((Message) message);
        }
        if (notify) {
            for (IYWMessageListener listener : listeners) listener.onItemComing();
        }
    }

    /** Takes a message out of the list; the listeners are told when notify is set. */
    public void delMessage(Message message, boolean notify) {
        synchronized (loaded) {
            loaded.remove(message);
        }
        if (notify) {
            for (IYWMessageListener listener : listeners) listener.onItemUpdated();
        }
    }

    /** The contact shown as typing at the end of the list, or null. */
    public void showInputStatus(com.alibaba.mobileim.gingko.presenter.contact.IWxContact contact) {
        typing = contact;
    }

    public void stopInputStatus() {
        typing = null;
    }

    private String accountId() {
        try {
            return String.valueOf(account.getClass().getMethod("getID").invoke(account));
        } catch (Exception e) {
            return String.valueOf(account);
        }
    }

    /** Loads up to count messages starting at offset and hands the list to the callback. */
    public void loadMessage(int count, int offset, IWxCallback callback) {
        List<Message> page = new ArrayList<Message>();
        try {
            WXProvider provider = new WXProvider();
            provider.initProvider();
            Uri uri = Uri.withAppendedPath(Constract.g.a, accountId());
            try (Cursor c = provider.query(uri, null, "conversationId=?", new String[] {conversationId},
                    "time DESC LIMIT " + count + " OFFSET " + offset)) {
                while (c != null && c.moveToNext()) page.add(new Message(c));
            }
        } catch (RuntimeException e) {
            if (callback != null) callback.onError(-1, String.valueOf(e.getMessage()));
            return;
        }
        loaded.addAll(page);
        if (callback != null) callback.onSuccess(page);
    }

    public List<Message> getList() {
        return loaded;
    }
}
