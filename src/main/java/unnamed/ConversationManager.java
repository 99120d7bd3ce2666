package unnamed;

import android.content.Context;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.channel.event.IContactCallback;
import com.alibaba.mobileim.channel.event.ILoginCallback;
import com.alibaba.mobileim.channel.event.IP2PMessageCallback;
import com.alibaba.mobileim.channel.event.ITribeMessageCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.IReadedNotify;
import com.alibaba.mobileim.channel.message.ITribeSysMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.conversation.IYWSendMessageToContactInBlackListListener;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.channel.message.ReadTimeItem;
import com.alibaba.mobileim.channel.itf.mimsc.UserChggroup;
import com.alibaba.mobileim.channel.itf.mimsc.FriendRecommendItem;
import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.lib.presenter.contact.IContactManager;
import com.alibaba.mobileim.gingko.model.tribe.ITribe;
import com.alibaba.mobileim.lib.presenter.conversation.IConversationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversations of a signed-in account. It listens to the channel's message, tribe, login
 * and contact events and keeps, per conversation id (the peer's id, or "tribe" + tribe id), the
 * number of unread messages; reading a conversation, removing it or logging out clears it. Its
 * creater makes a tribe's conversation ("tribe" + tribe id) or a one-to-one one (the peer's long id)
 * once and hands the same one out again;
 * a tribe's messages that the channel pushes go to its conversation (made on the first), and the
 * newest of them to the push listeners unless the tribe's messages are received without alert.
 */
