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
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取群成员@消息已读和未读的成员列表 IWxCallback callback参数类型List<YWTribeMember> list, List<YWTribeMember> list1
 *                                 list表示群@消息已读成员，list1表述群@消息未读成员
 */
public class SyncAtMsgReadMemberCallback implements IWxCallback {
    /**
     * Same store step as SyncAtMsgReadListCallback, but delivers YWTribeMember objects filled from
     * the tribe member table instead of raw ids.
     */
    private Context context;

    private YWMessage message;

    private IWxCallback callback;

    private String lid;

    private long tribeId;

    public SyncAtMsgReadMemberCallback(Context context, TribeConversation conversation, YWMessage message,
                                       IWxCallback callback) {
        this.context = context;
        this.message = message;
        this.callback = callback;
        lid = conversation.account.getLid();
        // The tribe id is taken when the callback is built and scopes every member lookup.
        tribeId = conversation.getTribeId();
    }

    @Override
    public void onError(final int code, final String message) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (callback != null) {
            final List<YWTribeMember> readList = new ArrayList<YWTribeMember>();
            final List<YWTribeMember> unreadList = new ArrayList<YWTribeMember>();
            loadReadMemberLists(readList, unreadList);
            WxThreadHandler.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dex2jar2.b(dex2jar2.a() ? 1 : 0);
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
        // Results of the wrong shape skip storing, but the stored members are still reported to
        // the caller.
        if (result != null && result.length == 2) {
            LogUploader2.d("SyncAtMsgReadUnreadListCallback@tribe", "获取已读未读列表成功：" + ((List<String>) result[0]));
            if (message instanceof Message) {
                List<String> readList = (List) result[0];
                List<String> unreadList = (List) result[1];
                // Read rows take the first slots and unread rows follow, matching the size sum of
                // the two lists.
                ContentValues[] contentValues = new ContentValues[readList.size() + unreadList.size()];
                int index = 0;
                for (String readId : readList) {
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
                // Counts are set on the message before its @-message row is replaced, so the
                // stored row has the fresh totals.
                DataBaseUtils.replaceValue(context, Constract.d.a, lid, contentValues);
                ((Message) message).setReadCount(readList.size());
                ((Message) message).setUnreadCount(unreadList.size());
                ContentValues atMessageValue = ((Message) message).getAtMsgContentValues();
                DataBaseUtils.replaceValue(context, Constract.a.a, lid, atMessageValue);
            }
        }
        final List<YWTribeMember> readList = new ArrayList<YWTribeMember>();
        final List<YWTribeMember> unreadList = new ArrayList<YWTribeMember>();
        // The database is queried here on the calling thread; only the delivery is posted with a
        // delay.
        loadReadMemberLists(readList, unreadList);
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
     * 加载已读未读群成员信息
     */
    private void loadReadMemberLists(List<YWTribeMember> readList, List<YWTribeMember> unreadList) {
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
                    if (cursor.getInt(cursor.getColumnIndex("readState")) == 1) {
                        // Each row issues a further query for that member, one per uid.
                        readList.add(queryTribeMember(memberId));
                    } else {
                        unreadList.add(queryTribeMember(memberId));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * 查询群成员信息
     */
    private YWTribeMember queryTribeMember(String uid) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        WXTribeMember ywTribeMember;
        // A member is always returned; with no matching row it carries only uid and tribe id, with
        // no nick or role.
        ywTribeMember = new WXTribeMember(uid);
        Cursor cursor = DataBaseUtils.doContentResolverQueryWrapper(context, TribesConstract.a.a, lid, null,
                "user_id = ? and tribe_id = ? ", new String[]{uid, String.valueOf(tribeId)}, null);
        if (cursor != null && cursor.moveToFirst()) {
            ywTribeMember.setTribeId(tribeId);
            ywTribeMember.setTribeNick(cursor.getString(cursor.getColumnIndex("user_tribe_nick")));
            ywTribeMember.setRole(cursor.getString(cursor.getColumnIndex("tribe_role")));
            ywTribeMember.setUid(uid);
            // The cursor is closed only when a row was found; a non-null cursor with no rows is
            // left open.
            cursor.close();
        } else {
            ywTribeMember.setTribeId(tribeId);
            ywTribeMember.setUid(uid);
        }
        return ywTribeMember;
    }
}
