/*
 * Sends message-related server requests: unread count, read and delete actions, the user's device
 * list, paged message history, and per-device push settings. One shared instance is kept, and each
 * getInstance call overwrites its callbackId, so the id belongs to the most recent caller. Each
 * method builds a fresh request business object, attaches a listener built with the current
 * callbackId, and sends without waiting; results come back only through those listeners.
 * queryAllMessage also takes the global query flag in MessageConfigure before sending.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDevicesGetbyuserRequest;
import cyvolor.mtop.alink.app.message.MtopAlinkMessageConfigListRequest;
import cyvolor.mtop.alink.app.message.MtopAlinkMessageConfigSetRequest;
import cyvolor.mtop.alink.app.message.MtopAlinkMessageHistoryActionRequest;
import cyvolor.mtop.alink.app.message.MtopAlinkMessageHistoryCountRequest;
import cyvolor.mtop.alink.app.message.MtopAlinkMessageHistoryListRequest;

public class MessageQueryServer {
    private int callbackId = 0;
    public static MessageQueryServer instance = null;
    public static String TAG = "MessageQueryServerUtil";
    public static boolean initialized = false;

    MessageQueryServer(int callbackId) {
        this.callbackId = callbackId;
    }

    /**
     * Not synchronized; the instance is created on first call. Because each listener copies
     * callbackId when its request starts, changing the id here later does not redirect replies to
     * requests already sent.
     */
    public static MessageQueryServer getInstance(int callbackId) {
        if (instance == null) {
            instance = new MessageQueryServer(callbackId);
        }
        instance.callbackId = callbackId;
        return instance;
    }

    public void getUnReadMessageCount() {
        MTopBusiness mtopBiz = new MTopBusiness();
        mtopBiz.setListener(new GetUnReadMsgCountListener(callbackId));
        MtopAlinkMessageHistoryCountRequest request = new MtopAlinkMessageHistoryCountRequest();
        // Status "0" selects unread messages; MessageUtil.getFirstUnReadMessageIndex treats the
        // same value as unread.
        request.setStatus("0");
        mtopBiz.request(request, null);
    }

    public void deleteHistoryMessage() {
        requestHistoryAction("delete");
    }

    public void setReadableMessage() {
        requestHistoryAction("read");
    }

    private void requestHistoryAction(String action) {
        MTopBusiness mtopBiz = new MTopBusiness();
        mtopBiz.setListener(new MessageActionListener(callbackId));
        MtopAlinkMessageHistoryActionRequest request = new MtopAlinkMessageHistoryActionRequest();
        request.setAction(action);
        mtopBiz.request(request, null);
    }

    public void getDeviceList() {
        MTopBusiness mtopBiz = new MTopBusiness();
        MtopAlinkAppCoreDevicesGetbyuserRequest request = new MtopAlinkAppCoreDevicesGetbyuserRequest();
        mtopBiz.setListener(new DeviceListListener(callbackId));
        mtopBiz.request(request, null);
    }

    public void queryAllMessage(int page, int reset, int type, String uuid, int queryType) {

        // A query started while another is running is silently dropped; MessageConfigure.isQuerying
        // is only set here and must be cleared elsewhere once the reply arrives.
        if(!MessageConfigure.isQuerying){

            ALog.i(TAG, "queryAllMessage()");
            MessageConfigure.isQuerying = true;
            MTopBusiness mtopBiz = new MTopBusiness();
            ALog.i(TAG, "start query "+" offset:" + reset + " uuid"+uuid+"type: "+type);
            QueryHistoryMsgListener listener;
            // reset is also the offset sent to the server, so 0 marks the first page: it builds
            // the listener with true, and any other offset builds it with false.
            if(reset == 0){
                listener = new QueryHistoryMsgListener(callbackId,true, queryType);
            }else {
                listener = new QueryHistoryMsgListener(callbackId, false, queryType);
            }
            mtopBiz.setListener(listener);
            MtopAlinkMessageHistoryListRequest request = new MtopAlinkMessageHistoryListRequest();
            Map params = new HashMap();

            if(!TextUtils.isEmpty(uuid)){
                request.setUuid(uuid);
                listener.setIsSelectedDeviceFlag(true);
            }
            request.setProcessMethod("app/queryHistoryMessages");
            // Example: page 0 sends limit "10", page 25 sends "25".
            request.setLimit(page==0?"10":""+page);
            request.setOffset("" + reset);
            request.setType("" + type);
            // Type 4 is not sent as is: it becomes type "0" with the "others" filter, and the
            // listener is marked for the other-messages list; any other type is sent unchanged.
            if(type==4){
                listener.setIsOtherMsg(true);
                request.setFilter("others");
                request.setType("0");
            }else if(type==3){
                request.setType("3");
            }

            mtopBiz.request(request, null);
        }

    }


    public void queryUserConfig(){
        MTopBusiness mtopBiz = new MTopBusiness();
        mtopBiz.setListener(new QueryUserConfigListener(callbackId));
        MtopAlinkMessageConfigListRequest configListRequest = new MtopAlinkMessageConfigListRequest();
        mtopBiz.request(configListRequest,null);
    }

    public void putUserConfig(String uuid,boolean pushDisable){
        MTopBusiness mtopBiz = new MTopBusiness();
        mtopBiz.setListener(new PutUserConfigListener(callbackId,uuid,pushDisable));
        MtopAlinkMessageConfigSetRequest request = new MtopAlinkMessageConfigSetRequest();
        request.setUuid(uuid);
        // The flag travels as "1" for disabled and "0" for enabled; the listener also keeps uuid
        // and the flag for its reply.
        request.setPush_disabled(pushDisable?"1":"0");
        mtopBiz.request(request,null);
    }


}