public class ConversationManager implements IConversationManager, IP2PMessageCallback, ITribeMessageCallback,
        ILoginCallback, IContactCallback {

    static final String TRIBE_PREFIX = "tribe";

    private final IAccount account;
    private final Context context;
    private final IContactManager contactManager;
    private ContactProfileService ywContactManager;
    private String owner;
    /** Conversation id to unread count, newest activity last. */
    private final Map<String, Integer> unread = new LinkedHashMap<String, Integer>();
    private final Map<String, Conversation> conversations = new HashMap<String, Conversation>();
    private Set<IYWPushListener> pushListeners = new CopyOnWriteArraySet<IYWPushListener>();
    private final Set<IYWConversationUnreadChangeListener> totalUnreadListeners =
            new CopyOnWriteArraySet<IYWConversationUnreadChangeListener>();
    private final ConversationFactory creater = new ConversationFactory() {
        @Override
        public Conversation createTribeConversation(long tribeId) {
            return conversation(TRIBE_PREFIX + tribeId, YWConversationType.Tribe);
        }

        /** The one-to-one conversation with a contact, known by its long id (its app's prefix and its user id). */
        @Override
        public Conversation createConversationIfNotExist(IYWContact contact) {
            return conversation(AccountStore.getPrefix(contact.getAppKey()) + contact.getUserId(), YWConversationType.P2P);
        }

        @Override
        public Conversation createConversationIfNotExist(String userId) {
            return conversation(userId, YWConversationType.P2P);
        }

        // custom and service conversations: their kin are not built yet

        @Override
        public Conversation createCustomConversation(String uid, YWConversationType type) {
            return null;
        }

        @Override
        public Conversation createConversation(EServiceContact contact) {
            return null;
        }
    };

    /** The conversation of an id, made once: a tribe's or a one-to-one one. */
    private synchronized Conversation conversation(String id, YWConversationType type) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            ConversationModel model = new ConversationModel(id, account);
            model.setConversationType(type);
            conversation = type == YWConversationType.Tribe
                    ? new TribeConversation((LoginAccount) account, null, model, context)
                    : new P2PConversation((LoginAccount) account, null, model, context);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public ConversationManager(IAccount account, Context context, IContactManager contactManager) {
        this.account = account;
        this.context = context;
        this.contactManager = contactManager;
    }

    /** The app sets none, so a message to a contact in the black list is not sent. */
    @Override
    public IYWSendMessageToContactInBlackListListener getSendMessageToContactInBlackListListener() {
        return null;
    }

    public ConversationFactory getConversationCreater() {
        return creater;
    }

    @Override
    public Set<IYWConversationUnreadChangeListener> getTotalConversationUnreadChangeListeners() {
        return totalUnreadListeners;
    }

    /** The conversation service's push listeners, shared with it. */
    public void setPushListeners(Set<IYWPushListener> listeners) {
        pushListeners = listeners;
    }

    public synchronized Conversation getConversation(String conversationId) {
        return conversations.get(conversationId);
    }

    public synchronized List<Conversation> getConversationList() {
        return new ArrayList<Conversation>(conversations.values());
    }

    public void setYWContactMgr(ContactProfileService ywContactManager) {
        this.ywContactManager = ywContactManager;
    }

    /** Starts the manager for the given account id; conversations of another account are dropped. */
    public synchronized void init(String accountId) {
        if (owner != null && !owner.equals(accountId)) {
            unread.clear();
            conversations.clear();
        }
        owner = accountId;
    }

    private synchronized void received(String conversationId, int count) {
        if (conversationId == null) {
            return;
        }
        Integer old = unread.remove(conversationId);
        unread.put(conversationId, (old == null ? 0 : old) + count);
    }

    private synchronized void read(String conversationId) {
        if (unread.containsKey(conversationId)) {
            unread.put(conversationId, 0);
        }
    }

    @Override
    public synchronized void removeConversation(String conversationId) {
        unread.remove(conversationId);
        conversations.remove(conversationId);
    }

    // one-to-one messages

    @Override
    public void onInputStatus(byte status, String userId) {
    }

    @Override
    public boolean onPushMessage(String fromId, ArrayList<MessageItem> messages, boolean dingDong) {
        received(fromId, messages == null ? 0 : messages.size());
        return true;
    }

    @Override
    public void onPushMessages(Map<String, List<MessageItem>> messages, boolean dingDong) {
        if (messages == null) {
            return;
        }
        for (Map.Entry<String, List<MessageItem>> e : messages.entrySet()) {
            received(e.getKey(), e.getValue() == null ? 0 : e.getValue().size());
        }
    }

    @Override
    public void onReadTime(String fromId, int readTime) {
        read(fromId);
    }

    @Override
    public void onReadTimes(ArrayList<ReadTimeItem> readTimes, boolean isBatch) {
    }

    @Override
    public void onMsgFilter(long startTime, String userId) {
    }

    @Override
    public void onMsgSecurity(long ack, String userId, List<String> securityList, int securityType) {
    }

    @Override
    public boolean onPushSyncContactMsg(String fromId, MessageItem msg, boolean dingDong) {
        received(fromId, 0);
        return true;
    }

    @Override
    public void onNeedAuthCheck(long startTime, String userId, String reason) {
    }

    @Override
    public void onConversationAccountChanged(String toId) {
    }

    @Override
    public void onMsgReallyReaded(List<IMsg> msgs, String selfId) {
    }

    // tribe messages

    @Override
    public boolean onTribeInvite(long tid, String tribeName, int type, String inviter, String inviteeId,
            String validateCode, boolean isForceInvite) {
        return false;
    }

    @Override
    public boolean onTribeMessage(long tid, List<IMsg> messages, boolean isOffLine) {
        received(TRIBE_PREFIX + tid, messages == null ? 0 : messages.size());
        if (messages == null) {
            return true;
        }
        TribeConversation conversation = (TribeConversation) creater.createTribeConversation(tid);
        List<YWMessage> added = conversation.onPushMessages(messages);
        ITribe tribe = account.getTribeManager().getSingleTribe(tid);
        if (added.isEmpty() || (tribe != null && tribe.getMsgRecType() != 2)) {
            return true;
        }
        for (IYWPushListener listener : pushListeners) {
            listener.onPushMessage(((TribeInfo2) conversation.getConversationBody()).getTribe(), added.get(added.size() - 1));
        }
        return true;
    }

    @Override
    public boolean onTribeSysMessage(long tribeId, List<ITribeSysMsg> sysMsgs, boolean isOffLine) {
        return false;
    }

    @Override
    public void onTribeReadTime(long tribeId, int readTime) {
        read(TRIBE_PREFIX + tribeId);
    }

    @Override
    public void onTribeReadTimes(List<IReadedNotify> list, boolean isBatch) {
    }

    @Override
    public void onOtherTribeMsg(String type, String subType, int subVersion, int lastSeqNo, String lastClientRandomId,
            boolean isSync) {
    }

    // login

    @Override
    public void onServerAddressNotify(String ip) {
    }

    @Override
    public void onFail(int errorCode) {
    }

    @Override
    public void onLoginSuccess(String lid, String nick) {
    }

    @Override
    public void onVersionNotify(String version, String url) {
    }

    @Override
    public void onForceDisconnect(byte crowdId, String platform, String fromIp) {
    }

    @Override
    public void onOtherPlatformLoginStateChange(int code, int platformType, int state) {
    }

    @Override
    public void onLogining() {
    }

    @Override
    public void onReLoginSuccess() {
    }

    @Override
    public synchronized void onLogout() {
        unread.clear();
    }

    @Override
    public void onEServiceStatusUpdate(byte status) {
    }

    // contacts

    @Override
    public void onContactOperate(byte type, String contactId, String nick, String extra, boolean force) {
    }

    @Override
    public void onRecommendFriend(List<FriendRecommendItem> contacts, boolean isFinish) {
    }

    @Override
    public void onGroupInfoChanged(int mask, List<UserChggroup> groups, long timestamp) {
    }
}
