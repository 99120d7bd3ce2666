/*
 * Handles the server's answer on who has and has not read one @-message in a group. On success
 * with two lists, it stores each member's read state in a table keyed by message id, sets the
 * message's read and unread counts, and saves the message's @-record. On success or error, it then
 * reloads both lists from that table and hands them to the wrapped callback 100 ms later on the
 * shared handler thread. This way, stored data stands in when the request fails.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;

/**
 * IWxCallback callback参数类型List<String> list, List<String> list1
 * list表示群@消息已读成员列表，list1表述群@消息未读成员列表
 */
public class SyncAtMsgReadListCallback implements IWxCallback {

    private Context context;

    private YWMessage message;

    private IWxCallback callback;

    /**
     * Taken from the conversation's account at construction; every database call here is scoped by
     * it.
     */
    private String lid;

    public SyncAtMsgReadListCallback(Context context, TribeConversation conversation, YWMessage message, IWxCallback callback) {
        this.context = context;
        this.message = message;
        this.callback = callback;
        lid = conversation.account.getLid();
    }

    @Override
    public void onError(final int code, final String message) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // With no callback there is nobody to report to, so the table is not even read.
        if (callback != null) {
            final List<String> readList = new ArrayList<String>();
            final List<String> unreadList = new ArrayList<String>();
            loadReadLists(readList, unreadList);
            WxThreadHandler.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dex2jar2.b(dex2jar2.a() ? 1 : 0);
                    // The stored lists arrive as a success first and the error follows, so the
                    // caller can show the last known read state and still learn that the request
                    // failed.
                    callback.onSuccess(readList, unreadList);
                    callback.onError(code, message);
                }
            }, 100L);
        }
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onSuccess(Object... result) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Any other result shape skips storing, yet the lists are still reloaded below and
        // delivered, so the caller gets whatever the table already held.
        if (result != null && result.length == 2) {
            LogUploader2.d("SyncAtMsgReadUnreadListCallback@tribe", "获取已读未读列表成功：" + ((List<String>) result[0]));
            if (message instanceof Message) {
                List<String> readList = (List) result[0];
                List<String> unreadList = (List) result[1];
                // One row per member: read rows fill the first indexes and unread rows follow. For
                // example, 3 read and 2 unread fill indexes 0-2 with readState 1 and 3-4 with
                // readState 0.
                ContentValues[] contentValues = new ContentValues[readList.size() + unreadList.size()];
                int index = 0;
                for (String readId : readList) {
                    // Ids that UserIdUtil recognises are converted before storing, so both loops
                    // write ids in the form the query below returns.
                    if (UserIdUtil.isCnTaobaoUserId(readId)) {
                        readId = UserIdUtil.tbIdToHupanId(readId);
                    }
                    ContentValues value = new ContentValues();
                    value.put("atMsgId", Long.valueOf(message.getMsgId()));
                    value.put("uid", readId);
                    value.put("readState", Integer.valueOf(1));
                    contentValues[index] = value;
                    index++;
                }
                for (String unReadId : unreadList) {
                    if (UserIdUtil.isCnTaobaoUserId(unReadId)) {
                        unReadId = UserIdUtil.tbIdToHupanId(unReadId);
                    }
                    ContentValues value = new ContentValues();
                    value.put("atMsgId", Long.valueOf(message.getMsgId()));
                    value.put("uid", unReadId);
                    value.put("readState", Integer.valueOf(0));
                    contentValues[index] = value;
                    index++;
                }
                DataBaseUtils.replaceValue(context, Constract.d.a, lid, contentValues);
                ((Message) message).setReadCount(readList.size());
                ((Message) message).setUnreadCount(unreadList.size());
                ContentValues atMessageValue = ((Message) message).getAtMsgContentValues();
                DataBaseUtils.replaceValue(context, Constract.a.a, lid, atMessageValue);
            }
        }
        // Reloading after the write means the callback gets the table's contents rather than the
        // raw server lists, including rows left for this message by earlier syncs.
        final List<String> readList = new ArrayList<String>();
        final List<String> unreadList = new ArrayList<String>();
        loadReadLists(readList, unreadList);
        if (callback != null) {
            WxThreadHandler.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dex2jar2.b(dex2jar2.a() ? 1 : 0);
                    callback.onSuccess(readList, unreadList);
                }
            }, 100L);
        }
    }

    /**
     * 加载已读未读列表
     */
    private void loadReadLists(List<String> readList, List<String> unreadList) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (readList == null || unreadList == null) {
            return;
        }
        Cursor cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.d.a, lid,
                new String[]{
                        "uid",
                        "readState"},
                "atMsgId=?",
                new String[]{
                        String.valueOf(message.getMsgId()),
                },
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String memberId = cursor.getString(cursor.getColumnIndex("uid"));
                    // Any readState other than 1 counts as unread.
                    if (cursor.getInt(cursor.getColumnIndex("readState")) == 1) {
                        readList.add(memberId);
                    } else {
                        unreadList.add(memberId);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }
}
