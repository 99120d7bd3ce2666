/*
 * Spreads a successful nick change for one user in one tribe to every local copy. The stored
 * Tribe's own nick, the nick map in TribeNickCache, the member row in the database and the cache's
 * per-tribe entry through saveNewNick are each updated. The caller is told before saveNewNick
 * runs.
 */
package unnamed;

import android.content.ContentValues;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

class ModifyTribeNickCallback extends TribeManager.CallbackAdapter {

    final TribeManager tribeManager;

    final long tribeId;
    final String nick;
    final String userId;
    final IWxCallback callback;

    ModifyTribeNickCallback(TribeManager tribeManager, IWxCallback callback, long tribeId, String nick, String userId, IWxCallback callback1) {
        tribeManager.super(callback);
        this.tribeManager = tribeManager;
        this.tribeId = tribeId;
        this.nick = nick;
        this.userId = userId;
        this.callback = callback1;
    }

    @Override
    public void onSuccess(Object... result) {
        Tribe tribe = (Tribe) tribeManager.getSingleTribe(tribeId);
        // A tribe missing from both cache and database is not created here; only the member data
        // changes then.
        if (tribe != null) {
            tribe.setMyTribeNick(nick);
        }

        ContentValues values = new ContentValues();
        if (tribeManager.tribeCache != null && tribeManager.tribeCache.getTribeNickCache() != null) {
            // This map is keyed by user id alone, so one entry serves every tribe the user is in.
            tribeManager.tribeCache.getTribeNickCache().put(userId, nick);
        }
        values.put("user_tribe_nick", nick);
        // Only the row matching both the tribe id and the user id receives the new nick.
        DataBaseUtils.updateValue(tribeManager.context, TribesConstract.a.a, tribeManager.account.getID(), "tribe_id=? and user_id=?", new String[]{String.valueOf(tribeId), userId}, values);
        if (callback != null) {
            callback.onSuccess(result);
        }

        if (tribeManager.tribeCache != null) {
            tribeManager.tribeCache.saveNewNick(userId, tribeId, nick);//更新缓存
        }
    }
}
