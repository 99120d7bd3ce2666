/*
 * Runs as a Runnable that hands a PrepareIfNeededTask to the shared WXThreadPoolMgr pool, so
 * GifCache preparation happens off the calling thread.
 */
package unnamed;

import com.alibaba.mobileim.YWUIAPI;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;

/**
 * 在线程池中异步准备GifCache
 */
public class AsyncPrepareTask implements Runnable {
    final YWUIAPI ywUIAPI;

    public AsyncPrepareTask(YWUIAPI ywUIAPI) {
        this.ywUIAPI = ywUIAPI;
    }

    @Override
    public void run() {
        WXThreadPoolMgr.getInstance().doAsyncRun(new PrepareIfNeededTask(this));
    }
}
