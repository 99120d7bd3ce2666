/*
 * Applies a successful tribe-info change to the local copy. The tribe is taken from the cache or
 * database, or built from its id when neither has it. Only the fields the request actually set are
 * overwritten, the row is saved only if one of them changed, and the caller receives the updated
 * Tribe.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

class ModifyTribeInfoCallback extends TribeManager.CallbackAdapter {
    final TribeManager tribeManager;
    final long tribeId;
    final String tribeName;
    final String bulletin;
    final int checkMode;
    final IWxCallback callback;

    ModifyTribeInfoCallback(TribeManager tribeManager, IWxCallback callback, long tribeId, String tribeName, String bulletin, int checkMode, IWxCallback callback1) {
        tribeManager.super(callback);
        this.tribeManager = tribeManager;
        this.tribeId = tribeId;
        this.tribeName = tribeName;
        this.bulletin = bulletin;
        this.checkMode = checkMode;
        this.callback = callback1;
    }

    @Override
    public void onSuccess(Object... result) {
        Tribe tribe = (Tribe) tribeManager.getSingleTribe(tribeId);
        if (tribe == null) {
            tribe = new Tribe();
            tribe.setTribeId(tribeId);
        }
        boolean isUpdate = false;
        if (!TextUtils.isEmpty(tribeName)) {
            tribe.setTribeName(tribeName);
            isUpdate = true;
        }
        if (!TextUtils.isEmpty(bulletin)) {
            tribe.setTribeBulletin(bulletin);
            isUpdate = true;
        }
        // -1 means the check mode was not part of the request, as modifyTribeInfo passes it; an
        // empty name or bulletin likewise means unchanged.
        if (checkMode != -1) {
            tribe.setCheckMode(checkMode);
            isUpdate = true;
        }
        if (isUpdate) {
            tribeManager.saveTribe(tribe);
        }

        if (callback != null) {
            // The caller receives the Tribe rather than the raw server result, even when nothing
            // was saved.
            callback.onSuccess(tribe);
        }
    }
}
