package unnamed;

import android.database.Cursor;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.pnf.dex2jar2;

import java.util.List;

/**
 * 获取群@消息上下文IWxCallback回调
 */
public class AtMsgContextCallback implements IWxCallback {

    /**
     * Fills stored read and unread counts into the user's own @-messages in a fetched tribe
     * message context.
     */
    private String TAG = AtMsgContextCallback.class.getSimpleName();

    private Conversation conversation;

    private IWxCallback callback;

    private String lid;

    public AtMsgContextCallback(Conversation conversation, IWxCallback callback) {
        this.conversation = conversation;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Counts are filled only for a tribe conversation's list; the callback gets the result in
        // every case.
        if (conversation instanceof TribeConversation) {
            lid = ((TribeConversation) conversation).account.getLid();
            if (result[0] != null) {
                List<Message> messages = (List<Message>) result[0];
                for (Message message : messages) {
                    // Only messages with an @ flag that the current account wrote get counts;
                    // getAuthorId must be non-null or this throws.
                    if (message.getAtFlag() > 0 && message.getAuthorId().equals(lid)) {
                        fillReadCounts(message);
                    }
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(int code, String info) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        LogUploader2.debug(TAG, "获取消息上下文失败! code:" + code + " info:" + info);
        if (callback != null) {
            callback.onError(code, info);
        }
    }

    @Override
    public void onProgress(int i) {
    }

    /**
     * 从数据库读取消息的已读未读数
     *
     * @param msg
     */
    private void fillReadCounts(Message msg) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Cursor cursor = DataBaseUtils.doContentResolverQueryWrapper(IMChannel.getApplication(), Constract.a.a, lid,
                new String[]{"readCount", "unReadCount"},
                "msgId =? ",
                new String[]{String.valueOf(msg.getMsgId())},
                null);
        // With no stored row the counts stay as they were, and a non-null empty cursor is not
        // closed.
        if (cursor != null && cursor.moveToFirst()) {
            int unreadCount = cursor.getInt(cursor.getColumnIndex("unReadCount"));
            msg.setReadCount(cursor.getInt(cursor.getColumnIndex("readCount")));
            msg.setUnreadCount(unreadCount);
            cursor.close();
        }
    }
}
