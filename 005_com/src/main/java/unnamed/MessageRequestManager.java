/*
 * Sends the message center's server requests: the unread count, delete or mark-read actions, the
 * user's device list, paged history queries, and the per-device push settings. Each method builds
 * a fresh MTopBusiness and attaches a listener built with the current sourceType. It then fires
 * the request without waiting; the listener later updates MessageConfigure and posts an event.
 * History queries go one at a time through MessageConfigure.isQuerying, which queryAllMessage sets
 * and the history listener clears in each of its callbacks. getInstance hands out one shared
 * instance, and every call overwrites its sourceType.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.utils.ALog;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDevicesGetbyuserRequest;
import cyvolor.mtop.alink.app.message.MtopAlinkMessageConfigListRequest;
import cyvolor.mtop.alink.app.message.MtopAlinkMessageConfigSetRequest;
import cyvolor.mtop.alink.app.message.MtopAlinkMessageHistoryActionRequest;
import cyvolor.mtop.alink.app.message.MtopAlinkMessageHistoryCountRequest;
import cyvolor.mtop.alink.app.message.MtopAlinkMessageHistoryListRequest;

/**
 * 消息中心处理管理类
 * 1、向服务器查询消息，消息删除，消息的已读
 */
public class MessageRequestManager {

    public static String TAG = "MessageQueryServerUtil";
    public static MessageRequestManager instance = null;
    public static boolean enabled = false;
    /**
     * Handed to every listener this class creates.
     */
    private int sourceType = 0;

    MessageRequestManager(int type) {
        sourceType = type;
    }

    /**
     * Creates the shared instance lazily. The type from every call replaces sourceType, so
     * listeners created later carry the latest caller's type, even for a caller that fetched the
     * instance earlier.
     */
    public static MessageRequestManager getInstance(int type) {
        if (instance == null) {
            instance = new MessageRequestManager(type);
        }
        instance.sourceType = type;
        return instance;
    }

    /**
     * 获取未读消息数
     */
    public void getUnReadMessageCount() {
        MTopBusiness business = new MTopBusiness();
        business.setListener(new UnreadCountListener(sourceType));
        MtopAlinkMessageHistoryCountRequest request = new MtopAlinkMessageHistoryCountRequest();
        // Only status "0" is requested; the same value marks a message as unread in
        // MessageUtils.getFirstUnReadMessageIndex.
        request.setStatus("0");
        business.request(request, null);
    }

    /**
     * 删除历史消息
     */
    public void deleteHistoryMessage() {
        sendHistoryAction("delete");
    }

    /**
     * 设置全部消息为已读消息
     */
    public void setReadableMessage() {
        sendHistoryAction("read");
    }

    // 发送行为动作给服务器
    private void sendHistoryAction(String action) {
        MTopBusiness business = new MTopBusiness();
        MessageActionListener listener = new MessageActionListener(sourceType);
        business.setListener(listener);
        // The listener keeps the same action string that goes into the request.
        listener.action = action;
        MtopAlinkMessageHistoryActionRequest request = new MtopAlinkMessageHistoryActionRequest();
        request.setAction(action);
        business.request(request, null);
    }

    //向服务器查询设备列表
    public void getDeviceList() {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreDevicesGetbyuserRequest request = new MtopAlinkAppCoreDevicesGetbyuserRequest();
        request.groupId = "-2";
        business.setListener(new DeviceListListener(sourceType));
        business.request(request, null);
    }

    /**
     * 分页查询服务器信息， 同一时间只能有一个查询
     *
     * @param type   消息类型，-1 表示其它分类
     * @param uuid   设备 uuid
     */
    public void queryAllMessage(int limit, int offset, int type, String uuid, int flag) {
        // While another query is in flight the call returns silently, so a second call is dropped
        // rather than queued and the caller gets no event for it.
        if (!MessageConfigure.isQuerying) {
            ALog.i(TAG, "queryAllMessage()");
            MessageConfigure.isQuerying = true;
            MTopBusiness business = new MTopBusiness();
            QueryHistoryMsgListener listener;
            ALog.i(TAG, "start query  offset:" + offset + " uuid" + uuid + "type: " + type);
            // Offset 0 makes the listener treat the reply as a first page, which is loaded or
            // merged into the cache; any other offset is appended as a further page.
            if (offset == 0) {
                listener = new QueryHistoryMsgListener(sourceType, true, flag);
            } else {
                listener = new QueryHistoryMsgListener(sourceType, false, flag);
            }
            business.setListener(listener);
            MtopAlinkMessageHistoryListRequest request = new MtopAlinkMessageHistoryListRequest();
            // A non-empty uuid narrows the query to that device and routes the results into
            // selectMessageList.
            if (!TextUtils.isEmpty(uuid)) {
                request.setUuid(uuid);
                listener.setIsSelectedDeviceFlag(true);
            }
            request.setProcessMethod("app/queryHistoryMessages");
            // A limit of 0 falls back to a page of 10; for example, queryAllMessage(0, 20, ...)
            // sends limit "10" and offset "20".
            request.setLimit(limit == 0 ? "10" : limit + "");
            request.setOffset(offset + "");
            request.setType(type + "");
            if (type == -1) {
                request.typeList = "[1,2,3,5,6]";
                request.setFilter("others");
            }

            // The current filter also picks the target cache: 5 forces the device list, and any
            // other non-zero value is recorded as lastType, so checkCache can later tell whether
            // otherMessageList belongs to this filter.
            if (MessageConfigure.messageFilterType == 5) {
                listener.setIsSelectedDeviceFlag(true);
            } else if (MessageConfigure.messageFilterType != 0) {
                MessageConfigure.lastType = MessageConfigure.messageFilterType;
                listener.setIsOtherMsg(true);
            }

            business.request(request, null);
        }
    }

    //查询用户推送配置
    public void queryUserConfig() {
        MTopBusiness business = new MTopBusiness();
        business.setListener(new QueryUserConfigListener(sourceType));
        MtopAlinkMessageConfigListRequest request = new MtopAlinkMessageConfigListRequest();
        business.request(request, null);
    }

    //开启禁用推送消息
    public void putUserConfig(String uuid, boolean open) {
        MTopBusiness business = new MTopBusiness();
        business.setListener(new PutUserConfigListener(sourceType, uuid, open));
        MtopAlinkMessageConfigSetRequest request = new MtopAlinkMessageConfigSetRequest();
        request.setUuid(uuid);
        // open true is sent as push_disabled "1" and false as "0"; the listener keeps the original
        // open value for its event.
        request.setPush_disabled(open ? "1" : "0");
        business.request(request, null);
    }
}
