// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.message;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.gingko.model.provider.WXProvider;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CloudMessageManager;
import unnamed.DataBaseUtils;
import unnamed.HttpChannel;
import unnamed.LoginAccount;

/**
 * Pages through the stored messages of one conversation of an account, newest first. The messages
 * are kept in the app's store (the IM database's messages table, {@link Constract.g}): a tribe's list
 * starts with the stored messages of its conversation, oldest first, then fetches the tribe's history
 * from the cloud (the app's roaming sync, {@code HttpChannel.syncTribeMessages}), whose messages that
 * the store lacks the app stores ({@code CloudMessageManager.insertCloudTribeMessage}) and the list
 * shows. A message added later is stored and shown once, and the list's listeners are told of it.
 */
public class MessageList {
    /** How many of a tribe's latest messages the cloud is asked for. */
    private static final int SYNC_COUNT = 50;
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
            try (Cursor c = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.g.a, accountId(), null,
                    "conversationId=?", new String[] {conversationId}, "time ASC")) {
                while (c != null && c.moveToNext()) loaded.add(new Message(c));
            }
            syncFromCloud(tribeId);
        }
    }

    private void syncFromCloud(long tribeId) {
        LoginAccount login = (LoginAccount) account;
        HttpChannel.getInstance().syncTribeMessages(login.getWXContext(), tribeId, login.getServerTime() / 1000, 0,
                SYNC_COUNT, null, true, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        List<IMsg> history = result.length > 0 && result[0] != null ? (List<IMsg>) result[0] : new ArrayList<IMsg>();
                        List<Message> fresh = CloudMessageManager.insertCloudTribeMessage(history, context, conversationId,
                                accountId(), false);
                        for (Message message : fresh == null ? new ArrayList<Message>() : fresh) {
                            message.setHasSend(YWMessageType.SendState.sended);
                            show(message);
                        }
                        synchronized (loaded) {
                            Collections.sort(loaded, new Comparator<Message>() {
                                @Override
                                public int compare(Message a, Message b) {
                                    return Long.compare(a.getTime(), b.getTime());
                                }
                            });
                        }
                        for (IYWMessageListener listener : listeners) listener.onItemComing();
                    }

                    @Override
                    public void onError(int code, String info) {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    public void addListener(IYWMessageListener listener) {
        if (listener != null) listeners.add(listener);
    }

    /** Adds a message at the end of the list, once, and stores it; the listeners are told when notify is set. */
    public void addMessage(YWMessage message, boolean notify) {
        if (!show((Message) message)) return;
        DataBaseUtils.replaceValue(context, Constract.g.a, accountId(), ((Message) message).getContentValues());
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

    /** Shows a message at the end of the list unless it is there: whether it was added. */
    private boolean show(Message message) {
        synchronized (loaded) {
            for (Message shown : loaded) {
                if (shown == message || shown.getMsgId() == message.getMsgId()) return false;
            }
            loaded.add(message);
            return true;
        }
    }

    private String accountId() {
        if (account instanceof LoginAccount) {
            return ((LoginAccount) account).getLid();
        }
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

    /** The messages shown, as they are now. */
    public List<Message> getList() {
        synchronized (loaded) {
            return new ArrayList<Message>(loaded);
        }
    }
}
