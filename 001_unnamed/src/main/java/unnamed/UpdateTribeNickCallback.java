/*
 * Applies a successful tribe nickname change locally. It sets myTribeNick on the tribe if one is
 * found, records the nick for userId in the cache's nick store, and updates the stored member row.
 * Then it tells the caller, and finally has the cache save the new nick.
 */
package unnamed;

import android.content.ContentValues;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

class UpdateTribeNickCallback extends TribeManager.DelegatingCallback {
    final TribeManager manager;
    final long tribeId;
    final String nick;
    final String userId;
    final IWxCallback callback;

    UpdateTribeNickCallback(TribeManager manager, IWxCallback wrapped, long tribeId, String nick, String userId, IWxCallback callback) {
        manager.super(wrapped);
        this.manager = manager;
        this.tribeId = tribeId;
        this.nick = nick;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        // A tribe that getSingleTribe does not find is not created; the row update and the caller
        // notification still happen.
        TribeEntity tribe = (TribeEntity) this.manager.getSingleTribe(this.tribeId);
        if (tribe != null) {
            tribe.setMyTribeNick(this.nick);
        }

        ContentValues values = new ContentValues();
        // Both the cache and its nick store are null-checked, so a missing one skips only this
        // in-memory step.
        if (this.manager.tribeCache != null && this.manager.tribeCache.getTribeNickCache() != null) {
            this.manager.tribeCache.getTribeNickCache().put(this.userId, this.nick);
        }

        values.put("user_tribe_nick", this.nick);
        // The row is matched by tribe_id and user_id, so only this tribe's row gets the new nick.
        DataBaseUtils.updateValue(this.manager.context, TribesConstract.a.a, this.manager.account.getID(), "tribe_id=? and user_id=?", new String[]{String.valueOf(this.tribeId), this.userId}, values);
        if (this.callback != null) {
            // The caller receives the original response arguments, not the tribe.
            this.callback.onSuccess(result);
        }

        // Runs after the caller is notified.
        if (this.manager.tribeCache != null) {
            this.manager.tribeCache.saveNewNick(this.userId, this.tribeId, this.nick);
        }
    }
}
