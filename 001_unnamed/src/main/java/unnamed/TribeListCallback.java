/*
 * Receives the result of fetching the account's tribe list. On success every cached tribe is set
 * to cache type 0, and each returned TribeRecord is merged into its cached TribeEntity or a new
 * one at cache type 1. All rows are then written in one batch, and NotifyTribeListChangedTask is
 * posted to callbackHandler. A null list posts an empty result instead, and failure posts the
 * error.
 */
package unnamed;

import android.content.ContentValues;
import android.os.SystemClock;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.presenter.tribe.callback.GetTribeCallback;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

import java.util.ArrayList;
import java.util.List;

class TribeListCallback implements GetTribeCallback.GetTribeListner {
    final TribeManager manager;
    final IWxCallback callback;
    /**
     * startTime is subtracted from SystemClock.elapsedRealtime(), so it must come from that same
     * clock.
     */
    final long startTime;

    TribeListCallback(TribeManager manager, IWxCallback callback, long startTime) {
        this.manager = manager;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public void onFinish(boolean success, List<TribeRecord> tribes, int code, String info) {
        if (success) {
            if (tribes == null) {
                this.manager.callbackHandler.post(new NotifyEmptyTribeListTask(this));
            } else {
                ArrayList changedTribes = new ArrayList();
                ArrayList contentValues = new ArrayList();
                List cacheList = this.manager.tribeCache.getCacheList();

                // Because of this reset, any cached tribe that is missing from the new list is
                // left at 0, while each returned tribe is set back to 1 below.
                for (Object cached : cacheList) {
                    TribeEntity entity = (TribeEntity) cached;
                    entity.setCacheType(0);
                }

                for (TribeRecord record : tribes) {
                    TribeEntity item = this.manager.tribeCache.getItem(record.getTid());
                    if (item == null) {
                        item = new TribeEntity();
                    }

                    item.setTribe(record);
                    // The formal icon URL copies whatever icon the entity holds after setTribe.
                    item.setFormalIconUrl(item.getTribeIcon());
                    item.setCacheType(1);
                    contentValues.add(item.getContentValues());
                    changedTribes.add(item);
                }

                int index = 0;

                for (int size = cacheList.size(); index < size; ++index) {
                    TribeEntity cached = (TribeEntity) cacheList.get(index);
                }

                // The array is sized to the list, so three returned tribes give a three-element
                // ContentValues array written in a single call.
                DataBaseUtils.replaceValue(this.manager.context, TribesConstract.d.a, this.manager.account.getID(), (ContentValues[]) contentValues.toArray(new ContentValues[contentValues.size()]));
                this.manager.callbackHandler.post(new NotifyTribeListChangedTask(this, changedTribes, cacheList));
                // The success path passes "1" and the failure path "0", followed by the elapsed
                // milliseconds. For example, startTime 1000 and a current time of 1450 give "450".
                CustomEventTracker.commitCustomUTEvent("Page_TribeList", 65127, false, null, "1", String.valueOf(SystemClock.elapsedRealtime() - this.startTime), null);
            }
        } else {
            this.manager.callbackHandler.post(new NotifyTribeListErrorTask(this, code, info));
            CustomEventTracker.commitCustomUTEvent("Page_TribeList", 65127, false, null, "0", String.valueOf(SystemClock.elapsedRealtime() - this.startTime), null);
        }
    }
}
