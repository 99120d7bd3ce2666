/*
 * Receives the unread and read member lists for a SendAtMessageDetailFragment. Success hands both
 * lists to the fragment on the main thread through RefreshAtMsgListRunnable. Errors post an empty
 * runnable, and progress is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.ui.atmessage.SendAtMessageDetailFragment;

import java.util.List;

public class MembersLoadCallback implements IWxCallback {
    final SendAtMessageDetailFragment fragment;

    public MembersLoadCallback(SendAtMessageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object... arg0) {
        // The first result element is taken as the unread list and the second as the read list. A
        // result with fewer than two elements throws.
        List<String> unreadLists = (List<String>) arg0[0];
        List<String> readLists = (List<String>) arg0[1];

        // A handler on the main looper is created on each call, so the refresh runs on the main
        // thread whichever thread delivers the result.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The runnable takes the read list first and the unread list second, the opposite of the
        // order in the result.
        mainHandler.post(new RefreshAtMsgListRunnable(this, readLists, unreadLists));

    }

    @Override
    public void onError(int code, String info) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new EmptyRunnable2(this));
    }

    @Override
    public void onProgress(int progress) {

    }
}
