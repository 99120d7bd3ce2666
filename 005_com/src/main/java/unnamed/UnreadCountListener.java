/*
 * Reads the unread message count from an MTop response and posts a GetUnReadMsgCountEvent under
 * requestCode. The event is posted on success and on failure. The count is set only when the
 * payload parses as an integer.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.message.event.GetUnReadMsgCountEvent;
import com.aliyun.alink.utils.ALog;

/**
 * 获取未读消息的MTop监听器 （通用）
 */
public class UnreadCountListener extends BaseMTopListener2{


    public UnreadCountListener(int requestCode) {
        super(requestCode);

        tag += "MTListenerGetUnReadMsgCount";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);

        GetUnReadMsgCountEvent unReadMsgCountEvent = new GetUnReadMsgCountEvent();

        // The payload is cast to String before parsing, e.g. "5" sets count to 5.
        if (success && response.data != null && response.data.data != null){
            String dataStr = (String)response.data.data;
            try{
                unReadMsgCountEvent.count = Integer.parseInt(dataStr);
            }catch (Exception e){
                // Text that is not an integer, such as "abc", is logged and the count keeps the
                // event's initial value.
                ALog.e(tag, "Parse UnreadMsg Count Integer Error:" + e.toString());
            }
        }

        AlinkApplication.postEvent(super.requestCode, unReadMsgCountEvent);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);

        log("Query UnRead Msg Count Failed！");

        // Failure posts a fresh event with its count left at its initial value.
        AlinkApplication.postEvent(super.requestCode, new GetUnReadMsgCountEvent());
    }
}
