package unnamed;

import com.alibaba.wxlib.log.LogHelper;

import java.util.Map;

/**
 * Applies a map of results at once; the map is the reply of the single P2P batch request, so the
 * pending count drops by one.
 */
class UpdateResultsTask implements Runnable {
    final CloudRecentMsgManager manager;
    Map results;

    UpdateResultsTask(CloudRecentMsgManager cloudrecentmsgmanager, Map map) {
        manager = cloudrecentmsgmanager;
        results = map;
    }

    public void run() {
        if (results != null && !results.isEmpty()) {
            manager.pendingCount = manager.pendingCount - 1;
            LogHelper.d("im@roaming", "[Roaming-updateResult]cloud conversation mTotalReqCount ="
                    + manager.pendingCount);
            if (manager.callback != null)
                manager.callback.onSuccess(new Object[] { Long.valueOf(manager.requestId), results, "" });
            // Uses <= 0, unlike the single-result path, as a guard.
            if (manager.pendingCount <= 0 && manager.callback != null) {
                LogHelper.i("im@roaming", "[Roaming-updateResult]"
                        + "\u6f2b\u6e38\u6700\u8fd1\u8054\u7cfb\u4eba\u6d88\u606f\u5168\u90e8\u6210\u529f\u7ed3\u675f !");
                LogHelper.d("im@roaming", "[Roaming-updateResult]cloud conversation recent msg success!");
                Logger3.logDebug("", "alex.dev \u6279\u91cf\u8bf7\u6c42\u6d88\u606f\u5168\u90e8\u7ed3\u675f \u6210\u529f");
                manager.callback.onSuccess();
                manager.mainHandler.removeCallbacks(manager.timeoutTask);
                manager.requestId = 0L;
                manager.pendingCount = 0;

                CloudRecentMsgManager.recycleInstance();
            }
        }
    }
}
