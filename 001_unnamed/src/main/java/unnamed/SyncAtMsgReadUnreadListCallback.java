/*
 * Syncs who has read one at-message. A reply of exactly two uid lists, for an at-message that is a
 * Message, is stored as one row per uid with readState 1 or 0 keyed by the message id, and the
 * message's read and unread counts are set to the list sizes and its own row saved. Success then
 * re-reads the stored rows for that message id and, if there is a wrapped callback, posts them
 * through WxThreadHandler after 100 ms. onError re-reads and posts too, but only with a non-null
 * callback, and its runnable also delivers the error. So the callback always sees the local lists,
 * which may come from an earlier sync.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;

import java.util.ArrayList;
import java.util.List;

public class SyncAtMsgReadUnreadListCallback implements IWxCallback {

    private Context context;
    private YWMessage atMsg;
    /**
     * Package-visible so the posted runnables can call it; when null, onError does no query and
     * nothing is posted.
     */
    IWxCallback callback;
    private String lid;
    
    public SyncAtMsgReadUnreadListCallback(Context context, TribeConversation2 conversation, YWMessage atMsg, IWxCallback callback) {
        this.context = context;
        this.atMsg = atMsg;
        this.callback = callback;
        // Taken once from the conversation's account; every database call here uses it.
        this.lid = conversation.account.getLid();
    }
    
    @Override
    public void onError(int code, String info) {
        if (callback != null) {
            ArrayList<String> readUids = new ArrayList<String>();
            ArrayList<String> unreadUids = new ArrayList<String>();
            // Even on error the local table gives the lists stored by the last successful sync.
            queryReadLists(readUids, unreadUids);
            WxThreadHandler.getInstance().getHandler().postDelayed(new SyncAtMsgReadErrorRunnable(this, readUids, unreadUids,
                            code, info), 100);
        }
    }

    @Override
    public void onProgress(int arg0) {
        
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object... result) {
        // Any other reply shape skips the writes but still queries and posts below.
        if (result != null && result.length == 2) {
            Logger3.logDebug("SyncAtMsgReadUnreadListCallback@tribe", "获取已读未读列表成功：" + (List) result[0]);
            // The counts and the row values need Message, so other YWMessage types skip the
            // writes.
            if (atMsg instanceof Message) {
                List<String> uidsIdRead = (List<String>) result[0];
                List<String> uidsIdUnread = (List<String>) result[1];
            	
                String userIdRead = null;
                // The index i runs on from the read loop into the unread loop; with 2 read and 1
                // unread, slots 0 and 1 get readState 1 and slot 2 gets readState 0.
                ContentValues[] contentValues = new ContentValues[uidsIdRead.size() + uidsIdUnread.size()];
                int i = 0;
                for (String uid : uidsIdRead) {
					// Ids that pass the UserIdUtil check are converted before storing, so stored
					// uids can differ from the server's.
					if (UserIdUtil.isCnTaobaoUserId(uid)) {
						userIdRead = UserIdUtil.tbIdToHupanId(uid);
					} else {
						userIdRead = uid;
					}
                    ContentValues values = new ContentValues();
                    values.put("atMsgId", atMsg.getMsgId());
                    values.put("uid", userIdRead);
                    values.put("readState", 1);
                    contentValues[i] = values;
                    i++;
                }
                
                String userIdUnread = null;
                for (String uid : uidsIdUnread) {
					if (UserIdUtil.isCnTaobaoUserId(uid)) {
						userIdUnread = UserIdUtil.tbIdToHupanId(uid);
					} else {
						userIdUnread = uid;
					}
                    ContentValues values = new ContentValues();
                    values.put("atMsgId", atMsg.getMsgId());
                    values.put("uid", userIdUnread);
                    values.put("readState", 0);
                    contentValues[i] = values;
                    i++;
                }
                // All uid rows go in one call, scoped by the account lid.
                DataBaseUtils.replaceValue(context, Constract.d.a, lid, contentValues);
                
                ((Message)atMsg).setReadCount(uidsIdRead.size());
                ((Message)atMsg).setUnreadCount(uidsIdUnread.size());
                
                // Built after both counts are set, then saved with the same lid.
                ContentValues cv = ((Message)atMsg).getAtMsgContentValues();
                DataBaseUtils.replaceValue(context, Constract.a.a, lid, cv);
                
                
            }
        }
        ArrayList<String> readUids = new ArrayList<String>();
        ArrayList<String> unreadUids = new ArrayList<String>();
        queryReadLists(readUids, unreadUids);
        if (callback != null) {
            WxThreadHandler.getInstance().getHandler().postDelayed(new SyncAtMsgReadSuccessRunnable(this, readUids, unreadUids), 100);
        }
    }
    
    /**
     * Fills the two lists from rows whose atMsgId matches; readState 1 goes to read and any other
     * value to unread. A null list returns without querying.
     */
    private void queryReadLists(List<String> readUids, List<String> unreadUids) {
        if (readUids == null || unreadUids == null) {
            return ;
        }
        Cursor c = DataBaseUtils.doContentResolverQueryWrapper(context,
                Constract.d.a, lid, new String[] { "uid", 
                        "readState"}, "atMsgId=?", new String[]{String.valueOf(atMsg.getMsgId())}, null);
        
        // moveToFirst is false when no rows match, leaving both lists empty.
        if (c != null && c.moveToFirst()) {
            do {
                String uid = c.getString(c.getColumnIndex("uid"));
                int readState = c.getInt(c.getColumnIndex("readState"));
                if (readState == 1) {
                    readUids.add(uid);
                } else {
                    unreadUids.add(uid);
                }
            } while (c.moveToNext());
            
        }
        // Closed whether or not any rows were read.
        if (c != null) {
            c.close();
        }
    }

}
