/*
 * Wraps a message-list callback so that, for a tribe conversation, some messages get read and
 * unread counts from the local database before the wrapped callback sees the list. onSuccess walks
 * the list in result[0] and calls fillReadCounts for each matching message. It then forwards the
 * same result object, so the counts are set on the very messages the wrapped callback receives.
 * Errors are logged and forwarded, and progress is dropped.
 */
package unnamed;

import android.database.Cursor;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;

import java.util.List;

public class AtFlagMessageCallback implements IWxCallback {

    /**
     * Set from the tribe account's lid on each successful tribe call, before any fillReadCounts
     * call, which passes it as the query's account argument.
     */
    private String userId;
    private Conversation source;
    private IWxCallback callback;
    private String TAG = AtFlagMessageCallback.class.getSimpleName();

    public AtFlagMessageCallback(Conversation source, IWxCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        // Counts are filled only for a tribe conversation's list; the wrapped callback gets the
        // result in every case.
        if (source instanceof TribeConversation2){
            userId = ((TribeConversation2) source).account.getLid();
            if (result[0] != null) {
                // result[0] must be a List<Message>; any other type throws ClassCastException
                // here.
                List<Message> messages = (List<Message>) result[0];
                for (Message message : messages
                     ) {
                    // Only messages with an at-flag above zero whose author id equals the current
                    // lid are filled. For example, a message with atFlag 0 never triggers a query.
                    if (message.getAtFlag() > 0 && message.getAuthorId().equals(userId)){
                        fillReadCounts(message);
                    }
                }
            }
        }
        if (callback != null){
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(int code, String info) {
        Logger3.logDebug(TAG,"获取消息上下文失败! code:" + code + " info:" + info);
        if (callback != null){
            callback.onError(code,info);
        }

    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * Queries readCount and unReadCount for the row whose msgId matches. If the cursor is null or
     * has no row, the message keeps the counts it already had.
     */
    private void fillReadCounts(Message message) {
        Cursor cursor = DataBaseUtils.doContentResolverQueryWrapper(IMChannel.getApplication(), Constract.a.a, userId,
                new String[] { "readCount", "unReadCount" },
                "msgId =? ",
                new String[]{String.valueOf(message.getMsgId())},
                null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                // Columns are looked up by name, so the order of the projection array does not
                // matter.
                int unreadCount = cursor.getInt(cursor
                        .getColumnIndex("unReadCount"));
                int readCount = cursor.getInt(cursor
                        .getColumnIndex("readCount"));
                message.setReadCount(readCount);
                message.setUnreadCount(unreadCount);
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
    }
}
