/*
 * Applies a successful tribe info update locally. It loads the tribe through getSingleTribe, or
 * creates one for tribeId, and copies over whichever of name, bulletin and check mode were
 * supplied. It saves the tribe through saveTribe only if something changed, and always returns the
 * tribe to the caller's callback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

class UpdateTribeInfoCallback extends TribeManager.DelegatingCallback {
    final TribeManager manager;
    final long tribeId;
    final String tribeName;
    final String bulletin;
    final int checkMode;
    final IWxCallback callback;

    UpdateTribeInfoCallback(TribeManager manager, IWxCallback wrapped, long tribeId, String tribeName, String bulletin, int checkMode, IWxCallback callback) {
        manager.super(wrapped);
        this.manager = manager;
        this.tribeId = tribeId;
        this.tribeName = tribeName;
        this.bulletin = bulletin;
        this.checkMode = checkMode;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        TribeEntity tribe = (TribeEntity) this.manager.getSingleTribe(this.tribeId);
        if (tribe == null) {
            tribe = new TribeEntity();
            tribe.setTribeId(this.tribeId);
        }

        boolean changed = false;
        // A null or empty name or bulletin counts as unchanged, so this path cannot clear either
        // field. For example, name "" with checkMode 2 changes only the check mode.
        if (!TextUtils.isEmpty(this.tribeName)) {
            tribe.setTribeName(this.tribeName);
            changed = true;
        }

        if (!TextUtils.isEmpty(this.bulletin)) {
            tribe.setTribeBulletin(this.bulletin);
            changed = true;
        }

        // -1 means the check mode was not changed
        if (this.checkMode != -1) {
            tribe.setCheckMode(this.checkMode);
            changed = true;
        }

        if (changed) {
            this.manager.saveTribe(tribe);
        }

        if (this.callback != null) {
            this.callback.onSuccess(tribe);
        }

    }
}
