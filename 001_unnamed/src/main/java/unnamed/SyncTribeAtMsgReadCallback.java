/*
 * Syncs who has read one at-message in a tribe and reports the readers as tribe members. A reply
 * of exactly two uid lists, for an at-message that is a Message, is stored as one row per uid with
 * readState 1 or 0, and the message's read and unread counts are set to the list sizes and its row
 * saved. Success then reads the stored rows back, builds a WXTribeMember for each uid from the
 * tribe member table, and posts the read and unread member lists to a non-null wrapped callback
 * after 100 ms. onError does the same lookup and posting only when the callback is non-null, and
 * its runnable also delivers the error.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

import java.util.ArrayList;
import java.util.List;

public class SyncTribeAtMsgReadCallback implements IWxCallback {

    private Context context;
    private YWMessage atMsg;
    /**
     * Package-visible so the posted runnables can call it; when null, onError does no query and
     * nothing is posted.
     */
    IWxCallback callback;
    private String lid;
    /**
     * Captured once at construction; every member lookup matches on it.
     */
    private long tribeId;
    
    public SyncTribeAtMsgReadCallback(Context context, TribeConversation2 conversation, YWMessage atMsg, IWxCallback callback) {
        this.context = context;
        this.atMsg = atMsg;
        this.callback = callback;
        this.lid = conversation.account.getLid();
        this.tribeId = conversation.getTribeId();
    }
    
    @Override
    public void onError(int code, String info) {
        if (callback != null) {
            ArrayList<YWTribeMember> readUids = new ArrayList<YWTribeMember>();
            ArrayList<YWTribeMember> unreadUids = new ArrayList<YWTribeMember>();
            // Even on error the members come from the last successful sync stored locally.
            queryMemberLists(readUids, unreadUids);
            WxThreadHandler.getInstance().getHandler().postDelayed(new SyncTribeAtMsgReadErrorRunnable(this, readUids, unreadUids,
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
                List<String> uidsIdRead = (List<String>)result[0];
                List<String> uidsIdUnread = (List<String>)result[1];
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
        ArrayList<YWTribeMember> readUids = new ArrayList<YWTribeMember>();
        ArrayList<YWTribeMember> unreadUids = new ArrayList<YWTribeMember>();
        // This runs even when the reply was not two lists, so the callback gets whatever is
        // stored.
        queryMemberLists(readUids, unreadUids);
        if (callback != null) {
            WxThreadHandler.getInstance().getHandler().postDelayed(new SyncTribeAtMsgReadSuccessRunnable(this, readUids, unreadUids), 100);
        }
    }
    
    /**
     * Sorts stored rows by readState, 1 to read and any other value to unread, turning each uid
     * into a member; a null list returns without querying.
     */
    private void queryMemberLists(List<YWTribeMember> readMembers, List<YWTribeMember> unreadMembers) {
        if (readMembers == null || unreadMembers == null) {
            return ;
        }
        Cursor c = DataBaseUtils.doContentResolverQueryWrapper(context,
                Constract.d.a, lid, new String[] { "uid",
                                "readState" }, "atMsgId=?", new String[]{String.valueOf(atMsg.getMsgId())}, null);
        
        // No matching rows leave both lists empty.
        if (c != null && c.moveToFirst()) {
            do {
                String uid = c.getString(c.getColumnIndex("uid"));
                int readState = c.getInt(c.getColumnIndex("readState"));
                if (readState == 1) {
                	// Each stored row costs one more query; three rows mean four queries in all.
                	readMembers.add(buildTribeMember(uid));
                } else {
                	unreadMembers.add(buildTribeMember(uid));
                }
            } while (c.moveToNext());
            
        }
        if (c != null) {
            c.close();
        }
    }

    /**
     * Looks up the uid in the tribe member table for this tribe id; the first matching row
     * supplies the tribe nick and role.
     */
    private YWTribeMember buildTribeMember(String uid) {
    	WXTribeMember tribeMember = new WXTribeMember(uid);
    	Cursor cursor = DataBaseUtils.doContentResolverQueryWrapper(context, 
    			TribesConstract.a.a, lid, 
    			null, "user_id = ? and tribe_id = ? ", 
    			new String[] {uid,String.valueOf(tribeId)}, null);
    	// Only the first row is read if several match.
    	if (cursor != null && cursor.moveToFirst()) {
    		tribeMember.setTribeId(tribeId);
    		tribeMember.setTribeNick(cursor.getString(cursor.getColumnIndex("user_tribe_nick")));
    		tribeMember.setRole(cursor.getString(cursor.getColumnIndex("tribe_role")));
    		tribeMember.setUid(uid);
    		cursor.close();
    	} else {
    		if (cursor != null) {
    			cursor.close();
    		}
    		tribeMember.setTribeId(tribeId);
    		tribeMember.setUid(uid);
    	}
    	return tribeMember;
	}
    
}
