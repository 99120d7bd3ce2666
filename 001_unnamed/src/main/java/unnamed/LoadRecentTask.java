/*
 * Worker-thread step of a recent-message load: it runs loadMessages on the copied conversation
 * list with the requested type.
 */
package unnamed;

import com.alibaba.wxlib.log.LogHelper;

import java.util.List;

class LoadRecentTask implements Runnable {
    List conversations;
    int unreadType;
    final CloudRecentMsgManager manager;

    LoadRecentTask(CloudRecentMsgManager cloudrecentmsgmanager, List list, int i) {
        manager = cloudrecentmsgmanager;
        conversations = list;
        unreadType = i;
    }

    public void run() {
        LogHelper.i("im@roaming", "[Roaming-loadRecentMessage]"
                + "\u5f00\u59cb\u6f2b\u6e38\u6700\u8fd1\u4f1a\u8bdd\u5217\u8868\u7684\u6700\u65b0\u6d88\u606f\uff0c\u6bcf\u4e2a\u4f1a\u8bdd\u6279\u91cf\u53d620\u6761");
        LogHelper.d("im@roaming", "[Roaming-loadRecentMessage]conversation list size=" + conversations.size()
                + " start load msgs");
        int code = CloudRecentMsgManager.accessLoadMessages(manager, unreadType, conversations);
        // Code 6 means requests are out and results will arrive through the callbacks. Any other
        // code, such as 3 when no conversation qualifies, ends the request at once through
        // FinishTask.
        if (code != 6) {
            LogHelper.d("im@roaming", "[Roaming-loadRecentMessage]load msg error code=" + code);
            LogHelper.i("im@roaming", (new StringBuilder()).append(
                    "[Roaming-loadRecentMessage]\u6f2b\u6e38\u5931\u8d25 \u9519\u8bef\u7801 =").append(code)
                    .toString());
            manager.finishRequest(code, null);
        }
    }
}
