/*
 * Refreshes the chat list after goods data loads. Success posts a NotifyDataChangedRunnable to a
 * main-looper handler, so the adapter refresh runs on the main thread whichever thread reports
 * success. Errors and progress are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter;

public class GoodsLoadCallback implements IWxCallback {
    final ChattingDetailAdapter adapter;

    public GoodsLoadCallback(final ChattingDetailAdapter adapter) {
        this.adapter = adapter;
    }
    
    public void onSuccess(final Object... array) {
        new Handler(Looper.getMainLooper()).post(new NotifyDataChangedRunnable(this));
    }
    
    public void onError(final int n, final String s) {
    }
    
    @Override
    public void onProgress(int n) {
    }
}
