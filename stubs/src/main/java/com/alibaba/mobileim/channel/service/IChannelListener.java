// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.service;

import android.os.Bundle;
import com.alibaba.mobileim.channel.itf.mimsc.FriendRecommendItem;
import com.alibaba.mobileim.channel.itf.mimsc.NotifyPlugin;
import com.alibaba.mobileim.channel.itf.mimsc.UserChggroup;
import com.alibaba.mobileim.channel.itf.mpcsc.RoomUserInfo;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.channel.message.ReadTimeItem;
import java.util.List;
import java.util.Map;

/** Receives every event the channel delivers for an account. */
public interface IChannelListener {

    void onInputStatus(byte status, String userId);

    boolean onPushMessage(String fromId, List<MessageItem> msgArray, int msgCollectionType, String msg_identify, boolean bDingDong);

    boolean onPushPlugin(NotifyPlugin notifyPanel, int plugin, String msg_identify, boolean bDingDong);

    boolean onPushPlugins(List<NotifyPlugin> notifyPanel, int plugin, String msg_identify, boolean bDingDong);

    boolean onContactNotify(byte contactNotify, String groupId, String groupName, String userId, String info, boolean bDingDong);

    void onRecommendFriend(List<FriendRecommendItem> list, String items, boolean bDingDong);

    boolean onCreateRoom(String ownerId, String roomId, long maxSize, long accessType, List<RoomUserInfo> roomUsers);

    void onRoomMessageNotify(String fromId, String msgItem, boolean bDingDong);

    boolean onRoomsMessageNotify(List<String> roomIds, String msgItem, boolean bDingDong);

    void onRoomMemberChange(String roomId, String account, String tbid, String nick, byte status, long state1, String operator, boolean isSelf);

    void onOfflineMessageMore(int msgCollectionType, long beginIndex);

    boolean onTribeInvite(long tribeId, String adminId, int requestType, String tribeName, String reason, String nick, String shortnick, boolean bDingDong);

    boolean onTribeMessage(long teamId, List<MessageItem> msgItems, String msgId, boolean bDingDong);

    boolean onTribeSysMessage(long tribeId, List<MessageItem> msgItems, String msgId, boolean bDingDong);

    void onOtherPlatformLoginStateChange(int nClientType, int nClientState, int nTcpAddress);

    void loginSuccess(String fullUserId, String userId, String[] deviceId, String rediretTime, String updateUrl, String clientVersion, String token, String newClientVersion, long loginSpendTime);

    void loginFail(String userId, int errcode, String errstr, String clientVersion, String newClientVersion);

    void logonKickedOff(byte payload, String account, String sec);

    void reconnLoginSuccess();

    void doLogining();

    void logout();

    boolean onPushMessages(Map message, int msgCollType, String msg_identify, boolean bDingDong);

    boolean onPushPublicMessage(String fromId, List<MessageItem> msgArray, String msg_identify, boolean bDingDong);

    boolean onPushPublicMessages(Map message, String msg_identify, boolean bDingDong);

    void onMessageReadTimeNotify(ReadTimeItem readTimeItem);

    void onMessageReadTimeRsp(List<ReadTimeItem> readTimes, int errCode);

    void onFinishPushOfflineMsg();

    void onMessageReadTime(String tbid, int readTime);

    void onTribeMessageReadTime(long teamid, int readTime);

    void onMessageReadTimes(List<ReadTimeItem> readTimes, boolean isBatch);

    void onTribeMessageReadTimes(List<ReadTimeItem> readTimes, boolean isBatch);

    void onPubMessageReadTime(String fromId, int readTime);

    void onPubMessageReadTimes(List<ReadTimeItem> readTimes, boolean bMyMessage);

    void onMsgFilter(long startTime, String tbId);

    void onMsgSecurity(long ack, String uid, List<String> securityList, int securityType);

    void onOrderStatusChange(long orderId, String orderNo, int changeValue);

    boolean onPushSyncContactMsg(String fromId, MessageItem msg, boolean bDingDong);

    void onNeedAuthCheck(long startTime, String tbId, String reason);

    void onUpdateData(String account, String prefix, String action, String content);

    void onNtfEsSysMsg(int serviceType, Bundle bundle);

    void onNtfGroupOperate(int op, List<UserChggroup> userChggroups, long updateStamp);

    boolean onOtherTribeMsg(String uid, String from, int type, int mark, String content, boolean bDingDong);

    void onMsgReallyReaded(List<IMsg> msgs, String selfId);
}
