package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;

/**
 * Finds the newest unread incoming message of one conversation and reports it, fetched in full
 * from the message table, through the callback.
 */
class UnreadAtMessageTask implements Runnable {
    final ConversationManager2 manager;
    final Context context;
    final Conversation conversation;
    final IWxCallback callback;

    UnreadAtMessageTask(ConversationManager2 manager, Context context, Conversation conversation, IWxCallback callback) {
        this.manager = manager;
        this.context = context;
        this.conversation = conversation;
        this.callback = callback;
    }

    @Override
    public void run() {
        Message atMsg = null;
        // Selects direction 1 and readState 0 for this conversation, newest msgId first, so
        // moveToFirst yields the latest match.
        Cursor cursor = ContentProviderHelper.doContentResolverQueryWrapper(this.context, Constract.a.a, this.manager.account.getLid(), new String[]{"msgId", "senderId", "conversationId"}, "direction = ? and readState = ? and conversationId = ?", new String[]{String.valueOf(1), String.valueOf(0), this.conversation.getConversationId()}, "msgId desc");
        // A null cursor and an empty result both end in onError(0); a non-null empty cursor is not
        // closed on this path.
        if (cursor == null || !cursor.moveToFirst()) {
            if (this.callback != null) {
                this.callback.onError(0, "No Unread At Message!");
            }
        } else {
            long msgId = cursor.getLong(cursor.getColumnIndex("msgId"));
            String conversationId = cursor.getString(cursor.getColumnIndex("conversationId"));
            String senderId = cursor.getString(cursor.getColumnIndex("senderId"));
            cursor.close();
            // The first row's msgId, sender and conversation key the full message row; rows with
            // deleted other than 0 are skipped.
            Cursor c = ContentProviderHelper.doContentResolverQueryWrapper(this.context, Constract.g.a, this.manager.account.getLid(), null, "messageId = ? and sendId = ? and conversationId = ? and deleted = ?", new String[]{String.valueOf(msgId), senderId, conversationId, String.valueOf(0)}, "messageId desc");
            if (c != null && c.moveToFirst()) {
                atMsg = new Message(c);
            }
            if (c != null) {
                c.close();
            }
            // When the full row is missing the callback gets neither onSuccess nor onError.
            if (!(this.callback == null || atMsg == null)) {
                this.callback.onSuccess(atMsg);
                Logger3.logDebug("YWConversationManagerImpl", "unReadAtMessage:" + atMsg.getMsgId() + " " + atMsg.getContent());
            }
        }
    }
}
