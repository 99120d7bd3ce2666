/*
 * Reads the unread message count from a response and posts a GetUnReadMsgCountEvent to the
 * listener's id whether the request succeeds or fails.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.message.event.GetUnReadMsgCountEvent;
import com.aliyun.alink.utils.ALog;

public class UnReadMsgCountListener2 extends BaseMTopListener3 {

    public UnReadMsgCountListener2(int type) {
        super(type);
        logTag += "MTListenerGetUnReadMsgCount";
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
        super.onSuccess(iMTopRequest, response);
        GetUnReadMsgCountEvent event = new GetUnReadMsgCountEvent();
        if (succeeded) {
            if (response.data != null && response.data.data != null) {
                // The payload is taken as a string; for example, "12" sets count to 12.
                String countStr = (String) response.data.data;
                try {
                    event.count = Integer.parseInt(countStr);
                } catch (Exception e) {
                    ALog.e(logTag, "Parse UnreadMsg Count Integer Error:" + e.toString());
                }
            }
        }
        AlinkApplication.postEvent(listenerId, event);
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
        super.onFailed(iMTopRequest, response);
        log("Query UnRead Msg Count Failed！");
        // A failure posts a fresh event with no count assigned, the same shape that a success with
        // no data produces.
        AlinkApplication.postEvent(listenerId, new GetUnReadMsgCountEvent());
    }
}
