// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.message;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.gingko.model.provider.WXProvider;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import java.util.ArrayList;
import java.util.List;

/** Pages through the stored messages of one conversation of an account, newest first. */
public class MessageList {
    private final Context context;
    private final Object account;
    private final String conversationId;
    private final YWConversationType type;
    private final List<Message> loaded = new ArrayList<Message>();

    public MessageList(Context context, Object account, String conversationId, YWConversationType type) {
        this.context = context;
        this.account = account;
        this.conversationId = conversationId;
        this.type = type;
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
