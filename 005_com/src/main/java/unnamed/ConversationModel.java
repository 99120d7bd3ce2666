/*
 * Holds one conversation's stored state as a database record. The Cursor constructor reads a row
 * by column name, and getContentValues writes the same column names back, so the two must change
 * together when a column is added. The id-only constructor makes a fresh record with every other
 * field at its default. Changes made through setUnReadCount notify this conversation's own
 * listeners first, then the account-wide total listeners reached through the IAccount. The name
 * and latest author name are kept in memory only and are neither read from nor written to the row;
 * of the latest message, only its author id is written.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.pnf.dex2jar2;

import java.util.HashSet;
import java.util.Set;

public class ConversationModel extends DbRecord {

    private String conversationId;
    private String conversationName;
    private String content;
    private String[] contactLids;
    private String extraData;
    private long latestTime;
    private YWMessage lastestMessage;
    private int unreadCount;
    /**
     * Live set returned by getConversationUnreadChangeListeners, so callers register listeners by
     * adding to it; setConversationUnreadChangeListeners replaces the whole set.
     */
    private Set<IYWConversationUnreadChangeListener> unreadChangeListeners = new HashSet<IYWConversationUnreadChangeListener>();
    private YWConversationType conversationType;
    /**
     * Zero means not pinned; isTop treats any positive value as pinned.
     */
    private long setTopTime;
    private String latestAuthorId;
    private String latestAuthorName;
    private long msgReadTimeStamp;
    /**
     * Persisted in column extendInt1, separately from unreadCount, and changing it never fires
     * listeners.
     */
    private int localUnreadCount;
    /**
     * Used only by setUnReadCount to reach the account-wide unread listeners; when null, only this
     * conversation's own listeners fire.
     */
    private IAccount conversationManager;

    /**
     * Throws on a null cursor; the cursor must already sit on a row that holds every column read
     * below.
     */
    public ConversationModel(Cursor cursor, IAccount manager) {
        if (cursor == null) {
            throw new IllegalArgumentException("cursor null");
        }
        dbId = cursor.getInt(cursor.getColumnIndex("_id"));
        conversationId = cursor.getString(cursor
                .getColumnIndex("conversationId"));
        content = cursor.getString(cursor.getColumnIndex("content"));
        String userIds = cursor.getString(cursor.getColumnIndex("userIds"));
        if (!TextUtils.isEmpty(userIds)) {
            // Ids are stored joined by carriage returns. For example, a\rb\r splits to [a, b]
            // because Java's split drops trailing empty strings. A value made only of separators
            // yields an empty array, which the check below leaves as null.
            String[] splits = userIds.split("\r");
            if (splits.length > 0) {
                contactLids = splits;
            }
        }

        // 会话时间
        latestTime = cursor.getLong(cursor.getColumnIndex("messageTime"));
        // 未读消息数
        unreadCount = cursor.getInt(cursor.getColumnIndex("unReadCount"));
        // 已读消息时间
        msgReadTimeStamp = cursor.getLong(cursor.getColumnIndex("readTimestamp"));
        extraData = cursor.getString(cursor.getColumnIndex("extendData"));
        localUnreadCount = cursor.getInt(cursor.getColumnIndex("extendInt1"));
        setTopTime = cursor.getLong(cursor.getColumnIndex("top"));

        // 会话的类型
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        // A type of zero or less leaves conversationType null, so isSupportConversation returns
        // false and getContentValues omits the type column.
        if (type > 0) {
            conversationType = YWConversationType.valueOf(type);
        }
        latestAuthorId = cursor.getString(cursor.getColumnIndex("latestAuthorId"));
        this.conversationManager = manager;
    }

    /**
     * Rejects null or empty ids; contactLids and conversationType stay null until set.
     */
    public ConversationModel(String cvsId, IAccount manager) {
        if (TextUtils.isEmpty(cvsId)) {
            throw new IllegalArgumentException("empty cvsId");
        }
        this.conversationId = cvsId;
        this.conversationManager = manager;
    }

    public ContentValues getContentValues() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        ContentValues values = new ContentValues();
        values.put("conversationId", conversationId);
        values.put("content", content);
        // With null ids the userIds key is left out entirely rather than written as empty.
        if (contactLids != null) {
            String targetContactIdStr = "";
            // Each id is followed by a carriage return, so [a, b] becomes a\rb\r, the form the
            // Cursor constructor splits back.
            for (int i = 0; i < contactLids.length; i++) {
                String idStr = contactLids[i];
                targetContactIdStr = targetContactIdStr + idStr;
                targetContactIdStr = targetContactIdStr + "\r";
            }
            values.put("userIds", targetContactIdStr);
        }
        values.put("messageTime", latestTime);
        values.put("unReadCount", unreadCount);
        values.put("extendData", extraData);
        values.put("extendInt1", localUnreadCount);
        values.put("readTimestamp", msgReadTimeStamp);
        if (conversationType != null) {
            values.put("type", conversationType.getValue());
        }
        values.put("top", setTopTime);

        // 存储时，以消息的的参数优先
        if (lastestMessage != null) {
            // A message set through setLastestMessage overrides latestAuthorId only in the written
            // values; the latestAuthorId field itself is not updated.
            values.put("latestAuthorId", lastestMessage.getAuthorId());
        } else {
            values.put("latestAuthorId", latestAuthorId);
        }
        return values;
    }

    /**
     * @return the conversationId
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * @return the conversationName
     */
    public String getConversationName() {
        return conversationName;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the contactLids
     */
    public String[] getContactLids() {
        return contactLids;
    }

    /**
     * @param contactLids the contactLids to set
     */
    public void setUserIds(String[] contactLids) {
        this.contactLids = contactLids;
    }

    /**
     * @return the time
     */
    public long getLatestTime() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return latestTime;
    }

    /**
     * @param setTime the time to set
     */
    public void setMessageTime(long setTime) {
        latestTime = setTime;
    }

    /**
     * @param lastestMessage the lastestMessage to set
     */
    public void setLastestMessage(YWMessage lastestMessage) {
        this.lastestMessage = lastestMessage;
    }

    /**
     * @return the unreadCount
     */
    public int getUnreadCount() {
        // Clamps a negative stored count to zero and keeps the clamped value, without notifying
        // any listener.
        if (unreadCount < 0) {
            unreadCount = 0;
        }
        return unreadCount;
    }

    public void setUnReadCount(int unReadCount) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        LogUploader2.d("ConversationModel", "this.unReadCount = " + this.unreadCount + ", unReadCount = " + unReadCount);
        // Notifies only on a real change, so setting the same count twice fires nothing. The new
        // value is stored before any listener runs, so listeners that call getUnreadCount see it.
        if (this.unreadCount != unReadCount) {
            this.unreadCount = unReadCount;
            for (IYWConversationUnreadChangeListener listener : unreadChangeListeners) {
                listener.onUnreadChange();
                LogUploader2.d("ConversationModel", "消息未读数变化了@会话:" + conversationId + "/" + conversationName);
            }
            // Both the account and its conversation manager must be non-null for the account-wide
            // total listeners to fire; they run after this conversation's own listeners.
            if (conversationManager != null && conversationManager.getConversationManager() != null) {
                for (IYWConversationUnreadChangeListener listener : conversationManager
                        .getConversationManager().getTotalConversationUnreadChangeListeners()) {
                    listener.onUnreadChange();
                    LogUploader2.d("ConversationModel", "会话:" + conversationId + "/" + conversationName
                            + "引起了全局消息未读数的变化");
                }
            }
        }
    }

    /**
     * @return the setTopTime
     */
    public long getSetTopTime() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return setTopTime;
    }

    /**
     * @param setTopTime the setTopTime to set
     */
    public void setSetTopTime(long setTopTime) {
        this.setTopTime = setTopTime;
    }

    public Set<IYWConversationUnreadChangeListener> getConversationUnreadChangeListeners() {
        return unreadChangeListeners;
    }

    public void setConversationUnreadChangeListeners(Set<IYWConversationUnreadChangeListener> unreadChangeListeners) {
        this.unreadChangeListeners = unreadChangeListeners;
    }

    public void setConversationType(YWConversationType type) {
        this.conversationType = type;
    }

    public YWConversationType getConversationType() {
        return conversationType;
    }

    public boolean isSupportConversation() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // A null type and the unknow type both count as unsupported.
        return conversationType != null && conversationType != YWConversationType.unknow;
    }

    public boolean isTop() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return setTopTime > 0;
    }

    public long getTribeId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        long tribId = 0L;
        // Only Tribe and HJTribe ids are parsed: the first "tribe" is removed and the rest is read
        // as a long, so tribe123 gives 123. A non-numeric remainder or a null id throws, which is
        // caught and logged. Every failure and every non-tribe type returns 0.
        if (conversationType == YWConversationType.Tribe || conversationType == YWConversationType.HJTribe) {
            try {
                tribId = Long.valueOf(conversationId.replaceFirst("tribe", ""));
            } catch (Exception e) {
                LogUploader2.e("ConversationModel", "conversationId =" + conversationId);
            }
        } else {
            LogUploader2.w("ConversationModel", "conversation is not a tribe type="
                    + conversationType);
        }
        return tribId;
    }

    /**
     * @param conversationId the conversationId to set
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getLatestAuthorId() {
        return latestAuthorId;
    }

    public void setLatestAuthorId(String latestAuthorId) {
        this.latestAuthorId = latestAuthorId;
    }

    public String getLatestAuthorName() {
        return latestAuthorName;
    }

    public void setLatestAuthorName(String latestAuthorName) {
        this.latestAuthorName = latestAuthorName;
    }

    public long getMsgReadTimeStamp() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return msgReadTimeStamp;
    }

    public void setMsgReadTimeStamp(long msgReadTimeStamp) {
        this.msgReadTimeStamp = msgReadTimeStamp;
    }

    public int getLocalUnreadCount() {
        return localUnreadCount;
    }

    public void setLocalUnreadCount(int localUnreadCount) {
        this.localUnreadCount = localUnreadCount;
    }

    public YWMessage getLastestMessage() {
        return lastestMessage;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

}
