/*
 * Applies a loaded group to the activity on the thread it is posted to. It stores the first result
 * as a YWTribe, copies its member count, then refreshes the views.
 */
package unnamed;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

class TribeInfoUpdateTask implements Runnable {
    final TribeInfoCallback callback;

    final Object[] results;

    TribeInfoUpdateTask(TribeInfoCallback callback, Object[] results) {
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void run() {
        TribeInfoActivity.updateTribe(callback.activity, (YWTribe) results[0]);
        // Reads the group back from the activity, so the member count comes from what updateTribe
        // just stored.
        YWTribe tribe = TribeInfoActivity.getTribe(callback.activity);
        TribeInfoActivity.updateMemberCount(callback.activity, tribe.getMemberCount());
        TribeInfoActivity.refreshViews(callback.activity);
    }
}
