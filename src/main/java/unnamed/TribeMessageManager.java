package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.presenter.account.IAccount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the message loaders of one conversation of the signed-in account: it reads the
 * conversation's stored messages page by page (newest first) and keeps the messages loaded so far.
 * Subclasses say how local messages are fetched and add the cloud side.
 */
public abstract class TribeMessageManager {

    protected final Context context;
    /** The signed-in account: its settings, tribes and server time. */
    protected final IAccount userAccount;
    protected final ImAccountSession accountSession;
    /** Gives the server time. */
    protected final ImAccountSession timeSource;
    protected final String accountId;
    protected String conversationId;
    protected YWConversationType conversationType;
    protected long sinceTime;
    /** The messages loaded so far, oldest first. */
    protected final List<Message> loadedMessages = new ArrayList<Message>();

    protected TribeMessageManager(Context context, IAccount account) {
        this.context = context;
        this.userAccount = account;
        this.accountSession = account.getWXContext();
        this.timeSource = accountSession;
        this.accountId = account.getLid();
    }

    protected TribeMessageManager(Context context, IAccount account, String conversationId,
            YWConversationType conversationType, long sinceTime) {
        this(context, account);
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.sinceTime = sinceTime;
    }

    /** Up to count local messages of the conversation, newest first. */
    protected List<Message> getLocalMessages(int count) {
        return queryLocalMessages(count);
    }

    /**
     * Up to count stored messages of the conversation sent at or before time (seconds; 0 means
     * from the newest), oldest first, leaving out those already loaded at that time (shown).
     */
    protected List<Message> loadMessagesBefore(long time, List<Message> shown, int count) {
        List<Message> page = new ArrayList<Message>();
        if (conversationId == null || count <= 0) {
            return page;
        }
        Set<Long> shownIds = new HashSet<Long>();
        if (shown != null) {
            for (Message m : shown) {
                if (m != null && m.getMsgId() != 0) {
                    shownIds.add(m.getMsgId());
                }
            }
        }
        String selection = time > 0 ? "conversationId=? and time<=?" : "conversationId=?";
        String[] args = time > 0 ? new String[] {conversationId, String.valueOf(time)} : new String[] {conversationId};
        Cursor cursor = null;
        try {
            cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.g.a, accountId, null,
                    selection, args, "time desc, messageId desc limit " + (count + shownIds.size()));
            if (cursor != null) {
                while (cursor.moveToNext() && page.size() < count) {
                    Message m = new Message(cursor);
                    if (!shownIds.contains(m.getMsgId())) {
                        page.add(0, m);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return page;
    }

    /** The conversation id to use: the given one, or the other id when it is empty. */
    protected String resolveConversationId(String conversationId, String otherId) {
        return TextUtils.isEmpty(conversationId) ? otherId : conversationId;
    }

    /** Reads up to count stored messages of the conversation, newest first. */
    protected List<Message> queryLocalMessages(int count) {
        List<Message> list = new ArrayList<Message>();
        if (conversationId == null || count <= 0) {
            return list;
        }
        Cursor cursor = null;
        try {
            cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.a.a, accountId, null,
                    "conversationId=?", new String[] {conversationId}, "time desc, msgId desc limit " + count);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(new Message(cursor));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    protected List<Message> loadLocalMessages(IWxCallback callback, List<YWMessage> lastMsg, int pageSize) {
        return loadLocalMessages(callback, lastMsg, pageSize, pageSize);
    }

    /**
     * The next count stored messages older than those already shown (lastMsg), oldest first; they
     * are added to the loaded messages and passed to the callback.
     */
    protected List<Message> loadLocalMessages(IWxCallback callback, List<YWMessage> lastMsg, int pageSize, int count) {
        int shown = lastMsg == null ? 0 : lastMsg.size();
        Set<Long> shownIds = new HashSet<Long>();
        if (lastMsg != null) {
            for (YWMessage m : lastMsg) {
                shownIds.add(m.getMsgId());
            }
        }
        List<Message> newest = getLocalMessages(shown + Math.max(count, 0));
        List<Message> page = new ArrayList<Message>();
        if (newest != null) {
            for (Message m : newest) {
                if (!shownIds.contains(m.getMsgId()) && page.size() < count) {
                    page.add(0, m);
                }
            }
        }
        loadedMessages.addAll(0, page);
        if (callback != null) {
            callback.onSuccess(page);
        }
        return page;
    }

    protected void addMessage(Message message) {
        if (message != null) {
            loadedMessages.add(message);
        }
    }

    protected void clear() {
        loadedMessages.clear();
    }
}
