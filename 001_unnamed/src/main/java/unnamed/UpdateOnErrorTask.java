/*
 * Main-thread handling of one failed request. It lowers pendingCount and reports onError with the
 * code and a text chosen for codes 4 and 5, empty for any other code. If that was the last pending
 * result, the request still ends with onSuccess carrying extra, then the timeout is cancelled and
 * the manager recycled.
 */
package unnamed;

import com.alibaba.wxlib.log.LogHelper;

class UpdateOnErrorTask implements Runnable {
    final CloudRecentMsgManager manager;
    String extra;
    int errorCode;

    UpdateOnErrorTask(CloudRecentMsgManager cloudrecentmsgmanager, int i, String s) {
        manager = cloudrecentmsgmanager;
        errorCode = i;
        extra = s;
    }

    public void run() {
        manager.pendingCount = manager.pendingCount - 1;
        if (manager.callback != null) {
            String s = "";
            if (errorCode == 4)
                s = "P2P_batch \u63a5\u53e3\u5931\u8d25";
            else if (errorCode == 5)
                s = "tribe_fast \u63a5\u53e3\u5931\u8d25";
            LogHelper.i("im@roaming", (new StringBuilder()).append("[Roaming-updateResultOnError]\u6f2b\u6e38\u6700\u8fd1\u8054\u7cfb\u4eba\u6d88\u606f\u5931\u8d25 ! \u9519\u8bef\u7801\uff1a")
                    .append(errorCode)
                    .append(" \u9519\u8bef\u4fe1\u606f\uff1a")
                    .append(s).toString());
            manager.callback.onError(errorCode, s);
        }

        // A partial failure ends as success, so the caller can tell it apart only by the earlier
        // onError calls.
        if (manager.pendingCount == 0 && manager.callback != null) {
            LogHelper.i("im@roaming", "[Roaming-updateResultOnError]"
                    + "\u6f2b\u6e38\u6700\u8fd1\u8054\u7cfb\u4eba\u6d88\u606f\u90e8\u5206\u5931\u8d25 !");
            manager.callback.onSuccess( new Object[] { extra } );
            manager.mainHandler.removeCallbacks(manager.timeoutTask);
            manager.requestId = 0L;
            manager.pendingCount = 0;

            CloudRecentMsgManager.recycleInstance();
        }
    }
}
