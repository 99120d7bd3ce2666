/*
 * Completion callback for a contact-info request. Both outcomes take the requested ids out of the
 * pending set so they can be asked for again. Success also empties the loading set and refreshes
 * the adapter while the activity is still running.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.common.IWwAsyncBaseAdapter;

import java.util.List;
import java.util.Set;

final class ContactInfoCallback implements IWxCallback {
    final List userIds;
    final Set pendingUsers;
    final Set loadingUsers;
    final Activity activity;
    final IWwAsyncBaseAdapter adapter;

    ContactInfoCallback(List userIds, Set pendingUsers, Set loadingUsers, Activity activity, IWwAsyncBaseAdapter adapter) {
        this.userIds = userIds;
        this.pendingUsers = pendingUsers;
        this.loadingUsers = loadingUsers;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object[] result) {
        for(String userId : (List<String>) userIds) {
            pendingUsers.remove(userId);
        }
        loadingUsers.clear();
        if (activity != null && !activity.isFinishing()) {
            adapter.notifyDataSetChangedWithAsyncLoad();
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * On error the loading set and the adapter are left as they are.
     */
    @Override
    public void onError(int errorCode, String error) {
        for(String userId : (List<String>) userIds) {
            pendingUsers.remove(userId);
        }
    }
}
