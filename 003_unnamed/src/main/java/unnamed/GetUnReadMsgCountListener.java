/*
 * Handles the unread-message-count reply: it posts a GetUnReadMsgCountEvent to targetId on success
 * and on failure alike. The count is filled in only when the base check passed.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.message.event.GetUnReadMsgCountEvent;

public class GetUnReadMsgCountListener extends BaseMTopListener {
    public GetUnReadMsgCountListener(int targetId) {
        super(targetId);
        this.logTag += "MTListenerGetUnReadMsgCount";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);
        GetUnReadMsgCountEvent event = new GetUnReadMsgCountEvent();
        if (this.isSuccess) {
            // The payload is cast to Integer, so the server must return a bare number here;
            // otherwise the cast throws.
            event.count = ((Integer) response.data.data).intValue();
        }
        AlinkApplication.postEvent(this.targetId, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        logInfo("Query UnRead Msg Count Failed！");
        // A fresh event with its default count is posted, so the waiting page still gets an answer
        // after a failure.
        AlinkApplication.postEvent(this.targetId, new GetUnReadMsgCountEvent());
    }
}
