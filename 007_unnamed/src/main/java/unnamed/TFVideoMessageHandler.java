/*
 * Handles two timed messages for the TF list fragment. what 1 acts as a load timeout: it reports
 * an error with no cause when no page has loaded or there are no sections. what 2 parses the JSON
 * from buildMockJsonFor as a response and reposts itself every 3 seconds while retryCount is below
 * maxRetryCount. This handler never changes retryCount.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.ipc.video.TFVideoListFragment;

/**
 * 定时自动加载的消息处理器
 */
public class TFVideoMessageHandler extends Handler {
    final TFVideoListFragment fragment;

    public TFVideoMessageHandler(TFVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (TFVideoListFragment.getLoadedPages(fragment) <= 0 || (fragment.sections == null || fragment.sections.size() == 0)) {
                fragment.onLoadError(null);
            }
        }

        if (msg.what == 2) {
            TFVideoListFragment.parseResponse(fragment, TFVideoListFragment.buildMockJsonFor(fragment));
            if (fragment.retryCount < fragment.maxRetryCount) {
                TFVideoListFragment.getTimeoutHandler(fragment).sendEmptyMessageDelayed(2, 3 * 1000);
            }

        }
    }
}
