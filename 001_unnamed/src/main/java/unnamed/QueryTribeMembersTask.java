/*
 * Runnable that loads the stored members of one tribe. It queries rows matching tribe_id, builds a
 * WXTribeMember from each row's user_id, tribe_id, tribe_role and user_tribe_nick columns, and
 * passes the list to the callback.
 */
package unnamed;

import android.database.Cursor;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

import java.util.ArrayList;
import java.util.List;

class QueryTribeMembersTask implements Runnable {
    final TribeManager manager;
    final long tribeId;
    final IWxCallback callback;

    QueryTribeMembersTask(TribeManager manager, long tribeId, IWxCallback callback) {
        this.manager = manager;
        this.tribeId = tribeId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // members stays null when the query returns no cursor, so the callback can receive null; a
        // cursor with no rows gives an empty list instead.
        List members = null;
        Cursor cursor = null;

        try {
            cursor = DataBaseUtils.doContentResolverQueryWrapper(this.manager.context, TribesConstract.a.a, this.manager.account.getID(), null, "tribe_id=?", new String[]{String.valueOf(this.tribeId)}, null);
            if (cursor != null) {
                members = new ArrayList();

                while (cursor.moveToNext()) {
                    String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    WXTribeMember member = new WXTribeMember(userId);
                    member.setTribeId(cursor.getLong(cursor.getColumnIndex("tribe_id")));
                    member.setRole(cursor.getString(cursor.getColumnIndex("tribe_role")));
                    member.setTribeNick(cursor.getString(cursor.getColumnIndex("user_tribe_nick")));
                    members.add(member);
                }
            }
        } finally {
            // The cursor is closed even if reading a row throws. In that case the exception
            // propagates and the callback is never reached.
            if (cursor != null) {
                cursor.close();
            }

        }

        if (this.callback != null) {
            this.callback.onSuccess(members);
        }

    }
}
